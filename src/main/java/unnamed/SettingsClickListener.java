package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.comic.ui.ComicAboutFragment;
import app.consent.util.PrefKeysKt;

import b.B.O;

import c.d.e.J;
import c.e.a.a.b.i_2;
import c.f.b.a.b.a.b.a.j_2;
import c.f.b.a.d.a.a.n;
import c.f.b.a.d.b.r;
import c.f.b.a.h.j.sa;
import c.f.b.a.k.D;
import c.f.b.a.k.l;
import c.i.a.a.a.m;
import c.i.a.a.a.z;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.KickoffActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class SettingsClickListener implements View.OnClickListener {

    public SettingsClickListener(int i, Object o) {
        this.i = i;
        this.o = o;
    }

    public final int i;
    public final Object o;

    @SuppressWarnings({"ResultOfMethodCallIgnored", "unchecked"})
    @Override
    public final void onClick(View v) {
        // o must be a ComicAboutFragment. Case 1 signs out and restarts sign-in. Cases 0 and 2 to
        // 5 open fixed external pages through openUrl. Any other i throws a NullPointerException.
        switch (this.i) {
            case 0: ((ComicAboutFragment) o).openUrl("https://www.patreon.com/ExampleCreator");
                    break;
            case 1: {
                    // Signs out of Firebase and the identity providers, then starts the sign-in flow
                    AuthUI authUI = AuthUI.getInstance();
                    Context context = ((ComicAboutFragment) o).requireContext();
                    authUI.f.b();
                    Task task = O.c(context).c().b(new c.e.a.a.a_2(authUI));
                    Task[] tasks = new Task[2];
                    try {
                        // Each optional integration catches NoClassDefFoundError, so sign-out
                        // carries on when that library's classes are absent at run time.
                        J.a().b();
                    } catch (NoClassDefFoundError ignored) {
                    }
                    try {
                        try {
                            // If this throws IllegalStateException, the context-based call runs
                            // instead and the code below still proceeds.
                            c.i.a.a.a.o.b();
                        } catch (IllegalStateException ignored) {
                            i_2.b(context);
                        }
                        c.i.a.a.a.i_2 sessionManager = (c.i.a.a.a.i_2) z.d().b;
                        sessionManager.c();
                        // Acts only when the held reference is non-null.
                        if (sessionManager.f.get() != null) {
                            sessionManager.a(((m) sessionManager.f.get()).b);
                        }
                    } catch (NoClassDefFoundError ignored) {
                    }

                    GoogleSignInOptions signInOptions = GoogleSignInOptions.f;
                    O.a((Object) signInOptions);
                    c.f.b.a.b.a.b.b_2 signInClient = new c.f.b.a.b.a.b.b_2(context, signInOptions);
                    c.f.b.a.d.a.e_2 apiClient = signInClient.g;
                    Context appContext = signInClient.a;
                    int implementation = signInClient.c();
                    int index = 0;
                    // When c() returns 3, the result is completed at once with a fixed status.
                    // Otherwise the request goes through the API client.
                    boolean signOutLocally = implementation == 3;
                    c.f.b.a.b.a.b.a.i_2.a.a("Signing out");
                    c.f.b.a.b.a.b.a.i_2.a(appContext);
                    BasePendingResult result;
                    if (signOutLocally) {
                        Status status = Status.a;
                        O.a((Object) status, (Object) "Result must not be null");
                        result = new n(apiClient);
                        result.a((c.f.b.a.d.a.i_2) status);
                    } else {
                        result = apiClient.b(new j_2(apiClient));
                    }
                    // Slot 0 holds the client sign-out task and slot 1 holds the task chained on
                    // the context earlier.
                    tasks[0] = r.a(result);
                    tasks[1] = task;

                    // Waits for all sign-out tasks
                    if (tasks.length == 0) {
                        sa.b((Object) null);
                    } else {
                        Collection collection = Arrays.asList(tasks);
                        if (collection.isEmpty()) {
                            sa.b((Object) null);
                        } else {
                            // A null task throws before any task is registered, so none are
                            // registered at all.
                            for (Task pending : (Collection<Task>) collection) {
                                if (pending == null) {
                                    throw new NullPointerException("null tasks are not accepted");
                                }
                            }
                            D<Void> completion = new D<>();
                            int size = collection.size();
                            l countdown = new l(size, completion);
                            for (Task pending : (Collection<Task>) collection) {
                                sa.a(pending, countdown);
                            }
                        }
                    }

                    // The sign-in intent is built without waiting for the sign-out tasks. If the
                    // fragment is detached, getActivity returns null and nothing is launched.
                    FragmentActivity fragmentActivity = ((ComicAboutFragment) o).getActivity();
                    if (fragmentActivity != null) {
                        AuthUI authUI2 = AuthUI.getInstance();
                        AuthUI.c_2 signInIntentBuilder = authUI2.new c_2(null);
                        signInIntentBuilder.e = "https://app-hosting.example/privacy";
                        List<AuthUI.IdpConfig> providers = Arrays.asList(new AuthUI.IdpConfig[]{new AuthUI.IdpConfig.c_2().build()});

                        // The provider list is cleared and refilled. A provider added twice throws
                        // IllegalArgumentException naming its id. With the single provider here,
                        // that never fires.
                        signInIntentBuilder.c_4.clear();
                        for (AuthUI.IdpConfig idpConfig : providers) {
                            if (signInIntentBuilder.c_4.contains(idpConfig)) {
                                throw new IllegalArgumentException("Each provider can only be set once. " + idpConfig
                                        .a + " was set twice.");
                            }

                            signInIntentBuilder.c_4.add(idpConfig);
                        }

                        // When the flag is set, the first "password" provider is replaced by an
                        // email provider that carries the flag. The loop stops at the first match.
                        if (signInIntentBuilder.i != null) {
                            for (; index < signInIntentBuilder.c_4.size(); index++) {
                                if (signInIntentBuilder.c_4.get(index).a.equals("password")) {
                                    List<AuthUI.IdpConfig> providers1 = signInIntentBuilder.c_4;
                                    AuthUI.IdpConfig.Builder builder = new AuthUI.IdpConfig.EmailBuilder();
                                    boolean allowNewEmails = signInIntentBuilder.i;
                                    builder.b_5.putBoolean("extra_allow_new_emails", allowNewEmails);
                                    providers1.set(index, builder.build());
                                    break;
                                }
                            }
                        }

                        // An empty provider list falls back to a default email provider.
                        if (signInIntentBuilder.c_4.isEmpty()) {
                            signInIntentBuilder.c_4.add(new AuthUI.IdpConfig.EmailBuilder().build());
                        }

                        Context context1 = authUI2.e.c();
                        String appName = authUI2.e.d();
                        Intent signInIntent = KickoffActivity.a(context1, new c.e.a.a.a.b.c_2(appName, signInIntentBuilder
                                .c_4, signInIntentBuilder.b, signInIntentBuilder.a, signInIntentBuilder.d, signInIntentBuilder.e, signInIntentBuilder.f, signInIntentBuilder.g));

                        PrefKeysKt.getRequestCodeThird();
                        // onActivityResult receives 123 as the request code for this flow. The
                        // value from getRequestCodeThird is not used.
                        int requestCodeSign = 123;

                        fragmentActivity.startActivityForResult(signInIntent, requestCodeSign);
                    }
                    break;
            }
            case 2: ((ComicAboutFragment) o).openUrl("https://ko-fi.com/ExampleCreator");
                    break;
            case 3: ((ComicAboutFragment) o).openUrl("https://www.instagram.com/example_creator/");
                    break;
            case 4: ((ComicAboutFragment) o).openUrl("https://site.example/");
                    break;
            case 5: ((ComicAboutFragment) o).openUrl("https://play.google.com/store/apps/dev?id=0000000000000000000");
                    break;
            default:              throw null;
        }
    }
}
