package br.com.caldavex.customization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.customization.R;
import br.com.caldavex.customization.image.TakePhotoCardFragment;

/**
 * Binding for R.layout.fragment_take_photo_card. Clicks on cardView are forwarded to the bound
 * TakePhotoCardHandler.
 */
public abstract class FragmentTakePhotoCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  /**
   * Set through setHandler or setVariable(BR.handler, ...). It may be null, in which case clicks
   * do nothing.
   */
  @Bindable
  protected TakePhotoCardFragment.TakePhotoCardHandler mHandler;

  protected FragmentTakePhotoCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, LinearLayout empty, ImageView icon, ImageView image,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.empty = empty;
    this.icon = icon;
    this.image = image;
    this.label = label;
  }

  public abstract void setHandler(@Nullable TakePhotoCardFragment.TakePhotoCardHandler handler);

  @Nullable
  public TakePhotoCardFragment.TakePhotoCardHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentTakePhotoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid strict dependencies on Data Binding in the
   * base projects.
   * The main reason for this is to allow the presence of both, AndroidX and
   * the support library in the same project. The Data Binding library
   * generated a different set of classes depending on which library is being used.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentTakePhotoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTakePhotoCardBinding>inflateInternal(inflater, R.layout.fragment_take_photo_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTakePhotoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid strict dependencies on Data Binding in the
   * base projects.
   * The main reason for this is to allow the presence of both, AndroidX and
   * the support library in the same project. The Data Binding library
   * generated a different set of classes depending on which library is being used.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentTakePhotoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTakePhotoCardBinding>inflateInternal(inflater, R.layout.fragment_take_photo_card, null, false, component);
  }

  public static FragmentTakePhotoCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid strict dependencies on Data Binding in the
   * base projects.
   * The main reason for this is to allow the presence of both, AndroidX and
   * the support library in the same project. The Data Binding library
   * generated a different set of classes depending on which library is being used.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentTakePhotoCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTakePhotoCardBinding)bind(component, view, R.layout.fragment_take_photo_card);
  }
}
