/*
 * Holds the inflated binding for one comic row so the adapter can reach its views.
 */
package app.ui.comics;

import androidx.recyclerview.widget.RecyclerView;

import app.comics.binding.HolderComicBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ComicViewHolder extends RecyclerView.ViewHolder {
	public final HolderComicBinding binding;

	public ComicViewHolder(HolderComicBinding binding) {
		super(binding.root);
		if (binding == null) {
			Intrinsics.checkParameterIsNotNull(binding, "binding");
			throw null;
		}
		// The binding gives the adapter the root, number and thumbnail views without looking them
		// up again.
		this.binding = binding;

	}
}
