/*
 * Declares the two typed views of sd_fragment_list, a progress bar and a recycler view, and the
 * static ways to get a binding for them. inflate makes a new view tree from the layout, and bind
 * attaches to one that already exists. The forms without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.caldavex.android.socialdelivery.R;

/**
 * Holds the views of sd_fragment_list: the list and its progress indicator.
 */
public abstract class SdFragmentListBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both views are set once by the subclass and stay fixed. They follow in alphabetical order
   * after the three values passed to the superclass.
   */
  protected SdFragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static SdFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or only takes layout parameters
    // from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdFragmentListBinding>inflateInternal(inflater, R.layout.sd_fragment_list, root, attachToRoot, component);
  }

  @NonNull
  public static SdFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is returned without one.
    return ViewDataBinding.<SdFragmentListBinding>inflateInternal(inflater, R.layout.sd_fragment_list, null, false, component);
  }

  public static SdFragmentListBinding bind(@NonNull View view) {
    // view should be the root of a tree inflated from sd_fragment_list, since the lookup uses that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdFragmentListBinding bind(@NonNull View view, @Nullable Object component) {
    return (SdFragmentListBinding)bind(component, view, R.layout.sd_fragment_list);
  }
}
