/*
 * Builds the fixed list of consent entries. The constructor reads a title, category, what and why
 * string from resources for each of five entries and appends them in order, age first and ads
 * last. The lookup overrides narrow their Object argument to ConsentItem before delegating to
 * ArrayList, so arguments of other types never reach the element comparison.
 */
package app.consent.items;

import android.content.Context;

import app.consent.ConsentItem;

import dae.extrafabulouscomics.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ConsentItemList extends ArrayList<ConsentItem> {
    /**
     * Kept after construction, but the resource strings are read from it only once, so a later
     * configuration change does not relabel existing entries.
     */
    public final Context context;

    @Override
    public final boolean contains(final Object element) {
        // Any argument that is not a ConsentItem, null included, answers false without scanning,
        // even if a null element had been added.
        if (element instanceof app.consent.ConsentItem) {
            return super.contains((ConsentItem)element);
        }
        return false;
    }

    @Override
    public final int indexOf(final Object element) {
        // Non-ConsentItem or null arguments give -1, the same value ArrayList uses for an absent
        // element.
        if (element instanceof app.consent.ConsentItem) {
            return super.indexOf((ConsentItem)element);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(final Object element) {
        // Same guard as indexOf, so a mismatched type reads as not found.
        if (element instanceof app.consent.ConsentItem) {
            return super.lastIndexOf((ConsentItem)element);
        }
        return -1;
    }

    @Override
    public final boolean remove(final Object element) {
        // A mismatched or null argument returns false and leaves the list unchanged.
        if (element instanceof app.consent.ConsentItem) {
            return super.remove((ConsentItem)element);
        }
        return false;
    }

    @Override
    public final int size() {
        // Plain delegation; right after construction this is five, until entries are added or
        // removed.
        return super.size();
    }

    public ConsentItemList(final Context context) {
        super();
        // A null context fails in the parameter check before any entry is added, so no half-filled
        // list is produced.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        } else {
            this.context = context;
            String title = this.context.getString(R.string.age_title);
            // Each getString result is checked for null, so a missing string fails here, during
            // construction, with the expression text in the error.
            Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.age_title)");
            String category = this.context.getString(R.string.age_category);
            Intrinsics.checkExpressionValueIsNotNull(category, "context.getString(R.string.age_category)");
            String what = this.context.getString(R.string.age_what);
            Intrinsics.checkExpressionValueIsNotNull(what, "context.getString(R.string.age_what)");
            String why = this.context.getString(R.string.age_why);
            Intrinsics.checkExpressionValueIsNotNull(why, "context.getString(R.string.age_why)");
            // Arguments run id, two false flags, a fourth flag, a date, the four texts and a link;
            // the fourth flag is true only for this entry and ADMOB_1.
            this.add(new ConsentItem("AGE_16_1", false, false, true, "2018-05-11", title, category, what, why, "https://gdpr-info.eu/art-8-gdpr/"));

            // Reassigning the locals does not touch the entry just added, because that entry
            // already holds the previous string references.
            title = this.context.getString(R.string.fb_stats_title);
            Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.fb_stats_title)");
            category = this.context.getString(R.string.fb_stats_category);
            Intrinsics.checkExpressionValueIsNotNull(category, "context.getString(R.string.fb_stats_category)");
            what = this.context.getString(R.string.fb_stats_what);
            Intrinsics.checkExpressionValueIsNotNull(what, "context.getString(R.string.fb_stats_what)");
            why = this.context.getString(R.string.fb_stats_why);
            Intrinsics.checkExpressionValueIsNotNull(why, "context.getString(R.string.fb_stats_why)");
            this.add(new ConsentItem("FIREBASE_STATISTICS_1", false, false, false, "2018-05-11", title, category, what, why, "https://firebase.google.com/support/privacy/"));

            title = this.context.getString(R.string.fb_crash_title);
            Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.fb_crash_title)");
            category = this.context.getString(R.string.fb_crash_category);
            Intrinsics.checkExpressionValueIsNotNull(category, "context.getString(R.string.fb_crash_category)");
            what = this.context.getString(R.string.fb_crash_what);
            Intrinsics.checkExpressionValueIsNotNull(what, "context.getString(R.string.fb_crash_what)");
            why = this.context.getString(R.string.fb_crash_why);
            Intrinsics.checkExpressionValueIsNotNull(why, "context.getString(R.string.fb_crash_why)");
            this.add(new ConsentItem("FIREBASE_CRASH_1", false, false, false, "2018-05-11", title, category, what, why, "https://firebase.google.com/support/privacy"));

            title = this.context.getString(R.string.fb_messaging_title);
            Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.fb_messaging_title)");
            category = this.context.getString(R.string.fb_messaging_category);
            Intrinsics.checkExpressionValueIsNotNull(category, "context.getString(R.string.fb_messaging_category)");
            what = this.context.getString(R.string.fb_messaging_what);
            Intrinsics.checkExpressionValueIsNotNull(what, "context.getString(R.string.fb_messaging_what)");
            why = this.context.getString(R.string.fb_messaging_why);
            Intrinsics.checkExpressionValueIsNotNull(why, "context.getString(R.string.fb_messaging_why)");
            this.add(new ConsentItem("NOTIFICATIONS_1", false, false, false, "2018-05-11", title, category, what, why, "https://firebase.google.com/support/privacy"));

            title = this.context.getString(R.string.fb_ads_title);
            Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.fb_ads_title)");
            category = this.context.getString(R.string.fb_ads_category);
            Intrinsics.checkExpressionValueIsNotNull(category, "context.getString(R.string.fb_ads_category)");
            what = this.context.getString(R.string.fb_ads_what);
            Intrinsics.checkExpressionValueIsNotNull(what, "context.getString(R.string.fb_ads_what)");
            why = this.context.getString(R.string.fb_ads_why);
            Intrinsics.checkExpressionValueIsNotNull(why, "context.getString(R.string.fb_ads_why)");
            // Appended last, so it sits at index 4; any code that reads entries by position
            // depends on this order.
            this.add(new ConsentItem("ADMOB_1", false, false, true, "2018-05-11", title, category, what, why, "https://firebase.google.com/support/privacy"));
        }
    }
}
