/*
 * Declares the view fields and the handler variable for the receipt layout, plus static factories
 * that inflate R.layout.sp_activity_receipt or attach to an existing view. Subclasses fill the
 * final fields through the protected constructor and decide how setHandler triggers a rebind.
 * getHandler just returns whatever was last stored.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.caldavex.android.socialpartner.R;
import br.com.caldavex.android.socialpartner.transactions.receipt.ReceiptActivity;

/**
 * Binding for sp_activity_receipt: toolbar include, title, the receipts list and the share button, which calls the handler.
 */
public abstract class SpActivityReceiptBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonShare;

  @NonNull
  public final RecyclerView receipts;

  @NonNull
  public final LinearLayout spContentContainer;

  @NonNull
  public final AppCompatTextView spTitle;

  /**
   * The included toolbar layout arrives as its own binding object rather than as a view, so its
   * views are reached through this field.
   */
  @NonNull
  public final SpContentToolbarBinding toolbar;

  /**
   * Set only through setHandler in the subclass and may be null; while it is null, taps on the
   * share button do nothing.
   */
  @Bindable
  protected ReceiptActivity.ReceiptHandler mHandler;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * receipt implementation passes 1, for the toolbar binding.
   */
  protected SpActivityReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton buttonShare, RecyclerView receipts, LinearLayout spContentContainer, AppCompatTextView spTitle, SpContentToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonShare = buttonShare;
    this.receipts = receipts;
    this.spContentContainer = spContentContainer;
    this.spTitle = spTitle;
    this.toolbar = toolbar;
  }

  public abstract void setHandler(@Nullable ReceiptActivity.ReceiptHandler handler);

  @Nullable
  public ReceiptActivity.ReceiptHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static SpActivityReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params, and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpActivityReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpActivityReceiptBinding>inflateInternal(inflater, R.layout.sp_activity_receipt, root, attachToRoot, component);
  }

  @NonNull
  public static SpActivityReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpActivityReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout params from a container until it
    // is added somewhere.
    return ViewDataBinding.<SpActivityReceiptBinding>inflateInternal(inflater, R.layout.sp_activity_receipt, null, false, component);
  }

  @NonNull
  public static SpActivityReceiptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpActivityReceiptBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated sp_activity_receipt layout, since the
    // binding is looked up by that layout id.
    return (SpActivityReceiptBinding)bind(component, view, R.layout.sp_activity_receipt);
  }
}
