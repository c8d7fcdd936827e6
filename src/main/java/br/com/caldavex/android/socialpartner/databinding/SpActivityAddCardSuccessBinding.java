/*
 * Abstract data-binding class for the sp_activity_add_card_success layout. It holds final
 * references to six of the layout's views and a bindable handler. Its static factories either
 * inflate that layout or bind an existing view, and all of them pass its layout id to
 * ViewDataBinding. The concrete subclass supplies setHandler and decides what the handler is wired
 * to.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.card.add.AddCardSuccessActivity;
import br.com.caldavex.android.socialpartner.custom.view.image.SPPlasticCardView;

public abstract class SpActivityAddCardSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonContinue;

  @NonNull
  public final SPPlasticCardView cardFrontImage;

  @NonNull
  public final AppCompatTextView msg;

  @NonNull
  public final ScrollView scrollViewRoot;

  @NonNull
  public final AppCompatImageView successImageBackground;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Bindable variable that the subclass's click callback reads when a click happens, so it may be
   * null until setHandler runs.
   */
  @Bindable
  protected AddCardSuccessActivity.AddCardSuccessHandler mHandler;

  /**
   * Called only by the generated subclass, which passes the views it found in the layout in this
   * parameter order. _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected SpActivityAddCardSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonContinue, SPPlasticCardView cardFrontImage, AppCompatTextView msg,
      ScrollView scrollViewRoot, AppCompatImageView successImageBackground,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.cardFrontImage = cardFrontImage;
    this.msg = msg;
    this.scrollViewRoot = scrollViewRoot;
    this.successImageBackground = successImageBackground;
    this.title = title;
  }

  public abstract void setHandler(@Nullable AddCardSuccessActivity.AddCardSuccessHandler handler);

  @Nullable
  public AddCardSuccessActivity.AddCardSuccessHandler getHandler() {
    return mHandler;
  }

  /**
   * Uses the default DataBindingComponent, so callers need not supply one.
   */
  @NonNull
  public static SpActivityAddCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpActivityAddCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns the binding typed as this
    // class.
    return ViewDataBinding.<SpActivityAddCardSuccessBinding>inflateInternal(inflater, br.com.caldavex.android.socialpartner.R.layout.sp_activity_add_card_success, root, attachToRoot, component);
  }

  @NonNull
  public static SpActivityAddCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpActivityAddCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<SpActivityAddCardSuccessBinding>inflateInternal(inflater, br.com.caldavex.android.socialpartner.R.layout.sp_activity_add_card_success, null, false, component);
  }

  public static SpActivityAddCardSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpActivityAddCardSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already-inflated view of this layout, and casts the generic binding that the base
    // bind returns.
    return (SpActivityAddCardSuccessBinding)bind(component, view, br.com.caldavex.android.socialpartner.R.layout.sp_activity_add_card_success);
  }
}
