/*
 * Shows the fragment's to-top button only when its content scroll view can move in some direction,
 * and hides it when the content fits entirely.
 */
package app.consent;

import app.databinding.FragmentGdprConsentBinding;

public final class ScrollCheckTask implements Runnable {
    public final GdprConsentFragment fragment;

    @Override
    public final void run() {
        FragmentGdprConsentBinding binding = this.fragment.getBinding();
        // Direction 1 probes downward and -1 upward.
        if (!binding.contentScroll.canScrollVertically(1) && !binding.contentScroll.canScrollVertically(-1)) {
            binding.toTopButton.hide();
        } else {
            binding.toTopButton.show();
        }

    }

    public ScrollCheckTask(final GdprConsentFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
