/*
 * Converts between Joda DateTime and epoch milliseconds for the timePosted column, and maps null
 * to null in both directions.
 */
package app.data;

import org.joda.time.DateTime;

public final class DateConverter {

	public final Long toTimestamp(DateTime value) {
		return value != null ? value.getMillis() : null;
	}

	public final DateTime fromTimestamp(Long value) {
		return value == null ? null : new DateTime(value.longValue());
	}
}
