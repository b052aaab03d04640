package app.comic.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.comic.model.Comic;
import app.comics.binding.ViewerLayoutBinding;
import app.comics.event.LoadFailedEvent;
import app.comics.repository.ComicViewModel;
import app.ui.LatestRunnable;
import app.ui.event.ComicPositionEvent;

import com.squareup.picasso.Picasso;

import dae.extrafabulouscomics.MainActivity;
import dae.extrafabulouscomics.R;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The comic screen: the selected comic's image and number, the buttons to the previous, next and
 * latest comic, the favourite toggle and share.
 */
public class ComicFragment extends Fragment {

    public ViewerLayoutBinding binding;
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ViewerLayoutBinding.inflate(inflater, container, false);
        ComicViewModel model = ComicViewModel.FACTORY.get(requireContext());
        binding.previousButton.setOnClickListener(v -> move(model, -1));
        binding.nextButton.setOnClickListener(v -> move(model, 1));
        binding.latestButton.setOnClickListener(v -> new LatestRunnable((MainActivity) requireActivity()).run());
        binding.favouriteButton.setOnClickListener(v -> {
            Comic comic = model.selectedComic.getValue();
            if (comic != null) {
                comic.favourite = !comic.favourite;
                model.saveComic(comic);
            }
        });
        model.selectedComic.observe(getViewLifecycleOwner(), this::showComic);
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }

    /**
     * Asks for the comic one step away from the one shown, searching on in that direction.
     */
    private void move(ComicViewModel model, int step) {
        Comic comic = model.selectedComic.getValue();
        if (comic != null) {
            EventBus.getDefault().post(new ComicPositionEvent(comic.position + step, step));
        }
    }

    private void showComic(Comic comic) {
        if (comic == null) {
            return;
        }
        binding.comicNumber.setText(getString(R.string.comic_number, comic.position));
        binding.favouriteButton.setChecked(comic.favourite);
        binding.shareButton.setOnClickListener(new ShareDialogListener(this, comic));
        Picasso.get().load(TextUtils.isEmpty(comic.image) ? null : comic.image)
                .placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(binding.comicImage);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> new PostPositionCoroutine(this).invoke(continuation));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadFailed(LoadFailedEvent event) {
        binding.comicNumber.setText(R.string.load_failed);
    }
}
