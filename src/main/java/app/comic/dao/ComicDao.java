package app.comic.dao;

import androidx.paging.DataSource;

import app.comic.model.Comic;

/**
 * Data access for the comic table; ComicDaoImpl is the implementation.
 */
public interface ComicDao {

    void insertAll(Comic... comics);

    void insert(Comic comic);

    Comic getRandom();

    Comic getByPosition(int position);

    int count();

    Comic getLatest();

    DataSource.Factory<Integer, Comic> getFavouriteComicsFactory();

    DataSource.Factory<Integer, Comic> getAllComicsFactory();
}
