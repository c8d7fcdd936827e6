/*
 * Exposes the three views of the list-with-empty-view layout as final fields and offers static
 * inflate and bind factories that yield a binding for it. Each overload without a component fills
 * in DataBindingUtil's default component and forwards. So every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id, and a subclass
 * only passes views in through the protected constructor.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.caldavex.android.socialdelivery.R;

/**
 * Holds the views of sd_fragment_list_with_empty_view: the list with its container and the empty view.
 */
public abstract class SdFragmentListWithEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RecyclerView list;

  /**
   * Stores the views exactly as the subclass passes them; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected SdFragmentListWithEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout emptyView, LinearLayout layoutContent, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.layoutContent = layoutContent;
    this.list = list;
  }

  @NonNull
  public static SdFragmentListWithEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdFragmentListWithEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching only when attachToRoot is true, and returns the
    // binding created for its root view.
    return ViewDataBinding.<SdFragmentListWithEmptyViewBinding>inflateInternal(inflater, R.layout.sd_fragment_list_with_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static SdFragmentListWithEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdFragmentListWithEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the new root is left unattached and takes no layout
    // parameters from a parent.
    return ViewDataBinding.<SdFragmentListWithEmptyViewBinding>inflateInternal(inflater, R.layout.sd_fragment_list_with_empty_view, null, false, component);
  }

  public static SdFragmentListWithEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdFragmentListWithEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this layout id on an already inflated view; the cast
    // assumes view is that layout's root.
    return (SdFragmentListWithEmptyViewBinding)bind(component, view, R.layout.sd_fragment_list_with_empty_view);
  }
}
