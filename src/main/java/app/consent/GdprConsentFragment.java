/*
 * Shows one consent item in a data-bound layout, lets the user view and change it, and saves each
 * change. newInstance puts the item in the arguments, onCreate reads it back and gets the view
 * model, and onCreateView binds it, wires the click listeners and hides empty cards. submitRequest
 * is the common write path: it saves the item, replaces the matching entry in the view model's
 * list and rebinds the views. The item is marked viewed once the fragment becomes visible, either
 * at once if it is resumed or later when its view is created.
 */
package app.consent;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import app.databinding.FragmentGdprConsentBinding;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import unnamed.NavigationClickListener;

public final class GdprConsentFragment extends Fragment {

    /**
     * Set in onCreateView. getBinding and the other readers throw an uninitialized-property
     * exception while it is still null.
     */
    public FragmentGdprConsentBinding binding;
    public ConsentViewModel viewModel;

    /**
     * Read from the arguments in onCreate, so it is non-null from then on. The null branches below
     * throw instead of continuing.
     */
    public ConsentItem request;
    /**
     * Records that the fragment became visible to the user, so onCreateView can mark the item
     * viewed when visibility arrived before the view existed.
     */
    public boolean pendingSubmit;
    public HashMap viewCache;

    public final FragmentGdprConsentBinding getBinding() {
        FragmentGdprConsentBinding dataBinding = this.binding;
        if(dataBinding != null) {
            return dataBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final ConsentItem getRequest() {
        ConsentItem consentItem = this.request;
        if(consentItem != null) {
            return consentItem;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts as not visible, so the item is marked viewed only after a later call passes true.
        setUserVisibleHint(false);

        // Scoped to this fragment, so the provider returns the same instance for as long as this
        // fragment's scope lives.
        ViewModel viewModel = ViewModelProviders.of(this).get(ConsentViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…entViewModel::class.java)");
        this.viewModel = (ConsentViewModel)viewModel;
        Bundle bundle = getArguments();
        // Missing arguments or a missing ConsentRequest entry throws a NullPointerException here,
        // so the fragment must be created through newInstance or with the same key.
        if(bundle != null) {
            Parcelable parcelable = bundle.getParcelable("ConsentRequest");
            if(parcelable != null) {
                this.request = (ConsentItem)parcelable;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root view itself.
        FragmentGdprConsentBinding inflated = FragmentGdprConsentBinding.inflate(inflater, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "FragmentGdprConsentBindi…flater, container, false)");
        this.binding = inflated;
        FragmentGdprConsentBinding dataBinding = this.binding;
        if(dataBinding != null) {
            ConsentItem item = this.request;
            if(item != null) {
                // Bindings are executed immediately so the views hold the item's values before
                // cards are hidden and the root is returned.
                dataBinding.setState(item);
                ((ViewDataBinding)this.binding).executePendingBindings();
                // Each control gets its own NavigationClickListener, built from a distinct index
                // from 0 to 4 and this fragment.
                this.binding.consentSwitch.setOnClickListener(new NavigationClickListener(0, this));
                this.binding.consentCard.setOnClickListener(new NavigationClickListener(1, this));
                this.binding.consentIcon.setOnClickListener(new NavigationClickListener(2, this));
                NavigationClickListener moreInformationListener = new NavigationClickListener(3, this);
                this.binding.moreInformationButton.setOnClickListener(moreInformationListener);
                item = this.request;
                if(item != null) {
                    // Hide the cards whose text is empty
                    if(TextUtils.isEmpty(item.what)) {
                        dataBinding = this.binding;
                        if(dataBinding != null) {
                            FrameLayout layout = dataBinding.whatCard;
                            Intrinsics.checkExpressionValueIsNotNull(layout, "binding.whatCard");
                            // 8 is View.GONE, so the card takes no space in the layout rather than
                            // just being invisible. The what, URL and why-needed cards are checked
                            // separately, so an item with all three empty shows none of them.
                            layout.setVisibility(8);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }

                    item = this.request;
                    if(item != null) {
                        if(TextUtils.isEmpty(item.url)) {
                            dataBinding = this.binding;
                            if(dataBinding != null) {
                                FrameLayout layout = dataBinding.moreInformationCard;
                                Intrinsics.checkExpressionValueIsNotNull(layout, "binding.moreInformationCard");
                                layout.setVisibility(8);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }

                        item = this.request;
                        if(item != null) {
                            if(TextUtils.isEmpty(item.whyNeeded)) {
                                dataBinding = this.binding;
                                if(dataBinding != null) {
                                    FrameLayout layout = dataBinding.whyNeededCard;
                                    Intrinsics.checkExpressionValueIsNotNull(layout, "binding.whyNeededCard");
                                    layout.setVisibility(8);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }

                            this.binding.toTopButton.setOnClickListener(new NavigationClickListener(4, this));
                            // Handles a visible hint that came while the fragment was not resumed.
                            // The item is marked viewed and saved now that the binding exists,
                            // which submitRequest needs for its rebind.
                            if(this.pendingSubmit) {
                                ConsentItem pendingItem = this.request;
                                if(pendingItem != null) {
                                    pendingItem.viewed = true;
                                    this.submitRequest();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("request");
                                    throw null;
                                }
                            }

                            ViewDataBinding rootBinding = this.binding;
                            if(rootBinding != null) {
                                return rootBinding.getRoot();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("request");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("request");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("request");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("request");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentGdprConsentBinding dataBinding = this.binding;
        if(dataBinding != null) {
            // Posted to the scroll view's message queue, so ScrollCheckTask runs later on the main
            // thread rather than inside onResume.
            dataBinding.contentScroll.post((Runnable)(new ScrollCheckTask(this)));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache may never have been created, so a null map is skipped.
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A false hint changes nothing, and pendingSubmit is not cleared here, so an earlier true
        // value still stands.
        if(isVisibleToUser) {
            this.pendingSubmit = isVisibleToUser;
            // When resumed, the item is marked viewed and submitted at once. Otherwise only
            // pendingSubmit is recorded for onCreateView to act on.
            if(isResumed()) {
                ConsentItem consentItem = this.request;
                if(consentItem != null) {
                    consentItem.viewed = true;
                    this.submitRequest();
                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("request");
                throw null;
            }
        }

    }

    /**
     * Flips consentGiven with XOR, so true becomes false and false becomes true, and saves through
     * submitRequest so each call persists the new value.
     */
    public static final void toggleConsent(@NonNull GdprConsentFragment fragment) {
        ConsentItem consentItem = fragment.request;
        if(consentItem != null) {
            consentItem.consentGiven ^= true;
            fragment.submitRequest();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("request");
            throw null;
        }
    }

    /**
     * Save, update and rebind run in this order: the item is written using the context, then the
     * view model entry with the same id is replaced by this item, then the binding is refreshed.
     * requireContext throws if the fragment is not attached. A missing view model or binding
     * throws before the later steps run, after the save has already happened.
     */
    public final void submitRequest() {
        ConsentItem consentItem = this.request;
        if(consentItem != null) {
            Context context = this.requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
            consentItem.save(context);
            ConsentViewModel model = this.viewModel;
            if(model != null) {
                ConsentItem current = this.request;
                if(current != null) {
                    model.updateRequest(current);

                    FragmentGdprConsentBinding dataBinding = this.binding;
                    if(dataBinding != null) {
                        // Rebind so the views show the changed request
                        dataBinding.setState(dataBinding.getState());
                        dataBinding.executePendingBindings();
                        return;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                Intrinsics.throwUninitializedPropertyAccessException("request");
                throw null;
            }

            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        Intrinsics.throwUninitializedPropertyAccessException("request");
        throw null;
    }

    /**
     * Packs the item into the arguments under the key that onCreate reads, so it comes back with
     * the fragment's arguments when the system recreates the fragment.
     */
    @NonNull
    public static final GdprConsentFragment newInstance(@NonNull ConsentItem request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        GdprConsentFragment fragment = new GdprConsentFragment();
        Bundle args = new Bundle();
        args.putParcelable("ConsentRequest", (Parcelable)request);
        fragment.setArguments(args);
        return fragment;
    }
}
