/*
 * Wraps the sd_item_order layout in a typed object that exposes seven views: a content container;
 * the id, date, establishment, status and amount labels; and a divider. Callers get it by
 * inflating the layout through an inflate overload or by wrapping an existing view with bind. The
 * overloads without a component hand DataBindingUtil's default to their deprecated counterparts,
 * and ViewDataBinding resolves the concrete class from the layout id on either path.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

/**
 * Holds the views of sd_item_order: the order number, date, establishment, status, amount and divider.
 */
public abstract class SdItemOrderBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so widget-specific calls on it need a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView orderAmountLabel;

  /**
   * An inner LinearLayout held apart from the root view.
   */
  @NonNull
  public final LinearLayout orderContent;

  @NonNull
  public final AppCompatTextView orderDateLabel;

  @NonNull
  public final AppCompatTextView orderEstablishmentLabel;

  @NonNull
  public final AppCompatTextView orderIdLabel;

  @NonNull
  public final AppCompatTextView orderStatusLabel;

  /**
   * The parameters follow the alphabetical order of the field names, divider first and
   * orderStatusLabel last, not the on-screen order. Five of them are AppCompatTextView, so passing
   * them out of order would put labels in the wrong fields without any cast error.
   */
  protected SdItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, AppCompatTextView orderAmountLabel, LinearLayout orderContent, AppCompatTextView orderDateLabel, AppCompatTextView orderEstablishmentLabel, AppCompatTextView orderIdLabel, AppCompatTextView orderStatusLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.orderAmountLabel = orderAmountLabel;
    this.orderContent = orderContent;
    this.orderDateLabel = orderDateLabel;
    this.orderEstablishmentLabel = orderEstablishmentLabel;
    this.orderIdLabel = orderIdLabel;
    this.orderStatusLabel = orderStatusLabel;
  }

  @NonNull
  public static SdItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, matching the deprecated overload called with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a parent is given, it supplies the layout params, and attachToRoot decides whether the
    // inflated root joins it at once.
    return ViewDataBinding.<SdItemOrderBinding>inflateInternal(inflater, R.layout.sd_item_order, root, attachToRoot, component);
  }

  @NonNull
  public static SdItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the view is returned detached.
    return ViewDataBinding.<SdItemOrderBinding>inflateInternal(inflater, R.layout.sd_item_order, null, false, component);
  }

  public static SdItemOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdItemOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding builds the sd_item_order binding for the view, and the cast narrows the
    // result to this class.
    return (SdItemOrderBinding)bind(component, view, R.layout.sd_item_order);
  }
}
