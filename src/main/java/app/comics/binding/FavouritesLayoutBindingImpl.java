package app.comics.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FavouritesLayoutBindingImpl extends FavouritesLayoutBinding {
    public FavouritesLayoutBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
