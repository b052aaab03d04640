/*
 * Declares the view fields and the state accessor for the consent screen layout, and inflates that
 * layout through the data binding library. The subclass below hands each view to the constructor,
 * which assigns all fourteen fields once. That subclass implements setState to store the item in
 * mState and schedule a rebind; getState only reads the field back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.consent.ConsentItem;

import dae.extrafabulouscomics.R;

public abstract class FragmentGdprConsentBinding extends ViewDataBinding {
  public final TextView consentCaption;

  public final CardView consentCard;

  public final ImageView consentIcon;

  public final SwitchCompat consentSwitch;

  public final ScrollView contentScroll;

  public final TextView headlineText;

  public final Button moreInformationButton;

  public final CardView moreInformationCard;

  public final TextView subtitleText;

  public final FloatingActionButton toTopButton;

  public final TextView whatText;

  public final CardView whatCard;

  public final TextView whyNeededText;

  public final CardView whyNeededCard;

  /**
   * The current consent item, null until setState is first called; both getState and the
   * subclass's binding pass read it.
   */
  public ConsentItem mState;

  // consentLabel is passed in but not kept as a field
  public FragmentGdprConsentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headlineText, SwitchCompat consentSwitch, CardView consentCard, TextView consentLabel,
      ScrollView contentScroll, TextView subtitleText, Button moreInformationButton,
      CardView moreInformationCard, TextView consentCaption, ImageView consentIcon,
      TextView whyNeededText, FloatingActionButton toTopButton, TextView whatText, CardView whatCard,
      CardView whyNeededCard) {
    // _localFieldCount is the number of observable objects the binding tracks; the subclass passes
    // zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.headlineText = headlineText;
    this.consentSwitch = consentSwitch;
    this.consentCard = consentCard;
    this.contentScroll = contentScroll;
    this.subtitleText = subtitleText;
    this.moreInformationButton = moreInformationButton;
    this.moreInformationCard = moreInformationCard;
    this.consentCaption = consentCaption;
    this.consentIcon = consentIcon;
    this.whyNeededText = whyNeededText;
    this.toTopButton = toTopButton;
    this.whatText = whatText;
    this.whatCard = whatCard;
    this.whyNeededCard = whyNeededCard;
  }

  /**
   * Implementations must store the item where getState and the binding pass can read it, then
   * request a rebind; the views change only when bindings next execute.
   */
  public abstract void setState(ConsentItem state);

  public ConsentItem getState() {
    return mState;
  }

  public static FragmentGdprConsentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set globally on DataBindingUtil, or null
    // if none was set.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // DataBindingUtil.inflate returns the generic binding type, so the cast depends on this layout
    // being generated into this class; with attachToRoot false, the caller must add the root view
    // itself.
    return (FragmentGdprConsentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_gdpr_consent, root, attachToRoot,
        component);
  }
}
