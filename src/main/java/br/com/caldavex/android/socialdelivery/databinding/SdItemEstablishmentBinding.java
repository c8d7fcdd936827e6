/*
 * Exposes the circular image, the label and the root LinearLayout of sd_item_establishment, and
 * offers factories that inflate the layout or wrap an existing view. The concrete binding fills
 * all three final fields once through the constructor. inflate and bind both go through
 * ViewDataBinding with R.layout.sd_item_establishment, which selects that concrete binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of sd_item_establishment. The layout2 field is also the root of the inflated view.
 */
public abstract class SdItemEstablishmentBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, like the other two view fields.
   */
  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final LinearLayout layout2;

  /**
   * The order of the view arguments is image, label, root, and the concrete binding must pass its
   * slots in that order.
   */
  protected SdItemEstablishmentBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView imageView, AppCompatTextView label, LinearLayout layout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.label = label;
    this.layout2 = layout2;
  }

  @NonNull
  public static SdItemEstablishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component and delegates to the overload that calls inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemEstablishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdItemEstablishmentBinding>inflateInternal(inflater, R.layout.sd_item_establishment, root, attachToRoot, component);
  }

  @NonNull
  public static SdItemEstablishmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemEstablishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the view is not attached, and it gets no container layout params.
    return ViewDataBinding.<SdItemEstablishmentBinding>inflateInternal(inflater, R.layout.sd_item_establishment, null, false, component);
  }

  public static SdItemEstablishmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdItemEstablishmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated sd_item_establishment; the result is cast to this type.
    return (SdItemEstablishmentBinding)bind(component, view, R.layout.sd_item_establishment);
  }
}
