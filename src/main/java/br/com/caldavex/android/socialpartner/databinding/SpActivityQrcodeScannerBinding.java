/*
 * Exposes the scanner screen's one view field and the static factories that create or attach this
 * binding for R.layout.sp_activity_qrcode_scanner. Each inflate overload ends in
 * ViewDataBinding.inflateInternal, and bind ends in ViewDataBinding.bind. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent().
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.R;
import br.com.caldavex.android.socialpartner.custom.SPLoadingView;

/**
 * Binding for sp_activity_qrcode_scanner: the scanner fragment and the loading overlay above it. No variables.
 */
public abstract class SpActivityQrcodeScannerBinding extends ViewDataBinding {
  @NonNull
  public final SPLoadingView loading;

  /**
   * _localFieldCount is the number of observed fields that the subclass reports.
   */
  protected SpActivityQrcodeScannerBinding(Object _bindingComponent, View _root, int _localFieldCount, SPLoadingView loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
  }

  /**
   * A non-null root supplies the layout params; attachToRoot true also adds the view to it.
   */
  @NonNull
  public static SpActivityQrcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpActivityQrcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpActivityQrcodeScannerBinding>inflateInternal(inflater, R.layout.sp_activity_qrcode_scanner, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the XML layout params are not applied until the view is added to
   * one.
   */
  @NonNull
  public static SpActivityQrcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpActivityQrcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpActivityQrcodeScannerBinding>inflateInternal(inflater, R.layout.sp_activity_qrcode_scanner, null, false, component);
  }

  /**
   * The view must come from sp_activity_qrcode_scanner.
   */
  @NonNull
  public static SpActivityQrcodeScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpActivityQrcodeScannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (SpActivityQrcodeScannerBinding)bind(component, view, R.layout.sp_activity_qrcode_scanner);
  }
}
