package app.ui.comics;

import android.view.View;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import app.comic.model.Comic;

import kotlin.jvm.internal.Intrinsics;

/**
 * Paged list adapter that diffs comics by position and keeps one click listener for all rows.
 */
public final class ComicAdapter extends PagedListAdapter<Comic, ComicViewHolder> {
	public final View.OnClickListener clickListener;
	public static final DiffUtil.ItemCallback<Comic> diffCallback = new ComicDiffCallback();

	public ComicAdapter(View.OnClickListener clickListener) {
		super(diffCallback);
		if (clickListener == null) {
			Intrinsics.throwParameterIsNullException("clickListener");
			throw null;
		}
		this.clickListener = clickListener;
	}
}
