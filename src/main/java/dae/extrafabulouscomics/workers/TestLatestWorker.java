package dae.extrafabulouscomics.workers;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import b.F.a.c.n;
import b.F.a.d.b.d_2;
import b.F.e_2;
import b.F.f_2;
import b.F.g_2;
import b.F.i_2;
import b.F.j_2;
import b.F.m;

import f.d.b.h_2;

import app.comics.repository.ComicViewModel;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class TestLatestWorker extends Worker {

    public TestLatestWorker(final Context context, final WorkerParameters params) {
        super(context, params);
    }

    /** Registers this worker with WorkManager. */
    public static final void scheduleUpdate() {
        // The request carries a 6-hour interval and runs only while the network constraint is
        // CONNECTED.
        m.a_2 request = new m.a_2(
            TestLatestWorker.class, 6L, TimeUnit.HOURS);

        final b.F.c_2.a_2 constraintsBuilder =
            new b.F.c_2.a_2();
        constraintsBuilder.c = j_2.CONNECTED;
        final b.F.c_2 constraints = new b.F.c_2(constraintsBuilder);
        request.c.k = constraints;
        // The same string is used below as the unique work name, so both must stay in step.
        request.d.add("JOB_UPDATE_APP");

        if (request.a && Build.VERSION.SDK_INT >= 23 && request.c.k.d) {
            throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job");
        }
        final m workRequest = new m(request);
        // Give the builder a fresh id and a copy of its spec for any further request
        request.b = UUID.randomUUID();
        request.c = new n(request.c);
        request.c.b_5 = request.b.toString();

        // This throws if WorkManager was never initialized, before anything is enqueued.
        final b.F.a.m workManager = b.F.a.m.a();
        if (workManager == null) {
            throw new IllegalStateException(
                "WorkManager is not initialized properly.  The most "
                    + "likely cause is that you disabled WorkManagerInitializer in your manifest "
                    + "but forgot to call WorkManager#initialize in your Application#onCreate or a "
                    + "ContentProvider.");
        } else {
            final f_2 existing = f_2.KEEP;
            // Always KEEP, so repeated calls leave work already scheduled under this name in place
            // instead of restarting it.
            final g_2 policy = existing == f_2.KEEP ? g_2.KEEP : g_2.REPLACE;
            final b.F.a.f_2 continuation = new b.F.a.f_2(workManager, "JOB_UPDATE_APP", policy, Collections.singletonList(workRequest));
            // The enqueue runs on the executor, off the calling thread; a continuation already
            // enqueued is only logged.
            if (!continuation.i) {
                final b.F.a.d.c_2 enqueueRunnable = new b.F.a.d.c_2(continuation);
                ((d_2) continuation.b_5.g).e.execute(enqueueRunnable);
                continuation.j = enqueueRunnable.c;
            } else {
                i_2.a().d(b.F.a.f_2.a, String.format("Already enqueued work ids (%s)", TextUtils.join(", ", continuation.f)));
            }
        }
    }

    /**
     * Success is returned whenever refreshFromSite returns without throwing, so no retry is ever
     * requested.
     */
    @Override public ListenableWorker.a_2 k() {
        ComicViewModel.FACTORY.get(a()).refreshFromSite();
        ListenableWorker.a_2.c_2 result = new ListenableWorker.a_2.c_2(e_2.b_5);
        h_2.a(result, "ListenableWorker.Result.success()");
        return result;
    }
}
