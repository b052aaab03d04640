/*
 * Builds ComicDataSource instances over one prepared query for paged reads of comics, making a new
 * one each time the table "comic" invalidates the previous source.
 */
package app.comic.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import app.comic.model.Comic;

public class ComicDataSourceFactory extends DataSource.Factory<Integer, Comic> {

	public final RoomSQLiteQuery sql;

	public final ComicDaoImpl database;

	public ComicDataSourceFactory(ComicDaoImpl database, RoomSQLiteQuery statement) {
		this.database = database;
		sql = statement;
	}

	@Override
	public DataSource<Integer, Comic> create() {
		// Every call returns a new source and reuses the same query object; the false means the
		// reads are not wrapped in a transaction.
		return (DataSource) (new ComicDataSource(
				this,
				ComicDaoImpl.getDatabase(database),
				sql,
				false,
				"comic"
		));
	}
}
