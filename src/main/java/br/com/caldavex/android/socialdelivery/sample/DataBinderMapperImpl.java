/*
 * Resolves a layout resource id and a root view into a binding for the app's one bound layout. It
 * also converts tags to layout ids and variable ids to names. getDataBinder maps the resource id
 * to a local id through INTERNAL_LAYOUT_ID_LOOKUP and checks the root's tag before building the
 * binding; ids it doesn't know give null. The nested lookup tables fill in their static
 * initializers.
 */
package br.com.caldavex.android.socialdelivery.sample;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.sample.databinding.ActivityCreateAccountBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the sample app's layout resources to their binding classes and hands any other layout to the
 * mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not this app's.
   */
  private static final int LAYOUT_ACTIVITYCREATEACCOUNT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_account, LAYOUT_ACTIVITYCREATEACCOUNT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCREATEACCOUNT: {
          // Only the exact tag for this layout variant binds; any other tag throws
          // IllegalArgumentException.
          if ("layout/activity_create_account_0".equals(tag)) {
            return new ActivityCreateAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_account is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, a view array is only checked for a tag on its first view, and the result
    // is null either way.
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
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids outside 0 to 10.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The mappers of the libraries whose layouts this app binds or includes.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new br.com.caldavex.android.socialdelivery.DataBinderMapperImpl());
    result.add(new br.com.caldavex.android.socialpartner.DataBinderMapperImpl());
    return result;
  }

  /**
   * These ids must match the constants in BR, which uses the same numbering.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "background");
      sKeys.put(2, "dataObject");
      sKeys.put(3, "handler");
      sKeys.put(4, "iconLeft");
      sKeys.put(5, "showShadow");
      sKeys.put(6, "subtitle");
      sKeys.put(7, "textHtml");
      sKeys.put(8, "title");
      sKeys.put(9, "unnumbered");
      sKeys.put(10, "viewModel");
    }
  }

  /**
   * Maps a root tag back to its layout resource for getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_create_account_0", br.com.caldavex.android.socialdelivery.sample.R.layout.activity_create_account);
    }
  }
}
