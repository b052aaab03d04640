/*
 * Tells the paged adapter how to match and compare Comic items when a new page list arrives.
 */
package app.ui.comics;

import androidx.recyclerview.widget.DiffUtil;

import app.comic.model.Comic;

import kotlin.jvm.internal.Intrinsics;

public final class ComicDiffCallback extends DiffUtil.ItemCallback<Comic> {
	@Override
	public boolean areItemsTheSame(Comic oldComic, Comic newComic) {
		if (oldComic == null) {
			Intrinsics.checkParameterIsNotNull(oldComic, "oldComic");
			throw null;
		}
		if (newComic == null) {
			Intrinsics.checkParameterIsNotNull(newComic, "newComic");
			throw null;
		}
		// Two comics with the same position count as one item even if their ids differ; for
		// example, positions 5 and 5 match.
		return oldComic.position == newComic.position;
	}

	@Override
	public boolean areContentsTheSame(Comic oldComic, Comic newComic) {
		if (oldComic == null) {
			Intrinsics.checkParameterIsNotNull(oldComic, "oldComic");
			throw null;
		}
		if (newComic == null) {
			Intrinsics.checkParameterIsNotNull(newComic, "newComic");
			throw null;
		}
		// Kotlin's areEqual calls equals, so the row is redrawn only when Comic.equals reports a
		// difference.
		return Intrinsics.areEqual(oldComic, newComic);
	}
}
