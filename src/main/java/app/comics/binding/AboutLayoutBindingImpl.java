package app.comics.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class AboutLayoutBindingImpl extends AboutLayoutBinding {
    public AboutLayoutBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
