/*
 * Exposes the views of the sp_plastic_card_view layout as public final fields: card number, holder
 * name, validity, CVV text and container, and brand and mask images on a card front. The inflate
 * overloads create the layout and the bind overloads wrap an existing view. The overloads without
 * a component argument supply DataBindingUtil's default component and forward to the overloads
 * that call the base ViewDataBinding helpers with the layout id.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.R;

public abstract class SpPlasticCardViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView brand;

  /**
   * This is the layout's root view itself; the root carries an id, so the subclass fills this
   * field from the root slot.
   */
  @NonNull
  public final RelativeLayout cardFront;

  @NonNull
  public final LinearLayout cardValidContainer;

  @NonNull
  public final AppCompatTextView cvv;

  @NonNull
  public final LinearLayout cvvContainer;

  @NonNull
  public final AppCompatTextView cvvText;

  @NonNull
  public final AppCompatTextView holdername;

  @NonNull
  public final AppCompatImageView mask;

  @NonNull
  public final AppCompatTextView number;

  @NonNull
  public final AppCompatTextView validThru;

  /**
   * Parameters are ordered by name, from brand first to validThru last, and each is stored exactly
   * as given.
   */
  protected SpPlasticCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView brand, RelativeLayout cardFront, LinearLayout cardValidContainer,
      AppCompatTextView cvv, LinearLayout cvvContainer, AppCompatTextView cvvText,
      AppCompatTextView holdername, AppCompatImageView mask, AppCompatTextView number,
      AppCompatTextView validThru) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brand = brand;
    this.cardFront = cardFront;
    this.cardValidContainer = cardValidContainer;
    this.cvv = cvv;
    this.cvvContainer = cvvContainer;
    this.cvvText = cvvText;
    this.holdername = holdername;
    this.mask = mask;
    this.number = number;
    this.validThru = validThru;
  }

  @NonNull
  public static SpPlasticCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpPlasticCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the card is added to root. With false, root only supplies layout
    // parameters and the caller must add the view.
    return ViewDataBinding.<SpPlasticCardViewBinding>inflateInternal(inflater, R.layout.sp_plastic_card_view, root, attachToRoot, component);
  }

  @NonNull
  public static SpPlasticCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpPlasticCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the card root's layout attributes stay unapplied until the caller adds the
    // view to a container.
    return ViewDataBinding.<SpPlasticCardViewBinding>inflateInternal(inflater, R.layout.sp_plastic_card_view, null, false, component);
  }

  public static SpPlasticCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpPlasticCardViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base call returns a general binding for the layout id, which is narrowed here by a cast.
    return (SpPlasticCardViewBinding)bind(component, view, R.layout.sp_plastic_card_view);
  }
}
