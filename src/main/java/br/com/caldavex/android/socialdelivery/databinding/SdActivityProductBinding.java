/*
 * Gives typed access to the two id-bearing views of the product layout, set once by the
 * constructor, with no variables or included bindings. The inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.sd_activity_product, and bind casts the result of
 * ViewDataBinding.bind. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.caldavex.android.socialdelivery.R;

/**
 * Holds the views of sd_activity_product: the product details list and the add-to-cart button.
 */
public abstract class SdActivityProductBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonAddCart;

  @NonNull
  public final RecyclerView itemDetailList;

  /**
   * The implementation passes 0 for _localFieldCount, because nothing is observed.
   */
  protected SdActivityProductBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton buttonAddCart, RecyclerView itemDetailList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddCart = buttonAddCart;
    this.itemDetailList = itemDetailList;
  }

  @NonNull
  public static SdActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<SdActivityProductBinding>inflateInternal(inflater, R.layout.sd_activity_product, root, attachToRoot, component);
  }

  @NonNull
  public static SdActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<SdActivityProductBinding>inflateInternal(inflater, R.layout.sd_activity_product, null, false, component);
  }

  public static SdActivityProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdActivityProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the root of sd_activity_product.
    return (SdActivityProductBinding)bind(component, view, R.layout.sd_activity_product);
  }
}
