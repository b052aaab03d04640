/*
 * Provides Room's plumbing for the comic table: the SQLite open helper, the invalidation tracker
 * and a lazily created DAO. createOpenHelper wires a ComicOpenHelper at schema version 2 into
 * Room's open callback, and the helper it returns is what getOpenHelper later hands to
 * clearAllTables. The static methods expose protected base-class state to code outside this class.
 */
package dae.extrafabulouscomics.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.ComicOpenHelper;
import app.comic.dao.ComicDao;
import app.comic.dao.ComicDaoImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class MyRoomDatabase_Impl extends MyRoomDatabase {
    public volatile ComicDao _dao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The two hash strings are schema identity values that Room checks against the stored
        // database when it opens; they are passed through as given.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new ComicOpenHelper(this, 2), "2c0a0461613d6a16de59a566e1f7fb0c", "617364b9da2e6699b9c677358c511ac6");
        Context context = configuration.context;
        String name = configuration.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only the comic table is tracked, with no shadow tables or views, so observers hear about
        // writes to comic alone.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "comic");
    }

    @Override
    public ComicDao comicDao() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built DAO,
        // and the second check inside the lock stops two threads from each creating one.
        if (_dao != null) {
            return _dao;
        } else {
            synchronized(this) {
                if(_dao == null) {
                    _dao = new ComicDaoImpl(this);
                }
                return _dao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `comic`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM run even if the delete failed. VACUUM is skipped while an
            // outer transaction is still open, because SQLite refuses to vacuum inside a
            // transaction.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    public static List<RoomDatabase.Callback> getCallbacks(MyRoomDatabase_Impl instance) {
        return instance.mCallbacks;
    }

    public static void setDatabase(MyRoomDatabase_Impl instance, SupportSQLiteDatabase db) {
        instance.mDatabase = db;
    }

    public static void initInvalidationTracker(MyRoomDatabase_Impl instance, SupportSQLiteDatabase db) {
        instance.internalInitInvalidationTracker(db);
    }
}
