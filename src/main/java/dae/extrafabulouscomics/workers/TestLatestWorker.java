/*
 * Background job that refreshes comics from the site every six hours while a network connection is
 * available. scheduleUpdate registers the periodic request, and WorkManager calls doWork on a
 * background thread for each run.
 */
package dae.extrafabulouscomics.workers;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.comics.repository.ComicViewModel;

import java.util.concurrent.TimeUnit;

public final class TestLatestWorker extends Worker {

    public TestLatestWorker(final Context context, final WorkerParameters params) {
        super(context, params);
    }

    /** Registers this worker with WorkManager. */
    public static final void scheduleUpdate() {
        final Constraints constraints = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED).build();
        final PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(
            TestLatestWorker.class, 6L, TimeUnit.HOURS)
            .setConstraints(constraints).addTag("JOB_UPDATE_APP").build();
        // Under the KEEP policy, calling scheduleUpdate again while the work exists keeps the
        // existing schedule and its timing unchanged.
        WorkManager.getInstance().enqueueUniquePeriodicWork("JOB_UPDATE_APP", ExistingPeriodicWorkPolicy.KEEP, workRequest);
    }

    /**
     * Reports success whenever refreshFromSite returns without throwing, so WorkManager does not
     * retry that run.
     */
    @Override public ListenableWorker.Result doWork() {
        ComicViewModel.FACTORY.get(getApplicationContext()).refreshFromSite();
        return ListenableWorker.Result.success();
    }
}
