/*
 * Handles clicks on the about screen, chosen by i. Most modes open an external page through the
 * fragment's openUrl, and mode 1 signs the user out and then starts the sign-in flow again. o must
 * be the ComicAboutFragment and is cast on each click.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.comic.ui.ComicAboutFragment;
import app.consent.util.PrefKeysKt;

import com.firebase.ui.auth.AuthUI;

import java.util.Arrays;
import java.util.List;

public final class SettingsClickListener implements View.OnClickListener {

    public SettingsClickListener(int i, Object o) {
        this.i = i;
        this.o = o;
    }

    public final int i;
    public final Object o;

    @Override
    public final void onClick(View v) {
        // Mode 1 is the only one that checks whether the fragment is still attached. The URL modes
        // cast o and call openUrl directly.
        switch (this.i) {
            case 0: ((ComicAboutFragment) o).openUrl("https://www.patreon.com/ExampleCreator");
                    break;
            case 1: {
                    // Signs out of Firebase and the identity providers, then starts the sign-in flow
                    AuthUI authUI = AuthUI.getInstance();
                    // requireContext throws IllegalStateException when the fragment is not
                    // attached, so a click after detaching fails here before any sign-out.
                    Context context = ((ComicAboutFragment) o).requireContext();
                    authUI.signOut(context);

                    // The sign-in intent is built without waiting for the sign-out. If the
                    // fragment is detached, getActivity returns null and nothing is launched.
                    FragmentActivity fragmentActivity = ((ComicAboutFragment) o).getActivity();
                    if (fragmentActivity != null) {
                        // Only the email provider is listed, so the sign-in screen offers email
                        // sign-in alone.
                        List<AuthUI.IdpConfig> providers = Arrays.asList(new AuthUI.IdpConfig[]{new AuthUI.IdpConfig.EmailBuilder().build()});
                        AuthUI authUI2 = AuthUI.getInstance();
                        // The built intent carries the provider list and the privacy policy link
                        // into the FirebaseUI sign-in activity.
                        Intent signInIntent = authUI2.createSignInIntentBuilder()
                                .setAvailableProviders(providers)
                                .setPrivacyPolicyUrl("https://app-hosting.example/privacy")
                                .build();

                        // onActivityResult receives 123 as the request code for this flow. The
                        // value comes from getRequestCodeThird.
                        int requestCodeSign = PrefKeysKt.getRequestCodeThird();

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
            // Any i outside 0 to 5 throws NullPointerException.
            default:              throw null;
        }
    }
}
