package app.comics.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import dae.extrafabulouscomics.R;

/**
 * Binding of fragment_comics.
 */
public abstract class FavouritesLayoutBinding extends ViewsBinding {
    public final RecyclerView comicList;
    public final ToggleButton favouritesToggle;

    protected FavouritesLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.comicList = root.findViewById(R.id.comicList);
        this.favouritesToggle = root.findViewById(R.id.favouritesToggle);
    }

    public static FavouritesLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_comics, root, attachToRoot);
    }
}
