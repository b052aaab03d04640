/*
 * Room database whose only data access object is the comic DAO.
 */
package dae.extrafabulouscomics.database;

import androidx.room.RoomDatabase;

import app.comic.dao.ComicDao;

public abstract class MyRoomDatabase extends RoomDatabase {

    abstract public ComicDao comicDao();

}
