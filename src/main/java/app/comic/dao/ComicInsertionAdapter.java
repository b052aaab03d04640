/*
 * Turns a Comic into the seven bound values of an insert on the comic table, converting its time
 * through the DAO's converter.
 */
package app.comic.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.comic.model.Comic;

public class ComicInsertionAdapter extends EntityInsertionAdapter<Comic> {

	public final ComicDaoImpl database;

	public ComicInsertionAdapter(ComicDaoImpl dao, RoomDatabase roomDatabase) {
		super(roomDatabase);
		this.database = dao;
	}

	@Override
	public String createQuery() {
		// OR ABORT makes a constraint conflict, such as an id that already exists, fail the
		// statement; the bind indexes 1 to 7 follow this column order.
		return "INSERT OR ABORT INTO `comic`(`id`,`link`,`position`,`timePosted`,`image`,`imageThumbnail`,`favourite`) VALUES (?,?,?,?,?,?,?)";
	}

	@Override
	public void bind(SupportSQLiteStatement stmt, Comic value) {
		// A null id binds NULL, so SQLite assigns the next AUTOINCREMENT key.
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
		// The time is written as epoch milliseconds; a null time binds NULL, and the schema
		// declares this column NOT NULL.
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

		// The boolean is stored as 1 or 0.
		stmt.bindLong(7, (long) (value.favourite ? 1 : 0));
	}
}
