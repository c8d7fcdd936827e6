/*
 * Abstract view binding for the sp_activity_cards_settings layout. It exposes the layout's frame
 * container, loading view and nested toolbar binding as final fields that the protected
 * constructor fills from the concrete subclass. The static inflate and bind overloads without a
 * component add DataBindingUtil.getDefaultComponent() and call the overload that takes one. That
 * overload hands the layout id to ViewDataBinding.inflateInternal or bind.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.R;
import br.com.caldavex.android.socialpartner.custom.SPLoadingView;

public abstract class SpActivityCardsSettingsBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final SPLoadingView loading;

    /**
     * A nested binding for the included toolbar rather than a plain view, so the concrete subclass
     * must forward invalidation, lifecycle owner and execution to it.
     */
    @NonNull
    public final SpContentToolbarBinding toolbarContainer;

    /**
     * _localFieldCount is the number of observable slots the base class reserves for change
     * tracking; the concrete subclass passes 1, for the toolbar binding.
     */
    protected SpActivityCardsSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, SPLoadingView loading, SpContentToolbarBinding toolbarContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.loading = loading;
        this.toolbarContainer = toolbarContainer;
    }

    @NonNull
    public static SpActivityCardsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with whatever component DataBindingUtil currently
        // holds as default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpActivityCardsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout params.
        return ViewDataBinding.<SpActivityCardsSettingsBinding>inflateInternal(inflater, R.layout.sp_activity_cards_settings, root, attachToRoot, component);
    }

    @NonNull
    public static SpActivityCardsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpActivityCardsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false return the inflated root detached, with no layout
        // params from a container.
        return ViewDataBinding.<SpActivityCardsSettingsBinding>inflateInternal(inflater, R.layout.sp_activity_cards_settings, null, false, component);
    }

    @NonNull
    public static SpActivityCardsSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpActivityCardsSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view's layout is sp_activity_cards_settings.
        return (SpActivityCardsSettingsBinding)bind(component, view, R.layout.sp_activity_cards_settings);
    }
}
