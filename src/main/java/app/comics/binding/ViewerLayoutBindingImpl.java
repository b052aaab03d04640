package app.comics.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * fragment_current in the default folder; the sw480dp variants bind through the two subclasses.
 */
public class ViewerLayoutBindingImpl extends ViewerLayoutBinding {
    public ViewerLayoutBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
