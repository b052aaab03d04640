package app.comics.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import dae.extrafabulouscomics.R;

/**
 * Binding of holder_comic: one cell of the archive grid.
 */
public abstract class HolderComicBinding extends ViewsBinding {
    public final View root;
    public final ImageView thumbnail;
    public final TextView number;

    protected HolderComicBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.root = root;
        this.thumbnail = root.findViewById(R.id.thumbnail);
        this.number = root.findViewById(R.id.number);
    }

    public static HolderComicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.holder_comic, root, attachToRoot);
    }
}
