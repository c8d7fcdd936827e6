/*
 * Exposes typed references to the views of the sp_dialog_social_partner layout, along with static
 * factories that produce them. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated; both return an
 * instance of this abstract type whose fields the constructor sets once. Overloads without a
 * binding component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take one.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.R;

/**
 * Inflated Binding Class {@link SpDialogSocialPartnerBinding}.
 */
public abstract class SpDialogSocialPartnerBinding extends ViewDataBinding {
    /**
     * Each reference is final and set only in the constructor, so it stays fixed for the binding's
     * life.
     */
    public final FrameLayout buttonsContainer;
    public final AppCompatImageView closeButton;
    public final AppCompatTextView dialogMessage;
    public final AppCompatTextView dialogTitle;
    public final AppCompatImageView image;
    public final FrameLayout imageContainer;
    public final RelativeLayout titleContainer;

    /**
     * localFieldCount is the number of observable fields the subclass tracks, and it goes straight
     * to ViewDataBinding.
     */
    protected SpDialogSocialPartnerBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout buttonsContainer, AppCompatImageView closeButton,
            AppCompatTextView dialogMessage, AppCompatTextView dialogTitle, AppCompatImageView image,
            FrameLayout imageContainer, RelativeLayout titleContainer) {
        super(bindingComponent, root, localFieldCount);
        this.buttonsContainer = buttonsContainer;
        this.closeButton = closeButton;
        this.dialogMessage = dialogMessage;
        this.dialogTitle = dialogTitle;
        this.image = image;
        this.imageContainer = imageContainer;
        this.titleContainer = titleContainer;
    }

    public static SpDialogSocialPartnerBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new layout is added to root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpDialogSocialPartnerBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SpDialogSocialPartnerBinding) ViewDataBinding.<SpDialogSocialPartnerBinding>inflateInternal(inflater,
                R.layout.sp_dialog_social_partner, root, attachToRoot,
                bindingComponent);
    }

    public static SpDialogSocialPartnerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpDialogSocialPartnerBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // There is no parent and attachToRoot is false, so the caller must add the returned root
        // view to a container.
        return (SpDialogSocialPartnerBinding) ViewDataBinding.<SpDialogSocialPartnerBinding>inflateInternal(inflater,
                R.layout.sp_dialog_social_partner, null, false,
                bindingComponent);
    }

    public static SpDialogSocialPartnerBinding bind(View view) {
        return bind(view,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpDialogSocialPartnerBinding bind(View view, Object bindingComponent) {
        // The view must be the root of this layout, and the result is cast to this type.
        return (SpDialogSocialPartnerBinding) bind(bindingComponent, view,
                R.layout.sp_dialog_social_partner);
    }
}
