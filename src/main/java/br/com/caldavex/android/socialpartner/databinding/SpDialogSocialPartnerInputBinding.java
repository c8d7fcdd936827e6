/*
 * Exposes typed references to the views of the sp_dialog_social_partner_input layout, a dialog
 * with a text input field, its TextInputLayout wrapper and a forgot-password text. The static
 * factories either inflate the layout through ViewDataBinding.inflateInternal or wrap a view that
 * is already inflated, and they return this abstract type with its fields set once by the
 * constructor. Overloads without a binding component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads that take one.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Inflated Binding Class {@link SpDialogSocialPartnerInputBinding}.
 */
public abstract class SpDialogSocialPartnerInputBinding extends ViewDataBinding {
    /**
     * All nine references are final and assigned only in the constructor, in the same order as its
     * parameters.
     */
    public final AppCompatTextView buttonForgotPassword;
    public final FrameLayout buttonsContainer;
    public final AppCompatImageView closeButton;
    public final AppCompatTextView dialogMessage;
    public final AppCompatTextView dialogTitle;
    public final AppCompatImageView image;
    /**
     * The text field itself; inputLayoutPassword is the wrapper layout that contains it.
     */
    public final TextInputEditText input;
    public final TextInputLayout inputLayoutPassword;
    public final RelativeLayout titleContainer;

    protected SpDialogSocialPartnerInputBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView buttonForgotPassword, FrameLayout buttonsContainer,
            AppCompatImageView closeButton, AppCompatTextView dialogMessage,
            AppCompatTextView dialogTitle, AppCompatImageView image, TextInputEditText input,
            TextInputLayout inputLayoutPassword, RelativeLayout titleContainer) {
        // localFieldCount goes straight to ViewDataBinding as the number of observable fields the
        // subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.buttonForgotPassword = buttonForgotPassword;
        this.buttonsContainer = buttonsContainer;
        this.closeButton = closeButton;
        this.dialogMessage = dialogMessage;
        this.dialogTitle = dialogTitle;
        this.image = image;
        this.input = input;
        this.inputLayoutPassword = inputLayoutPassword;
        this.titleContainer = titleContainer;
    }

    public static SpDialogSocialPartnerInputBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the layout is added to root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpDialogSocialPartnerInputBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SpDialogSocialPartnerInputBinding) ViewDataBinding.<SpDialogSocialPartnerInputBinding>inflateInternal(inflater,
                R.layout.sp_dialog_social_partner_input, root, attachToRoot,
                bindingComponent);
    }

    public static SpDialogSocialPartnerInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpDialogSocialPartnerInputBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // No parent is given, so the caller must place the returned root view in a container.
        return (SpDialogSocialPartnerInputBinding) ViewDataBinding.<SpDialogSocialPartnerInputBinding>inflateInternal(inflater,
                R.layout.sp_dialog_social_partner_input, null, false,
                bindingComponent);
    }

    public static SpDialogSocialPartnerInputBinding bind(View view) {
        return bind(view,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpDialogSocialPartnerInputBinding bind(View view, Object bindingComponent) {
        // The view must be the root of this layout, and the result is cast to this type.
        return (SpDialogSocialPartnerInputBinding) bind(bindingComponent, view,
                R.layout.sp_dialog_social_partner_input);
    }
}
