/*
 * Gives typed access to the views of the sd_activity_vehicle layout and to a handler variable used
 * by its add-card button. Callers get an instance through the static inflate or bind methods,
 * which pass the layout id to ViewDataBinding. The concrete subclass then fills the final view
 * fields through the protected constructor. The handler is kept in mMHandler's field mHandler and
 * read back by getHandler, while setHandler is left abstract so the subclass can mark the binding
 * dirty when it changes.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.caldavex.android.socialdelivery.R;
import br.com.caldavex.android.socialdelivery.vehicle.VehicleActivity;
import br.com.caldavex.android.socialpartner.custom.SPLoadingView;
import br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding;

public abstract class SdActivityVehicleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonAddCard;

  @NonNull
  public final SPLoadingView loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView spTitle;

  /**
   * A nested binding for the included toolbar layout rather than a plain view, so the toolbar's
   * own views are reached through it.
   */
  @NonNull
  public final SpContentToolbarBinding toolbarContainer;

  @NonNull
  public final LinearLayout vehicleEmptyView;

  /**
   * Written by the subclass's setHandler and read at click time; while null, a click on the
   * add-card button does nothing.
   */
  @Bindable
  protected VehicleActivity.VehicleHandler mHandler;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the view
   * arguments arrive already cast from the subclass's bindings array.
   */
  protected SdActivityVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonAddCard, SPLoadingView loading, RecyclerView recyclerView,
      AppCompatTextView spTitle, SpContentToolbarBinding toolbarContainer,
      LinearLayout vehicleEmptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddCard = buttonAddCard;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.spTitle = spTitle;
    this.toolbarContainer = toolbarContainer;
    this.vehicleEmptyView = vehicleEmptyView;
  }

  /**
   * Implemented by the subclass, which also flags the change and requests a rebind.
   */
  public abstract void setHandler(@Nullable VehicleActivity.VehicleHandler handler);

  @Nullable
  public VehicleActivity.VehicleHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static SdActivityVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdActivityVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates sd_activity_vehicle, attaches it to root only when attachToRoot is
    // true, and returns the binding tied to the new view tree.
    return ViewDataBinding.<SdActivityVehicleBinding>inflateInternal(inflater, R.layout.sd_activity_vehicle, root, attachToRoot, component);
  }

  @NonNull
  public static SdActivityVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdActivityVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated tree is returned detached.
    return ViewDataBinding.<SdActivityVehicleBinding>inflateInternal(inflater, R.layout.sd_activity_vehicle, null, false, component);
  }

  public static SdActivityVehicleBinding bind(@NonNull View view) {
    // Same default component as the inflate overloads, so inflate and bind behave alike.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdActivityVehicleBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds or creates the binding for this view under the layout id; the cast
    // relies on the view having been inflated from sd_activity_vehicle.
    return (SdActivityVehicleBinding)bind(component, view, R.layout.sd_activity_vehicle);
  }
}
