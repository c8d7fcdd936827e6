/*
 * Exposes the single WebView of the add-card layout, plus static factories that inflate
 * R.layout.sp_fragment_add_card_web_view or bind a view already inflated from it. There is no
 * handler or other variable, so a caller configures and loads the WebView directly through the
 * public field.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.R;

/**
 * Binding for sp_fragment_add_card_web_view: the WebView that shows the partner's card form. No variables.
 */
public abstract class SpFragmentAddCardWebViewBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so the same WebView instance lasts as long as the
   * binding.
   */
  @NonNull
  public final WebView webView;

  protected SpFragmentAddCardWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static SpFragmentAddCardWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, which suits a fragment's
    // onCreateView that returns the root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpFragmentAddCardWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpFragmentAddCardWebViewBinding>inflateInternal(inflater, R.layout.sp_fragment_add_card_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static SpFragmentAddCardWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpFragmentAddCardWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root view has no layout params until it is added to a container.
    return ViewDataBinding.<SpFragmentAddCardWebViewBinding>inflateInternal(inflater, R.layout.sp_fragment_add_card_web_view, null, false, component);
  }

  @NonNull
  public static SpFragmentAddCardWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpFragmentAddCardWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.sp_fragment_add_card_web_view for the lookup by layout id
    // to produce this binding.
    return (SpFragmentAddCardWebViewBinding)bind(component, view, R.layout.sp_fragment_add_card_web_view);
  }
}
