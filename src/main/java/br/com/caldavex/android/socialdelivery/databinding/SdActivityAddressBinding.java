/*
 * Holds typed references to six views of the address screen and offers static inflate and bind
 * helpers for its layout. Every helper ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.sd_activity_address. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(), so both paths build the same binding type.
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
import androidx.recyclerview.widget.RecyclerView;

import br.com.caldavex.android.socialdelivery.R;
import br.com.caldavex.android.socialpartner.custom.SPLoadingView;

import com.google.android.material.textfield.TextInputEditText;

public abstract class SdActivityAddressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressEmptyView;

  @NonNull
  public final TextInputEditText editSearch;

  @NonNull
  public final LinearLayout layoutCurrentLocation;

  @NonNull
  public final SPLoadingView loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleAddressSelect;

  /**
   * The constructor is protected, so a subclass must supply the views it located in the layout.
   * The fields are final, so these references stay fixed for the life of the binding.
   */
  protected SdActivityAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressEmptyView, TextInputEditText editSearch,
      LinearLayout layoutCurrentLocation, SPLoadingView loading, RecyclerView recyclerView,
      AppCompatTextView titleAddressSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressEmptyView = addressEmptyView;
    this.editSearch = editSearch;
    this.layoutCurrentLocation = layoutCurrentLocation;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.titleAddressSelect = titleAddressSelect;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static SdActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdActivityAddressBinding>inflateInternal(inflater, R.layout.sd_activity_address, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static SdActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SdActivityAddressBinding>inflateInternal(inflater, R.layout.sd_activity_address, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static SdActivityAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdActivityAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of sd_activity_address.
    return (SdActivityAddressBinding)bind(component, view, R.layout.sd_activity_address);
  }
}
