/*
 * Maps the consent fragment's layout to its generated binding class for the data binding library.
 * A static table registers that one layout. The lookup methods check a view's tag against the
 * single expected tag string before building the binding.
 */
package app.consent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.FragmentGdprConsentBindingImpl;

import dae.extrafabulouscomics.R;

import java.util.ArrayList;
import java.util.List;

public class ConsentDataBinderMapper extends DataBinderMapper {

    /**
     * Keyed by layout resource id. The value 1 is a local index that getDataBinder switches on,
     * and get returns 0 for any id not put here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // Zero means the layout was not registered here, so the method falls through and returns
        // null.
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            if(localizedLayoutId == 1) {
                if("layout/fragment_gdpr_consent_0".equals(tag)) {
                    return (ViewDataBinding)(new FragmentGdprConsentBindingImpl(bindingComponent, view));
                }

                throw new IllegalArgumentException("The tag for fragment_gdpr_consent is invalid. Received: " + tag);
            }
        }

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // Only the first view's tag is checked, and no binding is built for view arrays, so the
        // result is null in every case.
        if(view != null && view.length != 0 && layoutIds.get(layoutId) > 0) {
            if(view[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    @NonNull
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/fragment_gdpr_consent_0".equals(tag) ? R.layout.fragment_gdpr_consent : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    static {
        layoutIds.put(R.layout.fragment_gdpr_consent, 1);
    }
}
