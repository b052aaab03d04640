package app.comic.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.comics.binding.AboutLayoutBinding;

import unnamed.SettingsClickListener;

/**
 * The about screen: links to the creator's pages and sign-in for the patron check.
 */
public class ComicAboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AboutLayoutBinding binding = AboutLayoutBinding.inflate(inflater, container, false);
        // The buttons stand in the order of SettingsClickListener's cases.
        for (int i = 0; i < binding.buttons.getChildCount(); i++) {
            binding.buttons.getChildAt(i).setOnClickListener(new SettingsClickListener(i, this));
        }
        return binding.getRoot();
    }

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
