/*
 * Exposes the ViewPager of the cards settings layout, plus static factories that inflate
 * R.layout.sp_fragment_cards_settings or bind a view already inflated from it. With no variables,
 * a caller sets the pager's adapter and listeners directly on the public field.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import br.com.caldavex.android.socialpartner.R;

/**
 * Binding for sp_fragment_cards_settings: the pager of cards. No variables.
 */
public abstract class SpFragmentCardsSettingsBinding extends ViewDataBinding {
  /**
   * Typed as the plain androidx ViewPager, so any PagerAdapter can be set on it.
   */
  @NonNull
  public final ViewPager cardsPager;

  /**
   * The subclass passes 0 local fields, because nothing in this layout is observed.
   */
  protected SpFragmentCardsSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager cardsPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardsPager = cardsPager;
  }

  @NonNull
  public static SpFragmentCardsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, adding the root view is left to the caller, and root only gives
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpFragmentCardsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpFragmentCardsSettingsBinding>inflateInternal(inflater, R.layout.sp_fragment_cards_settings, root, attachToRoot, component);
  }

  @NonNull
  public static SpFragmentCardsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpFragmentCardsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so the root view's layout params come from wherever it is
    // later added.
    return ViewDataBinding.<SpFragmentCardsSettingsBinding>inflateInternal(inflater, R.layout.sp_fragment_cards_settings, null, false, component);
  }

  @NonNull
  public static SpFragmentCardsSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpFragmentCardsSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's layout must have this layout id for the returned binding to match these fields.
    return (SpFragmentCardsSettingsBinding)bind(component, view, R.layout.sp_fragment_cards_settings);
  }
}
