/*
 * Turns each page of rows read from the comic table into Comic objects for a paged list. The
 * inherited limit/offset source runs the query for one page and hands the cursor to convertRows,
 * which builds one Comic per row in cursor order. The factory link leads to the DAO's date
 * converter, which rebuilds timePosted.
 */
package app.comic.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import app.comic.model.Comic;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ComicAltDataSource extends LimitOffsetDataSource<Comic> {


	/**
	 * Kept only to reach the DAO's converter when rebuilding timePosted.
	 */
	public final ComicAltDataSourceFactory factory;

	public ComicAltDataSource(ComicAltDataSourceFactory source, RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, String... tables) {
		super(db, query, inTransaction, tables);
		this.factory = source;
	}

	@Override
	public List<Comic> convertRows(Cursor cursor) {
		Cursor cursor1 = cursor;
		// Indexes are looked up once per page, not per row; a missing column throws before any row
		// is read.
		int id = CursorUtil.getColumnIndexOrThrow(cursor1, "id");
		int link = CursorUtil.getColumnIndexOrThrow(cursor1, "link");
		int position = CursorUtil.getColumnIndexOrThrow(cursor1, "position");
		int timePosted = CursorUtil.getColumnIndexOrThrow(cursor1, "timePosted");
		int image = CursorUtil.getColumnIndexOrThrow(cursor1, "image");
		int imageThumbnail = CursorUtil.getColumnIndexOrThrow(cursor1, "imageThumbnail");
		int favourite = CursorUtil.getColumnIndexOrThrow(cursor1, "favourite");
		// Sized to the row count so the list does not grow while filling.
		List _result = new ArrayList(cursor.getCount());

		while (cursor1.moveToNext()) {
			Long _tmpId;
			// A NULL id stays null instead of being read as a number.
			if (cursor1.isNull(id)) {
				_tmpId = null;
			} else {
				_tmpId = cursor1.getLong(id);
			}

			String _tmpLink;
			_tmpLink = cursor1.getString(link);
			int _tmpPosition;
			_tmpPosition = cursor1.getInt(position);
			Long _tmp;
			if (cursor1.isNull(timePosted)) {
				_tmp = null;
			} else {
				_tmp = cursor1.getLong(timePosted);
			}

			// Stored milliseconds become a DateTime; a null timestamp gives a null time.
			DateTime _tmpTimePosted = factory.database.converter.fromTimestamp(_tmp);
			String _tmpImage;
			_tmpImage = cursor1.getString(image);
			String _tmpImageThumbnail;
			_tmpImageThumbnail = cursor1.getString(imageThumbnail);
			boolean _tmpFavourite;
			// Stored as an integer: 0 is false, any other value is true.
			_tmpFavourite = cursor1.getInt(favourite) != 0;
			Comic _item = new Comic(_tmpId, _tmpLink, _tmpPosition, _tmpTimePosted, _tmpImage, _tmpImageThumbnail, _tmpFavourite);
			_result.add(_item);
		}

		return _result;
	}
}
