/*
 * Holds the comics state for the app: a weak reference to the application context, the Room
 * database taken from the repository, LiveData for a loading flag and a selected comic, and two
 * paged lists built from DAO factories when the object is constructed. It acts as a coroutine
 * scope on the main dispatcher joined with its own job, and saveComic, refreshComicState and
 * refreshFromSite launch coroutine objects on that scope. It also fetches a comic page over HTTP
 * and pulls an image URL out with a regex, and provides XmlPullParser helpers for reading text and
 * skipping elements. Instances are built through the Companion, which hands ViewModelConstructor
 * to SafeLazy.
 */
package app.comics.repository;

import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.data.ComicRepository;
import app.comic.dao.ComicDaoImpl;
import app.comic.model.Comic;
import app.consent.util.SafeLazy;

import dae.extrafabulouscomics.database.MyRoomDatabase;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ComicViewModel  implements CoroutineScope {

    public static final Companion FACTORY = new Companion(null);
    
    /**
     * Holding the application context weakly means this object does not keep it reachable.
     */
    public final WeakReference<Context> appContext;

    public final ComicRepository databaseHolder;

    public final MyRoomDatabase database;

    public MutableLiveData<Boolean> isLoading;
    
    public MutableLiveData<Comic> selectedComic;

    @Override
    public CoroutineContext getCoroutineContext() {
        // Coroutines launched on this scope run on the main dispatcher as children of job, so
        // cancelling job cancels them.
        return Dispatchers.getMain().plus(job);
    }
    
    /**
     * Passing null creates a job with no parent.
     */
    public final CompletableJob job = JobKt.Job((Job) null);

    private ComicViewModel(final Context context) {
        appContext = new WeakReference<Context>(context.getApplicationContext());
        isLoading = new MutableLiveData<>();
        selectedComic = new MutableLiveData<>();

        // The repository is looked up with the application context, and its database supplies the
        // DAO used for both paged lists.
        databaseHolder = ComicRepository.Companion.get(context.getApplicationContext());
        database = databaseHolder.database;

        final Executor allComicsExecutor = ArchTaskExecutor.getIOThreadExecutor();
        // Paged list of every comic, newest position first, with page loads fetched on the shared
        // IO executor.
        allComics = 
                new LivePagedListBuilder<>(((ComicDaoImpl) database.comicDao()).getAllComicsFactory(), pagedListConfig())
                        .setFetchExecutor(allComicsExecutor).build();


        final Executor favouriteComicsExecutor = ArchTaskExecutor.getIOThreadExecutor();
        // Paged list of favourite comics, built with the same configuration and executor as
        // allComics.
        favouriteComics = 
                new LivePagedListBuilder<>(((ComicDaoImpl) database.comicDao()).getFavouriteComicsFactory(), pagedListConfig())
                        .setFetchExecutor(favouriteComicsExecutor).build();
    }

    /**
     * Pages hold 20 items, the first load asks for 60 (three pages), and the next page is fetched
     * 20 items before the end. Placeholders are enabled, and a max size of Integer.MAX_VALUE sets
     * no practical limit.
     */
    private static PagedList.Config pagedListConfig() {
        return new PagedList.Config.Builder().setPageSize(20).setPrefetchDistance(20).setEnablePlaceholders(true)
                .setInitialLoadSizeHint(60).setMaxSize(Integer.MAX_VALUE).build();
    }

    
    public final Comic getLatestComic() {
        // Returns null when the comic table is empty.
        return ((ComicDaoImpl) database.comicDao()).getLatest();
    }

    
    /**
     * Blocking HTTP GET built from the comics.site system property (or a built-in default base)
     * plus /comic/<id>/, so id 12 requests base/comic/12/. Returns the captured image source, or
     * an empty string when there is no body, no match or any exception.
     */
    public final String fetchImageUrl( int comicId) {
        final OkHttpClient client = new OkHttpClient();
        
        final Request request = new Request.Builder()
                .url(System.getProperty("comics.site", "https://extrafabulouscomics.com") + "/comic/" + comicId + '/').build();
        final Call call = client.newCall(request);
        try {
            
            final Response response = call.execute();
            if (response != null) {
                final ResponseBody responseBody = response.body();
                if ((responseBody != null)) {
                    final String data = responseBody.string();
                    // The lazy [\s\S]*? spans line breaks between the comic div and its img tag,
                    // and group 1 captures the src attribute value.
                    final Pattern p = 
                            (Pattern.compile("<div id=\"comic\">[\\s\\S]*?<img src=\"(.*?)\".*? \\/>[\\s\\S]*?<\\/div>"));
                    
                    final Matcher m = 
                            (p.matcher(data));
                    if (m.find()) {
                        return (m.group(1));
                    }
                    responseBody.close();
                }
            }
        }        catch (Exception e) {
            e.printStackTrace();
        }
        return ("");
    }
    
    public final void saveComic(final Comic comic) {
        // Launches UpdateComicCoroutine for this comic on this scope, so it runs on the main
        // dispatcher under job.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new UpdateComicCoroutine(scope, this, comic).invoke(continuation));
    }

    public LiveData<PagedList<Comic>> allComics;
    
    public LiveData<PagedList<Comic>> favouriteComics;

    /**
     * Static bridges that forward to the public instance methods with the same parser arguments.
     */
    public static final String access$readText(final ComicViewModel viewModel, final XmlPullParser parser, final String tag) throws IOException, XmlPullParserException {
        return viewModel.readText(parser, tag);
    }

    public static final void access$skipElement(final ComicViewModel viewModel, final XmlPullParser parser) throws IOException, XmlPullParserException {
        viewModel.skipElement(parser);
    }
    
    /**
     * Expects START_TAG (2) named tag. If the next event is TEXT (4), its text is read and the
     * parser moves to the next tag; otherwise "" is returned. It then insists on END_TAG (3) for
     * the same tag, so <title>Foo</title> gives "Foo" and <title></title> gives "".
     */
    public final String readText(final XmlPullParser parser, final String tag) throws IOException, XmlPullParserException {
        parser.require(2, ((String) null), tag);
        final String result;
        if (parser.next() == 4) {
            result = parser.getText();
            parser.nextTag();
        } else {
            result = "";
        }
        parser.require(3, ((String) null), tag);
        return result;
    }
    
    /**
     * Must be called on a START_TAG, otherwise it throws IllegalStateException. It counts nested
     * start and end tags until depth returns to 0, leaving the parser on the matching END_TAG. For
     * <a><b/></a>, depth goes 1, 2, 1, 0.
     */
    public final void skipElement(final XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != 2) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while ((depth != 0)) {
            switch ((parser.next())) {
                case 2:
                    ++depth;
                    break;
                case 3:
                    --depth;
                    break;
            }
        }
    }

    public final void setLoading( boolean isLoading) {
        // postValue can be called from a background thread; the value is delivered on the main
        // thread.
        this.isLoading.postValue(isLoading);
    }

    
    public final void refreshComicState() {
        // Launches RssFeedUpdateCoroutine on this scope, passing the scope and this view model.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RssFeedUpdateCoroutine(scope, this).invoke(continuation));
    }
    
    
    public final void refreshFromSite() {
        // Unlike the other launchers, the coroutine object receives only this view model, not the
        // scope.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new TestLatestCoroutine(this).invoke(continuation));
    }

    /**
     * The marker argument is ignored; this public overload lets ViewModelConstructor reach the
     * private constructor.
     */
    public ComicViewModel(final Context context, final DefaultConstructorMarker $constructor_marker) {
        this(context);
    }

    /**
     * Gives SafeLazy ViewModelConstructor.INSTANCE as the function that builds a ComicViewModel
     * from a Context.
     */
    public static final class Companion extends SafeLazy<ComicViewModel, Context> {
        
        private Companion() {
            super(ViewModelConstructor.INSTANCE);
        }

        public Companion(final DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
