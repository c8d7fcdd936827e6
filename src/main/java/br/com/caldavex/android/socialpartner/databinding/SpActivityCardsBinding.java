/*
 * Abstract data-binding class for the sp_activity_cards layout. It exposes the add-card button,
 * the empty view, the loading view, the recycler view, the title and the included toolbar's
 * binding, plus a bindable cards handler. Static factories inflate this layout or bind an existing
 * view through ViewDataBinding using its layout id. The subclass implements setHandler.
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

import br.com.caldavex.android.socialpartner.card.CardsActivity;
import br.com.caldavex.android.socialpartner.custom.SPLoadingView;

public abstract class SpActivityCardsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonAddCard;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final SPLoadingView loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView spTitle;

  /**
   * Binding of the included sp_content_toolbar layout. Unlike the card-details screen, it is
   * public, so callers can reach the toolbar's own views and variables.
   */
  @NonNull
  public final SpContentToolbarBinding toolbar;

  /**
   * Read at click time by the subclass's callback, and may be null.
   */
  @Bindable
  protected CardsActivity.CardsHandler mHandler;

  /**
   * The generated subclass passes its local field count, which is 1 for the observed toolbar, and
   * the views in this order.
   */
  protected SpActivityCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonAddCard, LinearLayout emptyView, SPLoadingView loading,
      RecyclerView recyclerView, AppCompatTextView spTitle, SpContentToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddCard = buttonAddCard;
    this.emptyView = emptyView;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.spTitle = spTitle;
    this.toolbar = toolbar;
  }

  public abstract void setHandler(@Nullable CardsActivity.CardsHandler handler);

  @Nullable
  public CardsActivity.CardsHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static SpActivityCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpActivityCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<SpActivityCardsBinding>inflateInternal(inflater, br.com.caldavex.android.socialpartner.R.layout.sp_activity_cards, root, attachToRoot, component);
  }

  @NonNull
  public static SpActivityCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpActivityCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<SpActivityCardsBinding>inflateInternal(inflater, br.com.caldavex.android.socialpartner.R.layout.sp_activity_cards, null, false, component);
  }

  public static SpActivityCardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpActivityCardsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout, and casts the generic result.
    return (SpActivityCardsBinding)bind(component, view, br.com.caldavex.android.socialpartner.R.layout.sp_activity_cards);
  }
}
