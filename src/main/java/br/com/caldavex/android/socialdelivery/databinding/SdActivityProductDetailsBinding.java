/*
 * Exposes the fragment container, the loading view and the included toolbar binding of the product
 * details layout as final fields set by the constructor, with no view model variable. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.sd_activity_product_details, and
 * bind casts the result of ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;
import br.com.caldavex.android.socialpartner.custom.SPLoadingView;
import br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding;

/**
 * Holds the views of sd_activity_product_details: the toolbar and the container of the details fragment.
 */
public abstract class SdActivityProductDetailsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout listFragmentContainer;

  @NonNull
  public final SPLoadingView loading;

  @NonNull
  public final SpContentToolbarBinding toolbarContainer;

  /**
   * _localFieldCount sizes the array of observed fields that the superclass keeps;
   * toolbarContainer arrives as an already mapped child binding.
   */
  protected SdActivityProductDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout listFragmentContainer, SPLoadingView loading, SpContentToolbarBinding toolbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listFragmentContainer = listFragmentContainer;
    this.loading = loading;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  public static SdActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<SdActivityProductDetailsBinding>inflateInternal(inflater, R.layout.sd_activity_product_details, root, attachToRoot, component);
  }

  @NonNull
  public static SdActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<SdActivityProductDetailsBinding>inflateInternal(inflater, R.layout.sd_activity_product_details, null, false, component);
  }

  public static SdActivityProductDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdActivityProductDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the root of sd_activity_product_details.
    return (SdActivityProductDetailsBinding)bind(component, view, R.layout.sd_activity_product_details);
  }
}
