/*
 * Declares the public view fields and the LegalDocumentsViewModel variable of the legal documents
 * layout, and leaves setViewModel to the implementation class. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.sd_activity_legal_documents, and bind casts the
 * result of ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import androidx.viewpager.widget.ViewPager;

import br.com.caldavex.android.socialdelivery.R;
import br.com.caldavex.android.socialdelivery.legaldocuments.LegalDocumentsViewModel;
import br.com.caldavex.android.socialpartner.custom.SPLoadingView;
import br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of sd_activity_legal_documents: the toolbar, the tab strip and the pager of the two documents.
 */
public abstract class SdActivityLegalDocumentsBinding extends ViewDataBinding {
  @NonNull
  public final SPLoadingView loading;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final SpContentToolbarBinding toolbarContainer;

  /**
   * _localFieldCount sizes the array of observed fields; the implementation passes 1, for the
   * toolbar binding.
   */
  protected SdActivityLegalDocumentsBinding(Object _bindingComponent, View _root, int _localFieldCount, SPLoadingView loading, ViewPager pager, TabLayout tabs, SpContentToolbarBinding toolbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.pager = pager;
    this.tabs = tabs;
    this.toolbarContainer = toolbarContainer;
  }

  @Bindable
  protected LegalDocumentsViewModel mViewModel;

  public abstract void setViewModel(@Nullable LegalDocumentsViewModel viewModel);

  @Nullable
  public LegalDocumentsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SdActivityLegalDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdActivityLegalDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<SdActivityLegalDocumentsBinding>inflateInternal(inflater, R.layout.sd_activity_legal_documents, root, attachToRoot, component);
  }

  @NonNull
  public static SdActivityLegalDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdActivityLegalDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<SdActivityLegalDocumentsBinding>inflateInternal(inflater, R.layout.sd_activity_legal_documents, null, false, component);
  }

  public static SdActivityLegalDocumentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdActivityLegalDocumentsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast expects the root of sd_activity_legal_documents.
    return (SdActivityLegalDocumentsBinding)bind(component, view, R.layout.sd_activity_legal_documents);
  }
}
