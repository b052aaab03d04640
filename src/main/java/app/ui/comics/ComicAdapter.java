/*
 * Feeds a paged list of comics into RecyclerView rows, each showing a thumbnail and a number.
 * Pages arrive through PagedListAdapter, and ComicDiffCallback decides which rows changed. Clicks
 * go to one shared listener, which finds its comic in the view's tag.
 */
package app.ui.comics;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import app.comic.model.Comic;
import app.comics.binding.HolderComicBinding;

import com.squareup.picasso.Picasso;

import dae.extrafabulouscomics.R;

import kotlin.jvm.internal.Intrinsics;

public final class ComicAdapter extends PagedListAdapter<Comic, ComicViewHolder> {
	public final View.OnClickListener clickListener;
	/**
	 * One diff callback is shared by every adapter instance.
	 */
	public static final DiffUtil.ItemCallback<Comic> diffCallback = new ComicDiffCallback();

	public ComicAdapter(View.OnClickListener clickListener) {
		super(diffCallback);
		// A null listener fails at once through Kotlin's check instead of failing later on a
		// click.
		if (clickListener == null) {
			Intrinsics.checkParameterIsNotNull(clickListener, "clickListener");
			throw null;
		}
		this.clickListener = clickListener;
	}

	@Override
	public ComicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated without attaching to the parent, because RecyclerView attaches the row itself.
		return new ComicViewHolder(HolderComicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	/**
	 * A row shows the thumbnail and number and carries its comic as the view's tag; a placeholder
	 * row, not loaded yet, shows the placeholder image alone.
	 */
	@Override
	public void onBindViewHolder(ComicViewHolder holder, int position) {
		Comic comic = getItem(position);
		HolderComicBinding binding = holder.binding;
		binding.root.setTag(comic);
		// Placeholder rows get no listener, so a tap never reaches the listener with a null tag.
		binding.root.setOnClickListener(comic == null ? null : clickListener);
		binding.number.setText(comic == null ? "" : String.valueOf(comic.position));
		// An empty thumbnail is turned into null so that Picasso shows the placeholder rather than
		// rejecting an empty path.
		String thumbnail = comic == null || TextUtils.isEmpty(comic.imageThumbnail) ? null : comic.imageThumbnail;
		// The placeholder image is used while loading, on a failed load and for a null path.
		Picasso.get().load(thumbnail).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(binding.thumbnail);
	}
}
