package app.comics.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import dae.extrafabulouscomics.R;

/**
 * Binding of fragment_about.
 */
public abstract class AboutLayoutBinding extends ViewsBinding {
    public final LinearLayout buttons;

    protected AboutLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.buttons = root.findViewById(R.id.buttons);
    }

    public static AboutLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_about, root, attachToRoot);
    }
}
