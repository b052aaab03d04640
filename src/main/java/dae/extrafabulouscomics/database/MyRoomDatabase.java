package dae.extrafabulouscomics.database;

import b.y.r;

import app.comic.dao.ComicDao;

public abstract class MyRoomDatabase extends r {

    /**
     * MyRoomDatabase_Impl returns one shared instance per database object.
     */
    abstract public ComicDao getDao();

}
