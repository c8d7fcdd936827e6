/*
 * Declares the typed view references for the current-order snack layout and static methods that
 * inflate or bind it. Every overload resolves to ViewDataBinding.inflateInternal or bind with the
 * sd_fragment_current_order_snack layout. When no component is given, the overloads pass
 * DataBindingUtil's default component. The views themselves are supplied by a subclass through the
 * protected constructor, which stores each one in a final field.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

public abstract class SdFragmentCurrentOrderSnackBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final AppCompatTextView currentOrderAmount;

  @NonNull
  public final AppCompatTextView currentOrderCount;

  @NonNull
  public final AppCompatTextView currentOrderCountNumber;

  @NonNull
  public final AppCompatTextView currentOrderCurrency;

  @NonNull
  public final AppCompatImageView iconOrderCount;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final RelativeLayout layoutCount;

  @NonNull
  public final AppCompatTextView tvGoToOrder;

  protected SdFragmentCurrentOrderSnackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contentContainer,
      AppCompatTextView currentOrderAmount, AppCompatTextView currentOrderCount,
      AppCompatTextView currentOrderCountNumber, AppCompatTextView currentOrderCurrency,
      AppCompatImageView iconOrderCount, LinearLayout layoutAmount, RelativeLayout layoutCount,
      AppCompatTextView tvGoToOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.currentOrderAmount = currentOrderAmount;
    this.currentOrderCount = currentOrderCount;
    this.currentOrderCountNumber = currentOrderCountNumber;
    this.currentOrderCurrency = currentOrderCurrency;
    this.iconOrderCount = iconOrderCount;
    this.layoutAmount = layoutAmount;
    this.layoutCount = layoutCount;
    this.tvGoToOrder = tvGoToOrder;
  }

  @NonNull
  public static SdFragmentCurrentOrderSnackBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdFragmentCurrentOrderSnackBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<SdFragmentCurrentOrderSnackBinding>inflateInternal(inflater, R.layout.sd_fragment_current_order_snack, root, attachToRoot, component);
  }

  @NonNull
  public static SdFragmentCurrentOrderSnackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdFragmentCurrentOrderSnackBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<SdFragmentCurrentOrderSnackBinding>inflateInternal(inflater, R.layout.sd_fragment_current_order_snack, null, false, component);
  }

  /**
   * Wraps an already inflated view. It must be inflated from the snack layout, because that layout
   * id is passed to bind.
   */
  public static SdFragmentCurrentOrderSnackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdFragmentCurrentOrderSnackBinding bind(@NonNull View view, Object component) {
    return (SdFragmentCurrentOrderSnackBinding)bind(component, view, R.layout.sd_fragment_current_order_snack);
  }
}
