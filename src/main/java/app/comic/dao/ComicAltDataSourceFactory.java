/*
 * Gives the paging library a new ComicAltDataSource whenever it asks, each one sharing this DAO
 * and this prepared query.
 */
package app.comic.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import app.comic.model.Comic;

public class ComicAltDataSourceFactory extends DataSource.Factory<Integer, Comic> {

	public final RoomSQLiteQuery sql;

	public final ComicDaoImpl database;

	public ComicAltDataSourceFactory(ComicDaoImpl dao, RoomSQLiteQuery query) {
		database = dao;
		sql = query;
	}

	@Override
	public DataSource create() {
		// No transaction; listing the table "comic" lets Room invalidate the source when that
		// table changes, after which the pager calls create again.
		return (DataSource) (new ComicAltDataSource(
				this,
				ComicDaoImpl.getDatabase(database),
				sql,
				false,
				"comic"
		));
	}
}
