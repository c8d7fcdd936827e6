/*
 * Exposes the title and count text views of sd_item_header_additional, and offers factories that
 * inflate the layout or wrap an existing view. The concrete binding fills both final fields once
 * through the constructor. Every factory reaches ViewDataBinding with
 * R.layout.sd_item_header_additional, which selects that binding, so callers set the title and
 * count text through these fields without id lookups.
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
 * Holds the views of sd_item_header_additional: the additionals title and the selected count.
 */
public abstract class SdItemHeaderAdditionalBinding extends ViewDataBinding {
  /**
   * Final, set only by the constructor, and given first in the constructor argument order.
   */
  @NonNull
  public final AppCompatTextView additionalCountLabel;

  @NonNull
  public final AppCompatTextView additionalTitleLabel;

  /**
   * The count label comes before the title label here, so the concrete binding must pass its slots
   * in that order and not in layout order.
   */
  protected SdItemHeaderAdditionalBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView additionalCountLabel, AppCompatTextView additionalTitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalCountLabel = additionalCountLabel;
    this.additionalTitleLabel = additionalTitleLabel;
  }

  @NonNull
  public static SdItemHeaderAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component and so follows the same route as an explicit-component call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemHeaderAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdItemHeaderAdditionalBinding>inflateInternal(inflater, R.layout.sd_item_header_additional, root, attachToRoot, component);
  }

  @NonNull
  public static SdItemHeaderAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemHeaderAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller adds the view later.
    return ViewDataBinding.<SdItemHeaderAdditionalBinding>inflateInternal(inflater, R.layout.sd_item_header_additional, null, false, component);
  }

  public static SdItemHeaderAdditionalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdItemHeaderAdditionalBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated sd_item_header_additional, since the result is
    // cast to this type.
    return (SdItemHeaderAdditionalBinding)bind(component, view, R.layout.sd_item_header_additional);
  }
}
