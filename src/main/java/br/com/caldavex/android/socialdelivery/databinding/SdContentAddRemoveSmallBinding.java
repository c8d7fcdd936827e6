/*
 * Holds the add button, remove button and quantity label of the sd_content_add_remove_small
 * layout, with no data variables. Callers obtain it through the static inflate or bind methods,
 * which pass this layout id to ViewDataBinding, while the concrete subclass supplies the views to
 * the protected constructor.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

public abstract class SdContentAddRemoveSmallBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addBtn;

  @NonNull
  public final AppCompatTextView quantityLabel;

  @NonNull
  public final AppCompatImageView removeBtn;

  /**
   * The subclass passes 0 for _localFieldCount because no observed fields exist here.
   */
  protected SdContentAddRemoveSmallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView addBtn, AppCompatTextView quantityLabel,
      AppCompatImageView removeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.quantityLabel = quantityLabel;
    this.removeBtn = removeBtn;
  }

  @NonNull
  public static SdContentAddRemoveSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingUtil default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdContentAddRemoveSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates sd_content_add_remove_small and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<SdContentAddRemoveSmallBinding>inflateInternal(inflater, R.layout.sd_content_add_remove_small, root, attachToRoot, component);
  }

  @NonNull
  public static SdContentAddRemoveSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdContentAddRemoveSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the view tree comes back detached.
    return ViewDataBinding.<SdContentAddRemoveSmallBinding>inflateInternal(inflater, R.layout.sd_content_add_remove_small, null, false, component);
  }

  public static SdContentAddRemoveSmallBinding bind(@NonNull View view) {
    // Same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdContentAddRemoveSmallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from sd_content_add_remove_small.
    return (SdContentAddRemoveSmallBinding)bind(component, view, R.layout.sd_content_add_remove_small);
  }
}
