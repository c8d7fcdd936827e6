/*
 * Holds typed handles for the order-info layout: a container and a text label for each of company
 * name, customer name, customer date, delivery type, address, vehicle, order note and payment
 * type. Every static inflate and bind method resolves to R.layout.sd_fragment_order_info. The
 * shorter overloads supply DataBindingUtil's default component. A concrete subclass finds the
 * views and passes them to the constructor.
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

import br.com.caldavex.android.socialdelivery.R;

/**
 * Each handle is final and set once in the constructor, and is marked non-null for callers.
 */
public abstract class SdFragmentOrderInfoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addressContainer;
    @NonNull
    public final AppCompatTextView addressLabel;
    @NonNull
    public final LinearLayout companyNameContainer;
    @NonNull
    public final AppCompatTextView companyNameLabel;
    @NonNull
    public final LinearLayout customerDateContainer;
    @NonNull
    public final AppCompatTextView customerDateLabel;
    @NonNull
    public final LinearLayout customerNameContainer;
    @NonNull
    public final AppCompatTextView customerNameLabel;
    @NonNull
    public final LinearLayout deliveryTypeContainer;
    @NonNull
    public final AppCompatTextView deliveryTypeLabel;
    @NonNull
    public final AppCompatTextView orderNoteLabel;
    @NonNull
    public final LinearLayout orderNoteLabelContainer;
    @NonNull
    public final LinearLayout paymentTypeContainer;
    @NonNull
    public final AppCompatTextView paymentTypeLabel;
    @NonNull
    public final LinearLayout vehicleContainer;
    @NonNull
    public final AppCompatTextView vehicleLabel;

    /**
     * The view parameters come in alphabetical field order, and a subclass must pass them in that
     * exact order. _localFieldCount is the number of observed local fields the subclass tracks.
     */
    protected SdFragmentOrderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout addressContainer, AppCompatTextView addressLabel, LinearLayout companyNameContainer,
        AppCompatTextView companyNameLabel, LinearLayout customerDateContainer,
        AppCompatTextView customerDateLabel, LinearLayout customerNameContainer,
        AppCompatTextView customerNameLabel, LinearLayout deliveryTypeContainer,
        AppCompatTextView deliveryTypeLabel, AppCompatTextView orderNoteLabel,
        LinearLayout orderNoteLabelContainer, LinearLayout paymentTypeContainer,
        AppCompatTextView paymentTypeLabel, LinearLayout vehicleContainer,
        AppCompatTextView vehicleLabel) {
        // The base class receives the component, root and field count before any handle is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressContainer = addressContainer;
        this.addressLabel = addressLabel;
        this.companyNameContainer = companyNameContainer;
        this.companyNameLabel = companyNameLabel;
        this.customerDateContainer = customerDateContainer;
        this.customerDateLabel = customerDateLabel;
        this.customerNameContainer = customerNameContainer;
        this.customerNameLabel = customerNameLabel;
        this.deliveryTypeContainer = deliveryTypeContainer;
        this.deliveryTypeLabel = deliveryTypeLabel;
        this.orderNoteLabel = orderNoteLabel;
        this.orderNoteLabelContainer = orderNoteLabelContainer;
        this.paymentTypeContainer = paymentTypeContainer;
        this.paymentTypeLabel = paymentTypeLabel;
        this.vehicleContainer = vehicleContainer;
        this.vehicleLabel = vehicleLabel;
    }

    @NonNull
    public static SdFragmentOrderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SdFragmentOrderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding. When attachToRoot is true,
        // the inflated view is added to root, following the usual LayoutInflater rules.
        return ViewDataBinding.<SdFragmentOrderInfoBinding>inflateInternal(inflater, R.layout.sd_fragment_order_info, root, attachToRoot, component);
    }
    @NonNull
    public static SdFragmentOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent by passing the default component to the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SdFragmentOrderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the new view is not attached, and layout parameters
        // that depend on a parent are not applied.
        return ViewDataBinding.<SdFragmentOrderInfoBinding>inflateInternal(inflater, R.layout.sd_fragment_order_info, null, false, component);
    }
    @NonNull
    public static SdFragmentOrderInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SdFragmentOrderInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that already exists. The view must come from this layout for the cast to
        // the binding type to hold.
        return (SdFragmentOrderInfoBinding)bind(component, view, R.layout.sd_fragment_order_info);
    }
}
