/*
 * Abstract binding for the establishment details layout. It exposes the included toolbar binding
 * and holds an EstablishmentDetailsViewModel slot that subclasses fill through setViewModel. Every
 * inflate and bind factory resolves to the sd_activity_establishment_details layout. The overloads
 * without a component pass the default component from DataBindingUtil.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;
import br.com.caldavex.android.socialdelivery.menu.establishment.EstablishmentDetailsViewModel;
import br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding;

public abstract class SdActivityEstablishmentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final SpContentToolbarBinding spflowToolbar;

  @Bindable
  protected EstablishmentDetailsViewModel mViewModel;

  protected SdActivityEstablishmentDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SpContentToolbarBinding spflowToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spflowToolbar = spflowToolbar;
  }

  /**
   * Implementations store the view model, mark it dirty and request a rebind; the getter below
   * only returns the stored field.
   */
  public abstract void setViewModel(@Nullable EstablishmentDetailsViewModel viewModel);

  @Nullable
  public EstablishmentDetailsViewModel getViewModel() {
    return mViewModel;
  }

  public static SdActivityEstablishmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdActivityEstablishmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding typed as this class.
    return ViewDataBinding.<SdActivityEstablishmentDetailsBinding>inflateInternal(inflater, R.layout.sd_activity_establishment_details, root, attachToRoot, component);
  }

  @NonNull
  public static SdActivityEstablishmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdActivityEstablishmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns a detached view, so no parent layout parameters are
    // applied.
    return ViewDataBinding.<SdActivityEstablishmentDetailsBinding>inflateInternal(inflater, R.layout.sd_activity_establishment_details, null, false, component);
  }

  public static SdActivityEstablishmentDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdActivityEstablishmentDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from this layout; the cast assumes the view really comes from
    // it.
    return (SdActivityEstablishmentDetailsBinding)bind(component, view, R.layout.sd_activity_establishment_details);
  }
}
