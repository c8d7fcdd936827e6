/*
 * Exposes typed references to the views of the sp_dialog_social_partner_list layout, a dialog
 * whose content holds a RecyclerView inside a NestedScrollView. The static inflate overloads
 * create the layout through ViewDataBinding.inflateInternal, and bind wraps a view that is already
 * inflated; each returns this abstract type with final fields set once by the constructor.
 * Overloads without a binding component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one, so both paths end in the same inflate or bind call.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.caldavex.android.socialpartner.R;

/**
 * Inflated Binding Class {@link SpDialogSocialPartnerListBinding}.
 */
public abstract class SpDialogSocialPartnerListBinding extends ViewDataBinding {
    /**
     * The references are final and set only in the constructor, so they never change after
     * creation.
     */
    public final FrameLayout buttonsContainer;
    public final AppCompatImageView closeButton;
    public final AppCompatTextView dialogMessage;
    public final AppCompatTextView dialogTitle;
    public final AppCompatImageView image;
    /**
     * The list view; scroll is the scroll container declared alongside it in the same layout.
     */
    public final RecyclerView list;
    public final NestedScrollView scroll;
    public final RelativeLayout titleContainer;

    protected SpDialogSocialPartnerListBinding(Object bindingComponent, View root,
            int localFieldCount, FrameLayout buttonsContainer, AppCompatImageView closeButton,
            AppCompatTextView dialogMessage, AppCompatTextView dialogTitle, AppCompatImageView image,
            RecyclerView list, NestedScrollView scroll, RelativeLayout titleContainer) {
        // localFieldCount is forwarded to ViewDataBinding as the number of observable fields the
        // subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.buttonsContainer = buttonsContainer;
        this.closeButton = closeButton;
        this.dialogMessage = dialogMessage;
        this.dialogTitle = dialogTitle;
        this.image = image;
        this.list = list;
        this.scroll = scroll;
        this.titleContainer = titleContainer;
    }

    public static SpDialogSocialPartnerListBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the layout is added to root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpDialogSocialPartnerListBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SpDialogSocialPartnerListBinding) ViewDataBinding.<SpDialogSocialPartnerListBinding>inflateInternal(inflater,
                R.layout.sp_dialog_social_partner_list, root, attachToRoot,
                bindingComponent);
    }

    public static SpDialogSocialPartnerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpDialogSocialPartnerListBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // With no parent and attachToRoot false, the caller must add the returned root view to a
        // container.
        return (SpDialogSocialPartnerListBinding) ViewDataBinding.<SpDialogSocialPartnerListBinding>inflateInternal(inflater,
                R.layout.sp_dialog_social_partner_list, null, false,
                bindingComponent);
    }

    public static SpDialogSocialPartnerListBinding bind(View view) {
        return bind(view,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpDialogSocialPartnerListBinding bind(View view, Object bindingComponent) {
        // The view must be the root of the sp_dialog_social_partner_list layout, and the result is
        // cast to this type.
        return (SpDialogSocialPartnerListBinding) bind(bindingComponent, view,
                R.layout.sp_dialog_social_partner_list);
    }
}
