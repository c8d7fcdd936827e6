/*
 * Gives typed access to the toolbar views of the sd_content_toolbar_menu layout: a toolbar with
 * title and logo, a LinearLayout with an address text view, and a plain shadow view. It has no
 * data variables. Static inflate and bind methods pass the layout id to ViewDataBinding, and the
 * concrete subclass fills the final fields through the protected constructor, in the order it
 * reads them from its bindings array.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

public abstract class SdContentToolbarMenuBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView sdAddressToolbar;

  @NonNull
  public final LinearLayout sdLayoutLocationToolbar;

  @NonNull
  public final Toolbar spToolbar;

  @NonNull
  public final AppCompatImageView spToolbarLogo;

  @NonNull
  public final AppCompatTextView spToolbarTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewShadow;

  /**
   * The subclass passes 0 for _localFieldCount, as this layout has no observed fields.
   */
  protected SdContentToolbarMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView sdAddressToolbar, LinearLayout sdLayoutLocationToolbar, Toolbar spToolbar,
      AppCompatImageView spToolbarLogo, AppCompatTextView spToolbarTitle, View viewShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sdAddressToolbar = sdAddressToolbar;
    this.sdLayoutLocationToolbar = sdLayoutLocationToolbar;
    this.spToolbar = spToolbar;
    this.spToolbarLogo = spToolbarLogo;
    this.spToolbarTitle = spToolbarTitle;
    this.viewShadow = viewShadow;
  }

  @NonNull
  public static SdContentToolbarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingUtil default component, null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdContentToolbarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates sd_content_toolbar_menu and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<SdContentToolbarMenuBinding>inflateInternal(inflater, R.layout.sd_content_toolbar_menu, root, attachToRoot, component);
  }

  @NonNull
  public static SdContentToolbarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdContentToolbarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned tree is detached.
    return ViewDataBinding.<SdContentToolbarMenuBinding>inflateInternal(inflater, R.layout.sd_content_toolbar_menu, null, false, component);
  }

  public static SdContentToolbarMenuBinding bind(@NonNull View view) {
    // Same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdContentToolbarMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from sd_content_toolbar_menu.
    return (SdContentToolbarMenuBinding)bind(component, view, R.layout.sd_content_toolbar_menu);
  }
}
