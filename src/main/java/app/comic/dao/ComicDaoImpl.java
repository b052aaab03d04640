/*
 * Implements the comic DAO over a Room database. Writes run inside a transaction, using a compiled
 * statement borrowed from an adapter and handed back in a finally block. Single-row reads acquire
 * a pooled RoomSQLiteQuery, run it through DBUtil, map the first cursor row into a Comic, and
 * close the cursor and release the query in finally. The paging methods do not run their query:
 * they hand the acquired statement and this DAO to a data source factory. The timePosted column is
 * turned into a DateTime through the shared converter field.
 */
package app.comic.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.DateConverter;
import app.comic.model.Comic;

public final class ComicDaoImpl implements ComicDao {

    /**
     * Every query and transaction in this class goes through this database, and getDatabase
     * exposes it from a given instance.
     */
    public final RoomDatabase database;
    public final ComicInsertionAdapter insertionAdapter;
    public final ComicUpdateAdapter updateAdapter;


    /**
     * Each adapter is built with both this DAO and the database it prepares statements against.
     */
    public ComicDaoImpl(final RoomDatabase database) {
        this.database = database;
        insertionAdapter = new ComicInsertionAdapter(this, database);
        // created but not kept
        new ComicDeletionAdapter(this, database);
        updateAdapter = new ComicUpdateAdapter(this, database);
    }

    /**
     * Turns the nullable timePosted long column into a DateTime when rows are mapped back into
     * Comic objects.
     */
    public final DateConverter converter = new DateConverter();

    @Override
    public void insertAll(final Comic... comics) {
        // Room throws here if a suspending transaction is open on this thread, so the check must
        // come before beginTransaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // One compiled statement is reused for the whole batch; only the bindings change
            // between rows.
            final SupportSQLiteStatement statement = insertionAdapter.acquire();
            try {
                // bind each comic to the shared statement and execute it as an insert
                for (final Comic comic : comics) {
                    insertionAdapter.bind(statement, comic);
                    statement.executeInsert();
                }
            } finally {
                // Returning the statement in finally gives it back to the adapter even when a bind
                // or insert throws partway through.
                insertionAdapter.release(statement);
            }
            // Reached only after every comic was inserted. If any insert throws, endTransaction
            // rolls back the whole batch, so either all comics are stored or none are. An empty
            // array commits an empty transaction.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(final Comic comic) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final SupportSQLiteStatement statement = updateAdapter.acquire();
            try {
                // bind the comic and execute the statement as an update
                updateAdapter.bind(statement, comic);
                statement.executeUpdateDelete();
            } finally {
                updateAdapter.release(statement);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Comic getRandom() {
        // Sorting by RANDOM() and keeping one row picks an arbitrary comic; an empty table gives
        // no row, and the method returns null.
        final String _sql = "SELECT * FROM comic ORDER BY RANDOM() DESC LIMIT 1";
        // The second argument is the number of bind parameters, zero here. The query object comes
        // from a pool and must be released after use.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // Indexes are looked up by name once per query; getColumnIndexOrThrow throws if the
            // result lacks any of these columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfTimePosted = CursorUtil.getColumnIndexOrThrow(_cursor, "timePosted");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbnail");
            final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
            final Comic _result;
            // moveToFirst returns false when the query matched no row, which leads to a null
            // result instead of a Comic.
            if (_cursor.moveToFirst()) {
                final java.lang.Long _tmpId;
                // Checking isNull first keeps a SQL NULL id as a null Long, since getLong alone
                // would read it as 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpLink;
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final java.lang.Long _tmp;
                // A NULL timestamp is passed to the converter as null rather than as 0.
                if (_cursor.isNull(_cursorIndexOfTimePosted)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfTimePosted);
                }
                final org.joda.time.DateTime _tmpTimePosted;
                _tmpTimePosted = converter.fromTimestamp(_tmp);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                final String _tmpImageThumbnail;
                _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
                final boolean _tmpFavourite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFavourite);
                // favourite is stored as an integer, and any non-zero value reads as true: 1 gives
                // true, 0 gives false.
                _tmpFavourite = _tmp_1 != 0;
                _result = new Comic(_tmpId, _tmpLink, _tmpPosition, _tmpTimePosted, _tmpImage, _tmpImageThumbnail, _tmpFavourite);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally frees both even if
            // column lookup or mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Comic getByPosition(final int position) {
        // LIMIT 1 returns the first match the database yields when several rows share one
        // position; no match gives null.
        final String _sql = "SELECT * FROM comic where position = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bind indexes are 1-based, so the single placeholder is index 1.
        _statement.bindLong(_argIndex, position);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfTimePosted = CursorUtil.getColumnIndexOrThrow(_cursor, "timePosted");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbnail");
            final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
            final Comic _result;
            if (_cursor.moveToFirst()) {
                final java.lang.Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpLink;
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final java.lang.Long _tmp;
                if (_cursor.isNull(_cursorIndexOfTimePosted)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfTimePosted);
                }
                final org.joda.time.DateTime _tmpTimePosted;
                _tmpTimePosted = converter.fromTimestamp(_tmp);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                final String _tmpImageThumbnail;
                _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
                final boolean _tmpFavourite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFavourite);
                _tmpFavourite = _tmp_1 != 0;
                _result = new Comic(_tmpId, _tmpLink, _tmpPosition, _tmpTimePosted, _tmpImage, _tmpImageThumbnail, _tmpFavourite);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int count() {
        // count(id) counts only rows whose id is not NULL.
        final String _sql = "SELECT count(id) FROM comic";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                // An aggregate query always yields one row, so this fallback covers only a cursor
                // with no rows.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Comic getLatest() {
        // The comic with the highest position counts as the latest; null if the table is empty.
        final String _sql = "SELECT * FROM comic ORDER BY position DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfTimePosted = CursorUtil.getColumnIndexOrThrow(_cursor, "timePosted");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbnail");
            final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
            final Comic _result;
            if (_cursor.moveToFirst()) {
                final java.lang.Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpLink;
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final java.lang.Long _tmp;
                if (_cursor.isNull(_cursorIndexOfTimePosted)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfTimePosted);
                }
                final org.joda.time.DateTime _tmpTimePosted;
                _tmpTimePosted = converter.fromTimestamp(_tmp);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                final String _tmpImageThumbnail;
                _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
                final boolean _tmpFavourite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFavourite);
                _tmpFavourite = _tmp_1 != 0;
                _result = new Comic(_tmpId, _tmpLink, _tmpPosition, _tmpTimePosted, _tmpImage, _tmpImageThumbnail, _tmpFavourite);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DataSource.Factory<Integer, Comic> getFavouriteComicsFactory() {
        // Matches only rows stored with favourite exactly 1. A row stored as 2 would read as true
        // in the single-row methods but would not appear here.
        final String _sql = "SELECT * FROM comic WHERE favourite = 1 ORDER BY position DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query is not executed here; the factory receives the statement together with this
        // DAO.
        return new ComicDataSourceFactory(this, _statement);
    }

    @Override
    public DataSource.Factory<Integer, Comic> getAllComicsFactory() {
        // Same ordering as the favourites query, newest position first, but without a filter, and
        // passed to a different factory class.
        final String _sql = "SELECT * FROM comic ORDER BY position DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComicAltDataSourceFactory(this, _statement);
    }

    /**
     * Static accessor returning the given instance's database.
     */
    public static RoomDatabase getDatabase(ComicDaoImpl instance) {
        return instance.database;
    }
}
