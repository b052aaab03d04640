package app.comics.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import dae.extrafabulouscomics.R;

/**
 * Binding of fragment_rewarded_ads.
 */
public abstract class RewardedBinding extends ViewsBinding {
    public final Button showAdButton;

    protected RewardedBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.showAdButton = root.findViewById(R.id.showAdButton);
    }

    public static RewardedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewarded_ads, root, attachToRoot);
    }
}
