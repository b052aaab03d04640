/*
 * Room calls this callback's onCreate only when the database file is first created, not on later
 * opens, so databaseOpened receives true only on a fresh install or after tables are rebuilt.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Signals through the repository's LiveData once the database has been created
 */
public final class DatabaseCallback extends RoomDatabase.Callback {

	public final ComicRepository repository;

	public DatabaseCallback(ComicRepository repository) {
		this.repository = repository;
	}

	@Override
	public void onCreate(SupportSQLiteDatabase db) {
		// A null database throws through Kotlin's parameter check.
		if (db == null) {
			Intrinsics.checkParameterIsNotNull(db, "database");
			throw null;
		}
		// postValue may be called from the database's background thread; observers receive the
		// value on the main thread.
		repository.databaseOpened.postValue(true);
	}
}
