package app.comics.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class HolderComicBindingImpl extends HolderComicBinding {
    public HolderComicBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
