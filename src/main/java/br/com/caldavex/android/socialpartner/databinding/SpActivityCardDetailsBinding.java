/*
 * Abstract data-binding class for the sp_activity_card_details layout. It keeps references to the
 * remove-card text view, the plastic card view and the loading view, and a bindable card-details
 * handler. Its static inflate and bind factories pass this layout's id to ViewDataBinding, and the
 * subclass implements setHandler.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.card.details.CardDetailsActivity;
import br.com.caldavex.android.socialpartner.custom.SPLoadingView;
import br.com.caldavex.android.socialpartner.custom.view.image.SPPlasticCardView;

public abstract class SpActivityCardDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView buttonRemoveCard;

  @NonNull
  public final SPPlasticCardView cardFrontImage;

  @NonNull
  public final SPLoadingView loading;

  /**
   * Read by the subclass's click callback at click time, and may be null.
   */
  @Bindable
  protected CardDetailsActivity.CardDetailsHandler mHandler;

  /**
   * The generated subclass passes the found views in this order. A local field count of 0 means it
   * observes no fields.
   */
  protected SpActivityCardDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView buttonRemoveCard, SPPlasticCardView cardFrontImage,
      SPLoadingView loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRemoveCard = buttonRemoveCard;
    this.cardFrontImage = cardFrontImage;
    this.loading = loading;
  }

  public abstract void setHandler(@Nullable CardDetailsActivity.CardDetailsHandler handler);

  @Nullable
  public CardDetailsActivity.CardDetailsHandler getHandler() {
    return mHandler;
  }

  /**
   * Inflates with the default DataBindingComponent.
   */
  @NonNull
  public static SpActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout resource into the given parent, attaching it only when
    // attachToRoot is true.
    return ViewDataBinding.<SpActivityCardDetailsBinding>inflateInternal(inflater, br.com.caldavex.android.socialpartner.R.layout.sp_activity_card_details, root, attachToRoot, component);
  }

  @NonNull
  public static SpActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller places the root view.
    return ViewDataBinding.<SpActivityCardDetailsBinding>inflateInternal(inflater, br.com.caldavex.android.socialpartner.R.layout.sp_activity_card_details, null, false, component);
  }

  public static SpActivityCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpActivityCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout, and casts the result.
    return (SpActivityCardDetailsBinding)bind(component, view, br.com.caldavex.android.socialpartner.R.layout.sp_activity_card_details);
  }
}
