/*
 * Holds typed references to the apply button, the clearSelected text view and the chip group of
 * the category filter screen, and offers static inflate and bind helpers for its layout. All
 * helpers end in ViewDataBinding.inflateInternal or bind with
 * R.layout.sd_activity_category_filter, and those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

import com.google.android.material.chip.ChipGroup;

public abstract class SdActivityCategoryFilterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonApplyFilter;

  @NonNull
  public final AppCompatTextView clearSelected;

  @NonNull
  public final ChipGroup groupCategories;

  /**
   * The constructor is protected, so the views come from a subclass that located them in the
   * layout. The final fields keep these references fixed.
   */
  protected SdActivityCategoryFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton buttonApplyFilter, AppCompatTextView clearSelected,
      ChipGroup groupCategories) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonApplyFilter = buttonApplyFilter;
    this.clearSelected = clearSelected;
    this.groupCategories = groupCategories;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static SdActivityCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdActivityCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdActivityCategoryFilterBinding>inflateInternal(inflater, R.layout.sd_activity_category_filter, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the caller to attach the returned root view.
   */
  @NonNull
  public static SdActivityCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdActivityCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SdActivityCategoryFilterBinding>inflateInternal(inflater, R.layout.sd_activity_category_filter, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static SdActivityCategoryFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdActivityCategoryFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that view is the root of sd_activity_category_filter.
    return (SdActivityCategoryFilterBinding)bind(component, view, R.layout.sd_activity_category_filter);
  }
}
