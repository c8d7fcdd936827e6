/*
 * Base binding for the sticky header row. It exposes the single label view and holds an
 * OnHeaderStickyListener as the bindable viewModel variable, which the concrete binding turns into
 * the label's text. Static factories inflate sp_item_header_sticky or bind an existing view of it
 * and cast the result to this type.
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

import br.com.caldavex.android.socialpartner.R;
import br.com.caldavex.android.socialpartner.model.global.interfaces.OnHeaderStickyListener;

public abstract class SpItemHeaderStickyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textLeftLabel;

  @Bindable
  protected OnHeaderStickyListener mViewModel;

  protected SpItemHeaderStickyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textLeftLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textLeftLabel = textLeftLabel;
  }

  /**
   * The implementation in this layout stores the value, marks it dirty and requests a rebind. Null
   * is accepted and leads to the label text being cleared.
   */
  public abstract void setViewModel(@Nullable OnHeaderStickyListener viewModel);

  /**
   * Returns the last value passed to setViewModel, or null before any call.
   */
  @Nullable
  public OnHeaderStickyListener getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SpItemHeaderStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static SpItemHeaderStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SpItemHeaderStickyBinding)inflateInternal(inflater, R.layout.sp_item_header_sticky, root, attachToRoot, component);
  }

  /**
   * Creates a detached header with no parent layout parameters, so the caller must attach the
   * returned root view.
   */
  @NonNull
  public static SpItemHeaderStickyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static SpItemHeaderStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SpItemHeaderStickyBinding)inflateInternal(inflater, R.layout.sp_item_header_sticky, null, false, component);
  }

  @NonNull
  public static SpItemHeaderStickyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static SpItemHeaderStickyBinding bind(@NonNull View view, @Nullable Object component) {
    return (SpItemHeaderStickyBinding)bind(component, view, R.layout.sp_item_header_sticky);
  }
}
