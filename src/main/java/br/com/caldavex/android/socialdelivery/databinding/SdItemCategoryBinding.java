/*
 * Exposes the one text view of the sd_item_category layout and offers static factories that either
 * inflate that layout or wrap a view that is already inflated. Every factory reaches
 * ViewDataBinding with R.layout.sd_item_category, and that call selects the concrete binding for
 * the layout, so callers read the label through categoryLabel instead of looking it up by id.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

/**
 * Holds the views of sd_item_category: the category name.
 */
public abstract class SdItemCategoryBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so it points at the same view for the whole life of the
   * binding.
   */
  @NonNull
  public final AppCompatTextView categoryLabel;

  protected SdItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView categoryLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryLabel = categoryLabel;
  }

  @NonNull
  public static SdItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and takes the shared path: attachToRoot true adds the new
    // view to root, false uses root only to build layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdItemCategoryBinding>inflateInternal(inflater, R.layout.sd_item_category, root, attachToRoot, component);
  }

  @NonNull
  public static SdItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the view comes back detached and without container
    // layout params.
    return ViewDataBinding.<SdItemCategoryBinding>inflateInternal(inflater, R.layout.sd_item_category, null, false, component);
  }

  public static SdItemCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdItemCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated sd_item_category, since the result is cast to
    // this type.
    return (SdItemCategoryBinding)bind(component, view, R.layout.sd_item_category);
  }
}
