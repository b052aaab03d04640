package app;

import static org.junit.Assert.fail;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;
import androidx.work.impl.WorkManagerImpl;

import app.comics.repository.ComicViewModel;
import app.comics.repository.ViewModelConstructor;
import app.data.ComicRepository;
import app.data.RepositoryFactory;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import site.SiteServer;

/**
 * Runs each test on a new install: the app's lazily built singletons start anew, and the stand-in
 * site serves stubs/site/comics.txt at the url the app's comics.site setting names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final ExecutorService IO = Executors.newSingleThreadExecutor();
    protected Context context;
    protected SiteServer site;
    private volatile Throwable crash;

    @Before
    @SuppressWarnings("unchecked")
    public void newInstall() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // An exception that nothing catches ends the app on Android; here it fails the test.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
        // As Android does before the app runs, the host starts the providers that the manifest
        // declares (WorkManager's and Picasso's initializers among them).
        for (ProviderInfo provider : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        restartApp();
        site = SiteServer.start(Paths.get("stubs/site/comics.txt"));
        System.setProperty("comics.site", site.url());
    }

    @After
    public void stop() throws Exception {
        site.stop();
        restartApp();
        // FileProvider keeps its roots for the process; the next install has other folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // WorkManager starts once per process; the next test's install starts it again.
        WorkManagerImpl.setDelegate(null);
        Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        if (crash != null) {
            throw new AssertionError("the app crashed", crash);
        }
    }

    /**
     * Stops the app's view model and database and forgets them, as when its process ends: the
     * next get builds them anew on the same files.
     */
    protected static void restartApp() {
        ComicViewModel model = ComicViewModel.FACTORY.value;
        if (model != null) {
            model.job.cancel(null);
            onIo(() -> { model.database.close(); return null; });
        }
        ComicRepository.Companion.value = null;
        ComicRepository.Companion.initializer = RepositoryFactory.instance;
        ComicViewModel.FACTORY.value = null;
        ComicViewModel.FACTORY.initializer = ViewModelConstructor.INSTANCE;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Runs a database call off the main thread, where Room allows it. */
    public static <T> T onIo(Callable<T> call) {
        try {
            return IO.submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The view model as the app gets it, once the seeder has filled the archive. */
    protected ComicViewModel seededModel() {
        ComicViewModel model = ComicViewModel.FACTORY.get(context);
        await(() -> onIo(() -> model.database.comicDao().count()) == 611);
        return model;
    }
}
