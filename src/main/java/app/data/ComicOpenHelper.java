/*
 * Creates, opens and checks the SQLite schema behind the Room database, a single comic table plus
 * Room's bookkeeping table. When Room opens the database it calls createAllTables only for a new
 * file, then onCreate, and onOpen on every open. After a migration it calls onPostMigrate and
 * validateMigration, which compares the real comic table with the expected one. Registered
 * database callbacks are run from onCreate and onOpen, in list order.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import dae.extrafabulouscomics.database.MyRoomDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ComicOpenHelper extends RoomOpenHelper.Delegate {

	public final MyRoomDatabase_Impl database;

	public ComicOpenHelper(MyRoomDatabase_Impl impl, int version) {
		super(version);
		this.database = impl;
	}

	@Override
	public void createAllTables(SupportSQLiteDatabase _db) {
		// id may be NULL on insert, so SQLite assigns it; every other column is NOT NULL.
		_db.execSQL("CREATE TABLE IF NOT EXISTS `comic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `link` TEXT NOT NULL, `position` INTEGER NOT NULL, `timePosted` INTEGER NOT NULL, `image` TEXT NOT NULL, `imageThumbnail` TEXT NOT NULL, `favourite` INTEGER NOT NULL)");
		_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
		// The single row with id 42 records the schema identity hash that Room compares when it
		// opens the database.
		_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c0a0461613d6a16de59a566e1f7fb0c')");
	}

	@Override
	public void dropAllTables(SupportSQLiteDatabase _db) {
		// Drops only the comic table, as in a destructive migration, after which createAllTables
		// rebuilds it.
		_db.execSQL("DROP TABLE IF EXISTS `comic`");
	}

	@Override
	public void onCreate(SupportSQLiteDatabase _db) {
		// The callback list may be null when none were registered; each callback gets the same
		// database handle.
		if (MyRoomDatabase_Impl.getCallbacks(this.database) != null) {
			int _size = MyRoomDatabase_Impl.getCallbacks(this.database).size();

			for (int _i = 0; _i < _size; ++_i) {
				MyRoomDatabase_Impl.getCallbacks(this.database).get(_i).onCreate(_db);
			}
		}

	}

	@Override
	public void onOpen(SupportSQLiteDatabase _db) {
		// The handle is stored and invalidation tracking is set up before the callbacks run, so
		// callbacks can already query and observe tables.
		MyRoomDatabase_Impl.setDatabase(this.database, _db);
		MyRoomDatabase_Impl.initInvalidationTracker(this.database, _db);
		if (MyRoomDatabase_Impl.getCallbacks(this.database) != null) {
			int _size = MyRoomDatabase_Impl.getCallbacks(this.database).size();

			for (int _i = 0; _i < _size; ++_i) {
				MyRoomDatabase_Impl.getCallbacks(this.database).get(_i).onOpen(_db);
			}
		}

	}

	@Override
	public void onPreMigrate(SupportSQLiteDatabase _db) { }

	@Override
	public void onPostMigrate(SupportSQLiteDatabase _db) {
		// All trigger names are collected and the cursor is closed before any DROP runs, so no
		// statement changes sqlite_master while it is being read.
		List<String> _dropQueries = new ArrayList<>();
		Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");

		//noinspection TryFinallyCanBeTryWithResources
		try {
			while (_cursor.moveToNext()) {
				_dropQueries.add(_cursor.getString(0));
			}
		} finally {
			_cursor.close();
		}

		Iterator<String> iterator = _dropQueries.iterator();

		String _trigger;
		String _drop;
		while (iterator.hasNext()) {
			_trigger = iterator.next();
			// Only triggers with this prefix are dropped; all other triggers are kept.
			if (_trigger.startsWith("room_fts_content_sync_")) {
				_drop = "DROP TRIGGER IF EXISTS " + _trigger;
				_db.execSQL(_drop);
			}
		}
	}

	@Override
	public void validateMigration(SupportSQLiteDatabase _db) {
		// The expected columns: the last argument is the primary-key position, 1 for id and 0 for
		// the rest; id alone allows NULL.
		HashMap _columnsComic = new HashMap(7);
		_columnsComic.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
		_columnsComic.put("link", new TableInfo.Column("link", "TEXT", true, 0));
		_columnsComic.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
		_columnsComic.put("timePosted", new TableInfo.Column("timePosted", "INTEGER", true, 0));
		_columnsComic.put("image", new TableInfo.Column("image", "TEXT", true, 0));
		_columnsComic.put("imageThumbnail", new TableInfo.Column("imageThumbnail", "TEXT", true, 0));
		_columnsComic.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0));
		HashSet _foreignKeysComic = new HashSet(0);
		HashSet _indicesComic = new HashSet(0);
		TableInfo _infoComic = new TableInfo("comic", _columnsComic, _foreignKeysComic, _indicesComic);
		// Reads the live table's schema; if it differs in any column, key or index, the exception
		// shows both versions.
		TableInfo _existingComic = TableInfo.read(_db, "comic");
		if (!(_infoComic.equals(_existingComic))) {
			throw new IllegalStateException("Migration didn't properly handle comic(dae.extrafabulouscomics.database.entity.Comic).\n"
					+ " Expected:\n" + _infoComic + "\n"
					+ " Found:\n" + _existingComic);
		}
	}
}
