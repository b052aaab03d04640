package dae.extrafabulouscomics.database;

import android.content.Context;

import b.A.a.a.e_2;
import b.y.s;

import app.data.ComicOpenHelper;
import app.comic.dao.ComicDao;
import app.comic.dao.ComicDaoImpl;

import java.util.HashMap;
import java.util.Set;

public final class MyRoomDatabase_Impl extends MyRoomDatabase {
    /**
     * Volatile so the unlocked check in getDao sees a fully built instance.
     */
    public volatile ComicDao _dao;

    @Override
    public b.A.a.c_2 a(b.y.a_2 configuration) {
        final s _openCallback = new s(configuration, new ComicOpenHelper(this, 2), "2c0a0461613d6a16de59a566e1f7fb0c", "617364b9da2e6699b9c677358c511ac6");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context fails here, before any open-helper configuration is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        b.A.a.c_2.b_2 helperConfiguration = new b.A.a.c_2.b_2(context, name, _openCallback);
        return ((e_2)configuration.a).a(helperConfiguration);
    }

    @Override
    public b.y.g_2 d() {
        // Both maps are empty: no shadow tables and no views are tracked.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new b.y.g_2(this, _shadowTablesMap, _viewTables, "comic");
    }

    @Override
    public ComicDao getDao() {
        // Double-checked locking: at most one ComicDaoImpl is ever created per database.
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
}
