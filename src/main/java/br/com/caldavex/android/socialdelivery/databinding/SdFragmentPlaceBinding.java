/*
 * Holds typed handles for the place layout: a title text, a RecyclerView and an empty-state group
 * made of a container, an icon, a title, a message text and a button. The static inflate and bind
 * methods all resolve to R.layout.sd_fragment_place. The shorter overloads delegate with
 * DataBindingUtil's default component. A subclass supplies the views through the constructor.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.caldavex.android.socialdelivery.R;

/**
 * Handles are final, non-null and assigned once at construction.
 */
public abstract class SdFragmentPlaceBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final AppCompatButton emptyViewButton;
    @NonNull
    public final AppCompatImageView emptyViewIcon;
    @NonNull
    public final AppCompatTextView emptyViewText;
    @NonNull
    public final AppCompatTextView emptyViewTitle;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView textTitle;

    /**
     * The view parameters are in alphabetical field order, and a subclass must pass them in that
     * order.
     */
    protected SdFragmentPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout emptyView, AppCompatButton emptyViewButton, AppCompatImageView emptyViewIcon,
        AppCompatTextView emptyViewText, AppCompatTextView emptyViewTitle,
        RecyclerView recyclerView, AppCompatTextView textTitle) {
        // The base class is set up before any handle is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.emptyViewButton = emptyViewButton;
        this.emptyViewIcon = emptyViewIcon;
        this.emptyViewText = emptyViewText;
        this.emptyViewTitle = emptyViewTitle;
        this.recyclerView = recyclerView;
        this.textTitle = textTitle;
    }

    @NonNull
    public static SdFragmentPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SdFragmentPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates sd_fragment_place and attaches the result to root only when attachToRoot is
        // true.
        return ViewDataBinding.<SdFragmentPlaceBinding>inflateInternal(inflater, R.layout.sd_fragment_place, root, attachToRoot, component);
    }
    @NonNull
    public static SdFragmentPlaceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent through the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SdFragmentPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false leave the view detached, without parent-dependent layout
        // parameters.
        return ViewDataBinding.<SdFragmentPlaceBinding>inflateInternal(inflater, R.layout.sd_fragment_place, null, false, component);
    }
    @NonNull
    public static SdFragmentPlaceBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SdFragmentPlaceBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from sd_fragment_place for the cast to hold.
        return (SdFragmentPlaceBinding)bind(component, view, R.layout.sd_fragment_place);
    }
}
