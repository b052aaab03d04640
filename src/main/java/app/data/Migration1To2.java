/*
 * Moves the database from schema version 1 to version 2 by adding the favourite column to the
 * comic table.
 */
package app.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration1To2 extends Migration {


	public Migration1To2(int startVersion, int endVersion) {
		super(startVersion, endVersion);
	}

	@Override
	public void migrate(SupportSQLiteDatabase database) {
		// Kotlin's null check throws for a null database.
		if (database == null) {
			Intrinsics.checkParameterIsNotNull(database, "database");
			throw null;
		}
		// DEFAULT 0 gives existing rows the value false and lets the NOT NULL column be added,
		// which matches the column that validateMigration expects.
		database.execSQL("ALTER TABLE comic ADD COLUMN favourite INTEGER NOT NULL DEFAULT 0");
	}
}
