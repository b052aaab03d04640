package app.comics.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class RewardedBindingImpl extends RewardedBinding {
    public RewardedBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
