/*
 * Exposes the five views of the sp_item_card row layout as public fields: brand image, name,
 * description, remove button and card container. Static factories inflate that layout or bind an
 * existing view of it, casting the result to this type.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SpItemCardBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView brand;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatImageButton removeCard;

  /**
   * The concrete binding supplies the views in this parameter order, and each field takes exactly
   * the view given at its position.
   */
  protected SpItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView brand, LinearLayout cardView, AppCompatTextView description,
      AppCompatTextView name, AppCompatImageButton removeCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brand = brand;
    this.cardView = cardView;
    this.description = description;
    this.name = name;
    this.removeCard = removeCard;
  }

  /**
   * Row-style factory using the default binding component. When root is non-null it supplies
   * layout parameters, and attachToRoot chooses whether the row is also added to it.
   */
  @NonNull
  public static SpItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static SpItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SpItemCardBinding)inflateInternal(inflater, R.layout.sp_item_card, root, attachToRoot, component);
  }

  /**
   * Inflates detached and with no parent layout parameters, so the caller must place the returned
   * root view itself.
   */
  @NonNull
  public static SpItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static SpItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SpItemCardBinding)inflateInternal(inflater, R.layout.sp_item_card, null, false, component);
  }

  @NonNull
  public static SpItemCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * bind(View) delegates here with the default component, and the result is cast to this type.
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static SpItemCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (SpItemCardBinding)bind(component, view, R.layout.sp_item_card);
  }
}
