/*
 * Declares the typed references to the search screen's views and the static ways to obtain them.
 * inflate builds a new tree from sd_activity_search, and bind wraps a tree that already exists.
 * Both routes end in the superclass helpers with that layout id, and the forms without a component
 * use DataBindingUtil.getDefaultComponent(). The fields are final and are filled once by the
 * protected constructor from the subclass.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.caldavex.android.socialdelivery.R;

/**
 * Holds the views of sd_activity_search: the search toolbar, the result and history panels and the cart bar.
 */
public abstract class SdActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout currentOrderFragmentContainer;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final FrameLayout listFragmentContainer;

  @NonNull
  public final LinearLayout searchNotFound;

  /**
   * searchView and toolbar are the appcompat classes, as the imports show, not the android.widget
   * classes with the same names.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameters are in alphabetical field order. The subclass maps its slots to them, so a view
   * added here also needs a matching cast there.
   */
  protected SdActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout currentOrderFragmentContainer, LinearLayout emptyView, RecyclerView historyRecyclerView, LinearLayout layoutHistory, FrameLayout listFragmentContainer, LinearLayout searchNotFound, SearchView searchView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentOrderFragmentContainer = currentOrderFragmentContainer;
    this.emptyView = emptyView;
    this.historyRecyclerView = historyRecyclerView;
    this.layoutHistory = layoutHistory;
    this.listFragmentContainer = listFragmentContainer;
    this.searchNotFound = searchNotFound;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SdActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdActivitySearchBinding>inflateInternal(inflater, R.layout.sd_activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static SdActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attaching, the returned tree has no parent.
    return ViewDataBinding.<SdActivitySearchBinding>inflateInternal(inflater, R.layout.sd_activity_search, null, false, component);
  }

  public static SdActivitySearchBinding bind(@NonNull View view) {
    // view should be the root of a tree from sd_activity_search, since the lookup uses that layout
    // id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (SdActivitySearchBinding)bind(component, view, R.layout.sd_activity_search);
  }
}
