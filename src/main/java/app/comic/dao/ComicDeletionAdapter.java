/*
 * Binds a Comic's id into a delete statement so that Room removes the matching row from the comic
 * table.
 */
package app.comic.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.comic.model.Comic;

public class ComicDeletionAdapter extends EntityDeletionOrUpdateAdapter<Comic> {
	/**
	 * The DAO argument is not stored; only the database goes to the superclass.
	 */
	public ComicDeletionAdapter(ComicDaoImpl dao, RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public String createQuery() {
		return "DELETE FROM `comic` WHERE `id` = ?";
	}

	@Override
	public void bind(SupportSQLiteStatement stmt, Comic value) {
		// With a null id the WHERE clause compares against NULL, which matches no row, so nothing
		// is deleted.
		if (value.id == null) {
			stmt.bindNull(1);
		} else {
			stmt.bindLong(1, value.id.longValue());
		}

	}
}
