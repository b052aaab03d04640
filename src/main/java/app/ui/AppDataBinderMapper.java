/*
 * Maps data binding layout resource ids to binding classes for five layouts. getDataBinder first
 * turns the resource id into a small local key through INTERNAL_LAYOUT_ID_LOOKUP, then uses the
 * root view's tag, which names the resource folder variant, to choose the binding class.
 * getLayoutId reverses this, going from a tag through LAYOUT_NAMES back to the resource id. The
 * local keys also index LAYOUT_NAMES, so the constants, the array and the static block must be
 * changed together.
 */
package app.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.comics.binding.AboutLayoutBindingImpl;
import app.comics.binding.ComicDetailBindingImpl;
import app.comics.binding.FavouritesLayoutBindingImpl;
import app.comics.binding.HolderComicBindingImpl;
import app.comics.binding.RewardedBindingImpl;
import app.comics.binding.ViewerLayoutAltBindingImpl;
import app.comics.binding.ViewerLayoutBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * The local keys start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * stay free to mean "layout not handled".
   */
  private static final int LAYOUT_FRAGMENTABOUT = 1;

  private static final int LAYOUT_FRAGMENTCOMICS = 2;

  private static final int LAYOUT_FRAGMENTCURRENT = 3;

  private static final int LAYOUT_FRAGMENTREWARDEDADS = 4;

  private static final int LAYOUT_HOLDERCOMIC = 5;

  /**
   * Keys are R.layout resource ids and values are local keys 1 to 5; the capacity of 5 matches the
   * five entries added in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  /**
   * Indexed by local key, so slot 0 is null and "fragment_about" sits at index 1; a new layout's
   * name must go at the index equal to its new constant.
   */
  private static final String[] LAYOUT_NAMES = {null, "fragment_about", "fragment_comics", "fragment_current", "fragment_rewarded_ads", "holder_comic"};

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(dae.extrafabulouscomics.R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dae.extrafabulouscomics.R.layout.fragment_comics, LAYOUT_FRAGMENTCOMICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dae.extrafabulouscomics.R.layout.fragment_current, LAYOUT_FRAGMENTCURRENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dae.extrafabulouscomics.R.layout.fragment_rewarded_ads, LAYOUT_FRAGMENTREWARDEDADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(dae.extrafabulouscomics.R.layout.holder_comic, LAYOUT_HOLDERCOMIC);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_current gives 3, while any resource id not put in the static
    // block gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means this mapper does not handle the layout. Returning null lets the mappers from
    // collectDependencies try it.
    if(localizedLayoutId > 0) {
      // The tag names the inflated folder variant, such as
      // "layout-sw480dp-land/fragment_current_0"; a known layout without a tag is an error rather
      // than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact expected tags, so a known layout with an unexpected tag
      // throws IllegalArgumentException instead of falling through to null.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new AboutLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMICS: {
          if ("layout/fragment_comics_0".equals(tag)) {
            return new FavouritesLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comics is invalid. Received: " + tag);
        }
        // fragment_current has three folder variants, each bound by a different class: the default
        // folder, sw480dp portrait and sw480dp landscape.
        case  LAYOUT_FRAGMENTCURRENT: {
          if ("layout/fragment_current_0".equals(tag)) {
            return new ViewerLayoutBindingImpl(component, view);
          }
          if ("layout-sw480dp-port/fragment_current_0".equals(tag)) {
            return new ComicDetailBindingImpl(component, view);
          }
          if ("layout-sw480dp-land/fragment_current_0".equals(tag)) {
            return new ViewerLayoutAltBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_current is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREWARDEDADS: {
          if ("layout/fragment_rewarded_ads_0".equals(tag)) {
            return new RewardedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rewarded_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERCOMIC: {
          if ("layout/holder_comic_0".equals(tag)) {
            return new HolderComicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_comic is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Tags have the form "<folder>/<layout>_0"; an unknown tag gives 0.
    if (tag == null || !tag.endsWith("_0") || tag.indexOf('/') < 0) {
      return 0;
    }
    // For "layout-sw480dp-port/fragment_current_0", the text after the first slash, without the
    // trailing "_0", is "fragment_current".
    String name = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
    // A linear scan over the five entries: a name match returns the resource id key, so every
    // folder variant of a layout resolves to the same R.layout id.
    for (int i = 0; i < INTERNAL_LAYOUT_ID_LOOKUP.size(); i++) {
      int layoutId = INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
      // valueAt is always between 1 and 5, so the null at index 0 of LAYOUT_NAMES is never
      // dereferenced.
      if (LAYOUT_NAMES[INTERNAL_LAYOUT_ID_LOOKUP.valueAt(i)].equals(name)) {
        return layoutId;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty root arrays return before the lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call, holding the base adapters mapper and
    // ConsentDataBinderMapper; the capacity of 2 matches the two adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.consent.ConsentDataBinderMapper());
    return result;
  }
}
