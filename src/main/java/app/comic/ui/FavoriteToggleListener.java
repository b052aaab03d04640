package app.comic.ui;

import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwner;

import app.comics.repository.ComicViewModel;

import unnamed.ProviderObserver;

/**
 * Moves the archive's grid between all comics and the favourites.
 */
public final class FavoriteToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ComicsFragment fragment;

    public FavoriteToggleListener(ComicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean favourites) {
        ComicViewModel model = ComicViewModel.FACTORY.get(fragment.requireContext());
        LifecycleOwner owner = fragment.getViewLifecycleOwner();
        model.allComics.removeObservers(owner);
        model.favouriteComics.removeObservers(owner);
        if (favourites) {
            model.favouriteComics.observe(owner, new ProviderObserver(1, this));
        } else {
            model.allComics.observe(owner, new ProviderObserver(0, this));
        }
    }
}
