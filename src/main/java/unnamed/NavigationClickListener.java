/*
 * Handles clicks in a consent fragment with the action chosen by i. In every mode, o is the
 * GdprConsentFragment and is cast at click time.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.consent.ConsentItem;
import app.consent.GdprConsentFragment;

import kotlin.jvm.internal.Intrinsics;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

public final class NavigationClickListener implements View.OnClickListener {

    public NavigationClickListener(int i, Object o) {
        this.i = i;
        this.o = o;
    }

    public final int i;
    public final Object o;

    @Override
    public final void onClick(View v) {
        // Cases 0 to 2 all toggle the consent. Case 3 opens the request's link and case 4
        // scrolls the content to the top. Any other i throws.
        switch (this.i) {
            case 0: GdprConsentFragment.toggleConsent((GdprConsentFragment) o);
                    break;
            case 1: GdprConsentFragment.toggleConsent((GdprConsentFragment) o);
                    break;
            case 2: GdprConsentFragment.toggleConsent((GdprConsentFragment) o);
                    break;
            case 3:
                try {
                    GdprConsentFragment fragment = (GdprConsentFragment) o;
                    ConsentItem request = fragment.request;
                    // An unset request throws UninitializedPropertyAccessException, which none of
                    // the catches below handle.
                    if (request == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("request");
                        throw null;
                    }
                    // Parsing through URL and then URI checks the link before any Intent is built.
                    // A null link or one with a missing or unknown protocol throws
                    // MalformedURLException, which is caught and ignored, so the click does
                    // nothing.
                    URL url = new URL(request.url);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url.toURI().toString()));
                    fragment.startActivity(intent);
                } catch (MalformedURLException unused) {
                } catch (ActivityNotFoundException e) {
                    // If no activity handles the VIEW intent, the stack trace is printed and the
                    // click has no other effect.
                    e.printStackTrace();
                } catch (URISyntaxException e) {
                    // A URISyntaxException from toURI is checked but onClick cannot declare it, so
                    // sneakyThrow rethrows it unchanged.
                    throw sneakyThrow(e);
                }
                break;
            case 4: ((GdprConsentFragment) o).getBinding().contentScroll.smoothScrollTo(0, 0);
                    break;
            default: throw null;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked and erased, so the original throwable
        // propagates as is. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
