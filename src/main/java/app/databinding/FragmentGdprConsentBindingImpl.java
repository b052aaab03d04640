/*
 * Fills the consent screen's views from a ConsentItem using dirty flags. setState stores the item,
 * sets bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2. executeBindings later
 * takes and clears the flags under the object lock. When either bit is set, it reads each item
 * field once and writes all views together. mDirtyFlags is the state shared between callers of
 * setState and the thread running bindings, and each method here reads or writes it inside
 * synchronized(this).
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.consent.ConsentItem;
import app.consent.ViewIds;

import dae.extrafabulouscomics.R;

public class FragmentGdprConsentBindingImpl extends FragmentGdprConsentBinding  {

    /**
     * Maps each view id to its slot in the bindings array: mapBindings puts these views at slots
     * 10 to 17. The root (slot 0) and the views that carry expressions (slots 1 to 9) come first.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.contentScroll, 10);
        sViewsWithIds.put(ViewIds.consentCard, 11);
        sViewsWithIds.put(ViewIds.consentLabel, 12);
        sViewsWithIds.put(ViewIds.whyNeededCard, 13);
        sViewsWithIds.put(ViewIds.whatCard, 14);
        sViewsWithIds.put(ViewIds.moreInformationCard, 15);
        sViewsWithIds.put(ViewIds.moreInformationButton, 16);
        sViewsWithIds.put(ViewIds.toTop, 17);
    }
    /**
     * Views with expressions but no id, reachable only through these fields: the root layout and
     * the text views in slots 6 and 7.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final android.widget.TextView mboundView6;
    public final android.widget.TextView mboundView7;
    // bit 0x1: state changed, bit 0x2: invalidate all
    public long mDirtyFlags = -1L;

    public FragmentGdprConsentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and fills 18 slots, which the private constructor casts
        // to each view type; if a layout edit changes a view's type or slot, these casts fail at
        // runtime.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private FragmentGdprConsentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[13]
            );
        // Clearing the tags removes the layout markers mapBindings used to find the expression
        // views in slots 0 to 9.
        this.headlineText.setTag(null);
        this.consentSwitch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.subtitleText.setTag(null);
        this.consentCaption.setTag(null);
        this.consentIcon.setTag(null);
        this.whyNeededText.setTag(null);
        this.whatText.setTag(null);
        // Storing the binding under the dataBinding tag lets DataBindingUtil.getBinding(root)
        // return this instance later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Invalidate all binding expressions (initial invalid-data evaluation)
        invalidateAll();
    }

    /**
     * With a null state every local keeps its default: texts null, consentGiven and required
     * false. The icon then shows the blank circle with the not-consented description, the caption
     * is GONE with the not-required text, and the slot 6 view is VISIBLE.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a setState arriving mid-pass sets
        // bit 0x1 again and causes another pass instead of being lost.
        synchronized(this) {
            // Save all the dirty status flags and reset the dirty field to 0
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stateRequiredViewINVISIBLEViewGONE = 0;
        Drawable stateConsentedR1Drawable_ic_checkbox_blank_circle_outline_black_36dpR1Drawable_ic_check_circle_outline_black_36dp = null;
        java.lang.String stateRequiredViewContentDescriptionR1String_gdpr_caption_requiredStateRequiredViewContentDescriptionR1String_gdpr_caption_not_required = null;
        java.lang.String stateWhatTitle = null;
        // The item is read once into a local, so a concurrent setState cannot mix fields from two
        // items within this pass.
        ConsentItem state = mState;
        boolean stateRequired = false;
        java.lang.String stateHeadline = null;
        java.lang.String stateSubtitle = null;
        java.lang.String stateWhyNeeded = null;
        boolean stateConsented = false;
        java.lang.String stateConsentedViewContentDescriptionR1String_gdpr_image_alt_is_consentedStateConsentedViewContentDescriptionR1String_gdpr_image_alt_is_not_consented = null;
        java.lang.String stateWhat = null;
        int viewConsentMoreInformationViewVISIBLEViewGONE = 0;

        // Either bit 0x1 (new item) or bit 0x2 (invalidate all) triggers recomputing every value
        // below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (state != null) {
                    // read state.consentGiven
                    stateConsented = state.consentGiven;
                    // read state.date
                    stateWhatTitle = state.date;
                    // read state.category
                    stateSubtitle = state.category;
                    // read state.whyNeeded
                    stateWhyNeeded = state.whyNeeded;
                    // read state.what
                    stateWhat = state.what;
                    // read state.title
                    stateHeadline = state.title;
                    // read state.required
                    stateRequired = state.required;
                }
            // The higher bits set in these blocks record which branch each condition took; they go
            // only into the local copy, and the later checks test just 0x3.
            if((dirtyFlags & 0x3L) != 0) {
                if(stateConsented) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(stateConsented) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(stateRequired) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x100L;
                }
            }

                // read state.consented ? @drawable/ic_check_circle_outline_black_36dp : @drawable/ic_checkbox_blank_circle_outline_black_36dp
                stateConsentedR1Drawable_ic_checkbox_blank_circle_outline_black_36dpR1Drawable_ic_check_circle_outline_black_36dp = ViewDataBinding.getDrawableFromResource(this.consentIcon, stateConsented ? R.drawable.ic_check_circle_outline_black_36dp : R.drawable.ic_checkbox_blank_circle_outline_black_36dp);
                // read state.consented ? @string/gdpr_image_alt_is_consented : @string/gdpr_image_alt_is_not_consented
                stateConsentedViewContentDescriptionR1String_gdpr_image_alt_is_consentedStateConsentedViewContentDescriptionR1String_gdpr_image_alt_is_not_consented = this.consentIcon.getResources().getString(stateConsented ? R.string.gdpr_image_alt_is_consented : R.string.gdpr_image_alt_is_not_consented);
                // read state.required ? View.VISIBLE : View.GONE
                stateRequiredViewINVISIBLEViewGONE = stateRequired ? View.VISIBLE : View.GONE;
                // read state.required ? @string/gdpr_caption_required : @string/gdpr_caption_not_required
                stateRequiredViewContentDescriptionR1String_gdpr_caption_requiredStateRequiredViewContentDescriptionR1String_gdpr_caption_not_required = this.consentCaption.getResources().getString(stateRequired ? R.string.gdpr_caption_required : R.string.gdpr_caption_not_required);
        }
        // This block runs after the caption's visibility and text were computed, so overriding
        // stateRequired here affects only the slot 6 view; moving it earlier would show the
        // required caption for every consented item. Example: consentGiven true and required false
        // give the check icon, the caption GONE and the slot 6 view GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // the hint is hidden for required items and once consent is given
            if (stateConsented) {
                stateRequired = true;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(stateRequired) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                viewConsentMoreInformationViewVISIBLEViewGONE = stateRequired ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.headlineText, stateHeadline);
            // The switch is written only when it differs from the item, so a switch that already
            // matches is left untouched.
            if (this.consentSwitch.isChecked() != stateConsented) {
                this.consentSwitch.setChecked(stateConsented);
            }
            this.mboundView6.setVisibility(viewConsentMoreInformationViewVISIBLEViewGONE);
            // The slot 7 text view shows the item's date, whatever the local's name suggests.
            TextViewBindingAdapter.setText(this.mboundView7, stateWhatTitle);
            TextViewBindingAdapter.setText(this.subtitleText, stateSubtitle);
            TextViewBindingAdapter.setText(this.consentCaption, stateRequiredViewContentDescriptionR1String_gdpr_caption_requiredStateRequiredViewContentDescriptionR1String_gdpr_caption_not_required);
            this.consentCaption.setVisibility(stateRequiredViewINVISIBLEViewGONE);
            this.consentIcon.setImageDrawable(stateConsentedR1Drawable_ic_checkbox_blank_circle_outline_black_36dpR1Drawable_ic_check_circle_outline_black_36dp);
            TextViewBindingAdapter.setText(this.whyNeededText, stateWhyNeeded);
            TextViewBindingAdapter.setText(this.whatText, stateWhat);
            // getBuildSdkInt reports the device's API level; below 4, the icon keeps whatever
            // description it already had.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                 this.consentIcon.setContentDescription(stateConsentedViewContentDescriptionR1String_gdpr_image_alt_is_consentedStateConsentedViewContentDescriptionR1String_gdpr_image_alt_is_not_consented);
            }
        }
    }

    /**
     * Stores the item before raising bit 0x1, so the pass the flag triggers reads the new item.
     * notifyPropertyChanged(1) tells property listeners that the state variable changed, and
     * requestRebind schedules executeBindings instead of running it now.
     */
    @Override
    public void setState(ConsentItem state) {
        this.mState = state;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Lets generic callers set variables by id; any id other than 1 returns false and leaves the
     * binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the state variable, the one this layout declares.
        if (variableId == 1) {
            setState((ConsentItem) variable);
            return true;
        }
        return false;
    }

    /**
     * No observable fields are registered (the local field count given to the base is zero), so
     * there is no field change to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * True after construction until the first pass, and after any setState or invalidateAll until
     * the next pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces the flags with 0x2 rather than OR-ing it in; because executeBindings treats 0x1 and
     * 0x2 alike, dropping a pending 0x1 loses nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
