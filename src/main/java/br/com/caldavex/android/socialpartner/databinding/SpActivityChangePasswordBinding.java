/*
 * Abstract binding for sp_activity_change_password. It exposes the continue button, form layout,
 * loading view and toolbar include binding as final fields set by the protected constructor. It
 * also holds a bindable ChangePasswordViewModel whose setter the concrete class supplies. The
 * static inflate and bind overloads without a component use DataBindingUtil.getDefaultComponent()
 * and call the overload that takes one. That overload passes the layout id to
 * ViewDataBinding.inflateInternal or bind.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.R;
import br.com.caldavex.android.socialpartner.auth.password.changepassword.ChangePasswordViewModel;
import br.com.caldavex.android.socialpartner.custom.SPLoadingView;

public abstract class SpActivityChangePasswordBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnContinue;

    @NonNull
    public final LinearLayout layoutForm;

    @NonNull
    public final SPLoadingView loading;

    /**
     * Nested binding for the included toolbar; its views are reached through its own fields.
     */
    @NonNull
    public final SpContentToolbarBinding toolbarContainer;

    @Bindable
    protected ChangePasswordViewModel mViewModel;

    protected SpActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnContinue, LinearLayout layoutForm, SPLoadingView loading, SpContentToolbarBinding toolbarContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.layoutForm = layoutForm;
        this.loading = loading;
        this.toolbarContainer = toolbarContainer;
    }

    /**
     * Implementations must store the model and schedule a rebind, since the views read model
     * values only when bindings execute.
     */
    public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);

    @Nullable
    public ChangePasswordViewModel getViewModel() {
        // Null until setViewModel is called.
        return mViewModel;
    }

    @NonNull
    public static SpActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout params.
        return ViewDataBinding.<SpActivityChangePasswordBinding>inflateInternal(inflater, R.layout.sp_activity_change_password, root, attachToRoot, component);
    }

    @NonNull
    public static SpActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the root view gets no layout params from a container.
        return ViewDataBinding.<SpActivityChangePasswordBinding>inflateInternal(inflater, R.layout.sp_activity_change_password, null, false, component);
    }

    @NonNull
    public static SpActivityChangePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view's layout is sp_activity_change_password.
        return (SpActivityChangePasswordBinding)bind(component, view, R.layout.sp_activity_change_password);
    }
}
