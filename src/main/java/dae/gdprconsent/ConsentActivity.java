package dae.gdprconsent;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.consent.ConsentPageListener;
import app.consent.ConsentViewModel;
import app.consent.GdprConsentFragment;
import app.consent.ViewIds;
import app.consent.items.ConsentItemList;
import app.consent.util.GlobalPrefs;

import dae.extrafabulouscomics.R;

import unnamed.ConsentClickListener;

/**
 * Shows the consent requests as pages, one GdprConsentFragment each, until the user finishes them.
 */
public class ConsentActivity extends AppCompatActivity {

    /**
     * Set once the user has gone through every page; the app asks no more after that.
     */
    public static final String CONSENT_FINISHED_KEY = "CONSENT_FINISHED";

    public ConsentPagerAdapter adapter;
    public ConsentViewModel viewModel;
    private final SparseArray<View> viewCache = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);
        viewModel = ViewModelProviders.of(this).get(ConsentViewModel.class);
        if (viewModel.getRequests().isEmpty()) {
            viewModel.addRequests(new ConsentItemList(this));
        }
        adapter = new ConsentPagerAdapter(getSupportFragmentManager());
        ViewPager container = (ViewPager) findViewCached(ViewIds.container);
        container.setAdapter(adapter);
        container.addOnPageChangeListener(new ConsentPageListener(this));
        findViewCached(ViewIds.next).setOnClickListener(new ConsentClickListener(1, this));
        findViewCached(ViewIds.previous).setOnClickListener(new ConsentClickListener(0, this));
    }

    public View findViewCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void finishConsent() {
        GlobalPrefs.putBoolean(this, CONSENT_FINISHED_KEY, true);
        finish();
    }

    public static void goBack(ConsentActivity activity) {
        ViewPager container = (ViewPager) activity.findViewCached(ViewIds.container);
        if (container.getCurrentItem() > 0) {
            container.setCurrentItem(container.getCurrentItem() - 1);
        }
    }

    /**
     * One page per request; the page on screen is kept as mCurrentFragment.
     */
    public class ConsentPagerAdapter extends FragmentPagerAdapter {
        public Fragment mCurrentFragment;

        public ConsentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return GdprConsentFragment.newInstance(viewModel.getRequests().get(position));
        }

        @Override
        public int getCount() {
            return viewModel.getRequests().size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            mCurrentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }
    }
}
