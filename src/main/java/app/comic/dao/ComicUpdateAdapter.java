/*
 * Writes every column of a Comic back to its own row in the comic table, picked by id, converting
 * the time through the DAO's converter.
 */
package app.comic.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.comic.model.Comic;

public class ComicUpdateAdapter extends EntityDeletionOrUpdateAdapter<Comic> {

	public final ComicDaoImpl database;

	public ComicUpdateAdapter(ComicDaoImpl dao, RoomDatabase roomDatabase) {
		super(roomDatabase);
		this.database = dao;
	}

	@Override
	public String createQuery() {
		// Every column is rewritten, id included; the ninth column list is absent because index 8
		// only selects the row.
		return "UPDATE OR ABORT `comic` SET `id` = ?,`link` = ?,`position` = ?,`timePosted` = ?,`image` = ?,`imageThumbnail` = ?,`favourite` = ? WHERE `id` = ?";
	}

	@Override
	public void bind(SupportSQLiteStatement stmt, Comic value) {
		if (value.id == null) {
			stmt.bindNull(1);
		} else {
			stmt.bindLong(1, value.id.longValue());
		}

		if (value.link == null) {
			stmt.bindNull(2);
		} else {
			stmt.bindString(2, value.link);
		}

		stmt.bindLong(3, (long) value.position);
		// Epoch milliseconds, or NULL when the comic has no time.
		Long _tmp = this.database.converter.toTimestamp(value.timePosted);
		if (_tmp == null) {
			stmt.bindNull(4);
		} else {
			stmt.bindLong(4, _tmp.longValue());
		}

		if (value.image == null) {
			stmt.bindNull(5);
		} else {
			stmt.bindString(5, value.image);
		}

		if (value.imageThumbnail == null) {
			stmt.bindNull(6);
		} else {
			stmt.bindString(6, value.imageThumbnail);
		}

		stmt.bindLong(7, (long) (value.favourite ? 1 : 0));
		// Index 8 receives the same id as index 1, so the row keeps its key; a null id matches no
		// row and nothing is updated.
		if (value.id == null) {
			stmt.bindNull(8);
		} else {
			stmt.bindLong(8, value.id.longValue());
		}

	}
}
