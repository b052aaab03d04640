package app.comics.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * fragment_current in layout-sw480dp-port.
 */
public class ComicDetailBindingImpl extends ViewerLayoutBindingImpl {
    public ComicDetailBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
