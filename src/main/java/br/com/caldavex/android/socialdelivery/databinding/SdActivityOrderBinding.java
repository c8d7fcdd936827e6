/*
 * Declares the public views of the order layout as final fields set once by the constructor, with
 * no view model variable. The static inflate overloads go through ViewDataBinding.inflateInternal
 * with R.layout.sd_activity_order, and bind casts the result of ViewDataBinding.bind. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import br.com.caldavex.android.socialdelivery.R;
import br.com.caldavex.android.socialpartner.custom.SPLoadingView;
import br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of sd_activity_order: the toolbar, the tab strip and the pager of the order pages.
 */
public abstract class SdActivityOrderBinding extends ViewDataBinding {
  @NonNull
  public final SPLoadingView loading;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final SpContentToolbarBinding toolbarContainer;

  /**
   * The implementation passes 1 as _localFieldCount, the slot observed for the toolbar binding.
   */
  protected SdActivityOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, SPLoadingView loading, ViewPager pager, TabLayout tabs, SpContentToolbarBinding toolbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.pager = pager;
    this.tabs = tabs;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  public static SdActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<SdActivityOrderBinding>inflateInternal(inflater, R.layout.sd_activity_order, root, attachToRoot, component);
  }

  @NonNull
  public static SdActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<SdActivityOrderBinding>inflateInternal(inflater, R.layout.sd_activity_order, null, false, component);
  }

  public static SdActivityOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdActivityOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of sd_activity_order for the cast to hold.
    return (SdActivityOrderBinding)bind(component, view, R.layout.sd_activity_order);
  }
}
