package app.comics.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import dae.extrafabulouscomics.R;

/**
 * Binding of fragment_current, the comic screen, in each of its layout variants.
 */
public abstract class ViewerLayoutBinding extends ViewsBinding {
    public final ImageView comicImage;
    public final TextView comicNumber;
    public final Button previousButton;
    public final Button nextButton;
    public final Button latestButton;
    public final CheckBox favouriteButton;
    public final Button shareButton;

    protected ViewerLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.comicImage = root.findViewById(R.id.comicImage);
        this.comicNumber = root.findViewById(R.id.comicNumber);
        this.previousButton = root.findViewById(R.id.previousButton);
        this.nextButton = root.findViewById(R.id.nextButton);
        this.latestButton = root.findViewById(R.id.latestButton);
        this.favouriteButton = root.findViewById(R.id.favouriteButton);
        this.shareButton = root.findViewById(R.id.shareButton);
    }

    public static ViewerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_current, root, attachToRoot);
    }
}
