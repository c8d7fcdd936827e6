/*
 * Declares the typed binding for the search history row layout, which holds a single
 * SearchHistoryItemViewModel variable. Callers obtain an instance through the static inflate or
 * bind methods. Those methods route to ViewDataBinding with the sd_item_search_history layout id,
 * and the concrete subclass implements setViewModel.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;
import br.com.caldavex.android.socialdelivery.search.SearchHistoryItemViewModel;

public abstract class SdItemSearchHistoryBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected SearchHistoryItemViewModel mViewModel;

  /**
   * The local field count tells the base class how many observable fields the subclass watches.
   */
  protected SdItemSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation must store the model, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable SearchHistoryItemViewModel viewModel);

  public SearchHistoryItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * These overloads fill in the default binding component and delegate to the component-taking
   * versions.
   */
  @NonNull
  public static SdItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or root only supplies
    // layout parameters.
    return ViewDataBinding.<SdItemSearchHistoryBinding>inflateInternal(inflater, R.layout.sd_item_search_history, root, attachToRoot, component);
  }

  @NonNull
  public static SdItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<SdItemSearchHistoryBinding>inflateInternal(inflater, R.layout.sd_item_search_history, null, false, component);
  }

  public static SdItemSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdItemSearchHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from sd_item_search_history.
    return (SdItemSearchHistoryBinding)bind(component, view, R.layout.sd_item_search_history);
  }
}
