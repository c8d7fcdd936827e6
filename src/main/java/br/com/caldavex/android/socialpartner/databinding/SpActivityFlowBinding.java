/*
 * Abstract binding for sp_activity_flow. It exposes the loading view, an SPNoSwipeableViewPager
 * and the toolbar include binding as final fields that the protected constructor fills from the
 * concrete subclass. It declares no bindable variables. The static inflate and bind overloads pass
 * the layout id to ViewDataBinding.inflateInternal or bind, adding
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import br.com.caldavex.android.socialpartner.custom.view.viewpager.SPNoSwipeableViewPager;

public abstract class SpActivityFlowBinding extends ViewDataBinding {

    @NonNull
    public final SPLoadingView loading;

    @NonNull
    public final SPNoSwipeableViewPager pager;

    /**
     * Nested binding for the included toolbar; its views are reached through its own fields.
     */
    @NonNull
    public final SpContentToolbarBinding spflowToolbar;

    /**
     * _localFieldCount is the number of observable slots the base class reserves, as chosen by the
     * concrete subclass.
     */
    protected SpActivityFlowBinding(Object _bindingComponent, View _root, int _localFieldCount, SPLoadingView loading, SPNoSwipeableViewPager pager, SpContentToolbarBinding spflowToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading;
        this.pager = pager;
        this.spflowToolbar = spflowToolbar;
    }

    @NonNull
    public static SpActivityFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with the default component DataBindingUtil currently
        // holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpActivityFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout params.
        return ViewDataBinding.<SpActivityFlowBinding>inflateInternal(inflater, R.layout.sp_activity_flow, root, attachToRoot, component);
    }

    @NonNull
    public static SpActivityFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpActivityFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false return the inflated root detached.
        return ViewDataBinding.<SpActivityFlowBinding>inflateInternal(inflater, R.layout.sp_activity_flow, null, false, component);
    }

    @NonNull
    public static SpActivityFlowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpActivityFlowBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view's layout is sp_activity_flow.
        return (SpActivityFlowBinding)bind(component, view, R.layout.sp_activity_flow);
    }
}
