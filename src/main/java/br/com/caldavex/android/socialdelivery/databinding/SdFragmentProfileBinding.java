/*
 * Holds typed handles for the profile layout: name and email texts, a profile container, a "view
 * profile" text, a RecyclerView and a plain View named viewShadow. The static inflate and bind
 * methods all resolve to R.layout.sd_fragment_profile. The shorter overloads pass
 * DataBindingUtil's default component.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.caldavex.android.socialdelivery.R;

/**
 * Each handle is final, non-null and set once in the constructor.
 */
public abstract class SdFragmentProfileBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView profileEmail;
    @NonNull
    public final LinearLayout profileLayout;
    @NonNull
    public final AppCompatTextView profileName;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView viewProfile;
    /**
     * viewShadow is typed as a plain View, so callers get no widget-specific methods through it.
     */
    @NonNull
    public final View viewShadow;

    /**
     * The view parameters follow alphabetical field order, and a subclass must pass them in that
     * order.
     */
    protected SdFragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView profileEmail, LinearLayout profileLayout,
        AppCompatTextView profileName, RecyclerView recyclerView, AppCompatTextView viewProfile,
        View viewShadow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileEmail = profileEmail;
        this.profileLayout = profileLayout;
        this.profileName = profileName;
        this.recyclerView = recyclerView;
        this.viewProfile = viewProfile;
        this.viewShadow = viewShadow;
    }

    @NonNull
    public static SdFragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SdFragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates sd_fragment_profile and attaches the result to root only if attachToRoot is
        // true.
        return ViewDataBinding.<SdFragmentProfileBinding>inflateInternal(inflater, R.layout.sd_fragment_profile, root, attachToRoot, component);
    }
    @NonNull
    public static SdFragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent through the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SdFragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false leave the new view detached.
        return ViewDataBinding.<SdFragmentProfileBinding>inflateInternal(inflater, R.layout.sd_fragment_profile, null, false, component);
    }
    @NonNull
    public static SdFragmentProfileBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SdFragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from sd_fragment_profile for the cast to the binding type to hold.
        return (SdFragmentProfileBinding)bind(component, view, R.layout.sd_fragment_profile);
    }
}
