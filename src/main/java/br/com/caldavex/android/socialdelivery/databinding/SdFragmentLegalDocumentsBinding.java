/*
 * Declares the binding for a layout with one variable, textHtml, and no public view fields. The
 * getter reads mTextHtml, which the subclass writes in setTextHtml before scheduling a rebind.
 * inflate and bind create or attach the binding for sd_fragment_legal_documents, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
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

/**
 * Binding of sd_fragment_legal_documents. The page text is the textHtml variable.
 */
public abstract class SdFragmentLegalDocumentsBinding extends ViewDataBinding {
  /**
   * There are no view fields. The bound text view is kept privately by the subclass, so callers
   * change it only through setTextHtml.
   */
  protected SdFragmentLegalDocumentsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Bindable
  protected String mTextHtml;

  /**
   * Abstract so the subclass can store the value, raise its dirty flag and request a rebind in one
   * call.
   */
  public abstract void setTextHtml(@Nullable String textHtml);

  @Nullable
  public String getTextHtml() {
    // Returns the last value set, or null before any set. It does not read back from the view.
    return mTextHtml;
  }

  @NonNull
  public static SdFragmentLegalDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdFragmentLegalDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdFragmentLegalDocumentsBinding>inflateInternal(inflater, R.layout.sd_fragment_legal_documents, root, attachToRoot, component);
  }

  @NonNull
  public static SdFragmentLegalDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdFragmentLegalDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SdFragmentLegalDocumentsBinding>inflateInternal(inflater, R.layout.sd_fragment_legal_documents, null, false, component);
  }

  public static SdFragmentLegalDocumentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdFragmentLegalDocumentsBinding bind(@NonNull View view, @Nullable Object component) {
    return (SdFragmentLegalDocumentsBinding)bind(component, view, R.layout.sd_fragment_legal_documents);
  }
}
