package app.comics.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * fragment_current in layout-sw480dp-land.
 */
public class ViewerLayoutAltBindingImpl extends ViewerLayoutBindingImpl {
    public ViewerLayoutAltBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
