package app.comics.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import b.q.u;

import c.f.b.a.h.j.sa;

import app.data.ComicRepository;
import app.comic.dao.ComicDaoImpl;
import app.comic.model.Comic;
import app.consent.util.SafeLazy;

import dae.extrafabulouscomics.database.MyRoomDatabase;

import g.a.B;
import g.a.P;
import g.a.da;

import h.J;
import h.L;
import h.M;
import h.Q;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ComicViewModel  implements B {

    public static final Companion FACTORY = new Companion(null);
    
    public final WeakReference<Context> appContext;

    public final ComicRepository databaseHolder;

    public final MyRoomDatabase database;

    public u<Boolean> isLoading;
    
    public u<Comic> selectedComic;

    @Override
    public f.b.g_2 k() {
        return P.a().plus(job);
    }
    
    public final g.a.p job = sa.a((da) null, 1, (Object) null);

    private ComicViewModel(final Context context) {
        // Only the application context is kept, and only weakly, so this object does not hold an
        // activity alive.
        appContext = new WeakReference<Context>(context.getApplicationContext());
        isLoading = (u<Boolean>) new u();
        selectedComic = (u<Comic>) new u();

        databaseHolder = ComicRepository.companion.get(context.getApplicationContext());
        database = databaseHolder.database;

        final Executor allComicsExecutor = b.c.a.a.c_2.b();
        allComics = 
                (new b.v.m(
                        allComicsExecutor, null, ((ComicDaoImpl) database.getDao()).getAllComicsFactory(),  new b.v.p.b_2( 20,  20,  true, 60,  Integer.MAX_VALUE ), b.c.a.a.c_2.d(), allComicsExecutor)
                ).b_5;


        final Executor favouriteComicsExecutor = b.c.a.a.c_2.b();
        favouriteComics = 
                (new b.v.m(
                        favouriteComicsExecutor, null, ((ComicDaoImpl) database.getDao()).getFavouriteComicsFactory(),  new b.v.p.b_2( 20,  20,  true, 60,  Integer.MAX_VALUE ), b.c.a.a.c_2.d(), favouriteComicsExecutor)
                ).b_5;
    }

    
    public final Comic getLatestComic() {
        return  ((ComicDaoImpl) database.getDao()).getLatest();
    }

    
    /**
     * Returns the src of the first img inside the div with id comic on the comic's page. For
     * example, comicId 42 requests a path ending in /comic/42/.
     */
    public final String fetchImageUrl( int comicId) {
        final J client = 
                (new J(new J.a_2()));
        
        final M request = 
                (new M.a_2().a(("https://extrafabulouscomics.com/comic/" + comicId + '/')).a());
        // This call is outside the try, so a failure here propagates to the caller instead of
        // yielding "".
        final L response = (L) client.a(request);
        try {
            
            final Q body = response.a();
            if ((body != null)) {
                final h.T responseBody = body.g;
                if ((responseBody != null)) {
                    final String data = responseBody.p();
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
        // This is reached when there is no body, no match, or an exception inside the try.
        return ("");
    }
    
    public final void saveComic(final Comic comic) {
        sa.b(this, null, null, new SaveComicCoroutine(this, comic, null), 3, null);
    }

    public LiveData<b.v.p<Comic>> allComics;
    
    public LiveData<b.v.p<Comic>> favouriteComics;

    public static final String access$readText(final ComicViewModel viewModel, final XmlPullParser parser, final String tag) throws IOException, XmlPullParserException {
        return viewModel.readText(parser, tag);
    }

    public static final void access$skipElement(final ComicViewModel viewModel, final XmlPullParser parser) throws IOException, XmlPullParserException {
        viewModel.skipElement(parser);
    }
    
    public final String readText(final XmlPullParser parser, final String tag) throws IOException, XmlPullParserException {
        // The parser must be on the START_TAG of tag. Text content moves it to the END_TAG. An
        // element with no text yields "". An element holding a child element fails the END_TAG
        // check below with XmlPullParserException.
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
    
    public final void skipElement(final XmlPullParser parser) throws XmlPullParserException, IOException {
        // Skipping must start on a START_TAG, otherwise it throws IllegalStateException.
        if (parser.getEventType() != 2) {
            throw new IllegalStateException();
        }
        // depth counts open elements. For <a><b/></a> it goes 1, then 2 at <b>, 1 at </b>, and 0
        // at </a>, leaving the parser on </a>. Text events leave depth unchanged.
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
        this.isLoading.a(isLoading);
    }

    
    public final void refreshComicState() {
        sa.b(this, null, null, new RefreshComicStateCoroutine(this, null), 3, null);
    }
    
    
    public final void refreshFromSite() {
        sa.b(this, null, null, new RefreshFromSiteCoroutine(this, null), 3, null);
    }

    public ComicViewModel(final Context context, final f.d.b.e_2 $constructor_marker) {
        // Other classes construct through this overload, and the marker argument is ignored.
        this(context);
    }

    public static final class Companion extends SafeLazy<ComicViewModel, Context> {
        
        private Companion() {
            super(ViewModelConstructor.INSTANCE);
        }

        public Companion(final f.d.b.e_2 $constructor_marker) {
            this();
        }
    }
}
