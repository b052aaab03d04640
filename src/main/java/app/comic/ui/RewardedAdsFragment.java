package app.comic.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.comics.binding.RewardedBinding;
import app.ui.RewardedAdListener;
import app.ui.RewardedAdLoadListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import dae.extrafabulouscomics.MainActivity;

/**
 * Loads a rewarded ad and shows it when the user asks; the reward leads to the about screen.
 */
public class RewardedAdsFragment extends Fragment {

    public static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";

    public RewardedAd rewardedAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RewardedBinding binding = RewardedBinding.inflate(inflater, container, false);
        loadAd();
        binding.showAdButton.setOnClickListener(v -> {
            if (rewardedAd.isLoaded()) {
                rewardedAd.show(requireActivity(), new RewardedAdListener((MainActivity) requireActivity()));
                // A rewarded ad is shown once: the next press needs a new one.
                loadAd();
            }
        });
        return binding.getRoot();
    }

    private void loadAd() {
        rewardedAd = new RewardedAd(requireContext(), AD_UNIT_ID);
        rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadListener());
    }
}
