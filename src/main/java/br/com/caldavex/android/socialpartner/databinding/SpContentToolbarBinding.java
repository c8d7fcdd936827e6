/*
 * Declares the views of the sp_content_toolbar layout (a left icon, the Toolbar, a logo, title and
 * subtitle texts and a shadow view) plus five bindable inputs. The inputs are a left icon
 * drawable, a title, a subtitle, a Boolean named showShadow and an Integer named background. Each
 * input has an abstract setter for the implementing binding and a getter that returns the stored
 * protected field as is, without triggering a rebind. Instances come from the inflate and bind
 * factories, which supply DataBindingUtil.getDefaultComponent() when no component is given.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.R;

public abstract class SpContentToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIconLeft;

  @NonNull
  public final Toolbar spToolbar;

  @NonNull
  public final AppCompatImageView spToolbarLogo;

  @NonNull
  public final AppCompatTextView spToolbarTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final View viewShadow;

  @Bindable
  protected Drawable mIconLeft;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  /**
   * Boxed, so a caller can pass null as well as true or false; the getter returns the boxed value
   * unchanged.
   */
  @Bindable
  protected Boolean mShowShadow;

  @Bindable
  protected Integer mBackground;

  /**
   * _localFieldCount tells the base class how many observed fields to track; the six view
   * references are kept for the binding's lifetime.
   */
  protected SpContentToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIconLeft, Toolbar spToolbar, AppCompatImageView spToolbarLogo,
      AppCompatTextView spToolbarTitle, AppCompatTextView tvSubtitle, View viewShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIconLeft = ivIconLeft;
    this.spToolbar = spToolbar;
    this.spToolbarLogo = spToolbarLogo;
    this.spToolbarTitle = spToolbarTitle;
    this.tvSubtitle = tvSubtitle;
    this.viewShadow = viewShadow;
  }

  /**
   * Abstract because this class only declares the field; the implementing binding decides how the
   * value reaches the views.
   */
  public abstract void setIconLeft(@Nullable Drawable iconLeft);

  @Nullable
  public Drawable getIconLeft() {
    return mIconLeft;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setShowShadow(@Nullable Boolean showShadow);

  @Nullable
  public Boolean getShowShadow() {
    return mShowShadow;
  }

  public abstract void setBackground(@Nullable Integer background);

  @Nullable
  public Integer getBackground() {
    return mBackground;
  }

  @NonNull
  public static SpContentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SpContentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<SpContentToolbarBinding>inflateInternal(inflater, R.layout.sp_content_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static SpContentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SpContentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpContentToolbarBinding>inflateInternal(inflater, R.layout.sp_content_toolbar, null, false, component);
  }

  public static SpContentToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SpContentToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated sp_content_toolbar tree; the layout id tells the
    // library which binding to build.
    return (SpContentToolbarBinding)bind(component, view, R.layout.sp_content_toolbar);
  }
}
