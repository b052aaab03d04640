package app.comic.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.comics.binding.FavouritesLayoutBinding;
import app.consent.util.AdUtils;
import app.ui.comics.ComicAdapter;

/**
 * The archive: every stored comic, newest first, as a grid; the toggle switches to the favourites.
 */
public class ComicsFragment extends Fragment {

    public FavouritesLayoutBinding binding;
    public ComicAdapter adapter;

    public static ComicAdapter getAdapter(ComicsFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FavouritesLayoutBinding.inflate(inflater, container, false);
        adapter = new ComicAdapter(ComicClickListener.INSTANCE);
        binding.comicList.setLayoutManager(new GridLayoutManager(requireContext(), AdUtils.getLayoutType(requireContext())));
        binding.comicList.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FavoriteToggleListener toggleListener = new FavoriteToggleListener(this);
        binding.favouritesToggle.setOnCheckedChangeListener(toggleListener);
        toggleListener.onCheckedChanged(binding.favouritesToggle, binding.favouritesToggle.isChecked());
    }
}
