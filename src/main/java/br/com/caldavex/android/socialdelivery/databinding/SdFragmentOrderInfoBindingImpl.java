/*
 * Implements the order-info binding. It maps the root ScrollView and sixteen views found by id
 * into a 17-slot array, passes them to the superclass and keeps a single dirty bit. The layout has
 * no included layouts, no variables and no observed fields, so executeBindings only clears the
 * flag and writes nothing to the views.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.caldavex.android.socialdelivery.R;

public class SdFragmentOrderInfoBindingImpl extends SdFragmentOrderInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts.
        sIncludes = null;
        // The ids take slots 1 to 16, and slot 0 is left for the root ScrollView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.company_name_container, 1);
        sViewsWithIds.put(R.id.company_name_label, 2);
        sViewsWithIds.put(R.id.customer_name_container, 3);
        sViewsWithIds.put(R.id.customer_name_label, 4);
        sViewsWithIds.put(R.id.customer_date_container, 5);
        sViewsWithIds.put(R.id.customer_date_label, 6);
        sViewsWithIds.put(R.id.delivery_type_container, 7);
        sViewsWithIds.put(R.id.delivery_type_label, 8);
        sViewsWithIds.put(R.id.address_container, 9);
        sViewsWithIds.put(R.id.address_label, 10);
        sViewsWithIds.put(R.id.vehicle_container, 11);
        sViewsWithIds.put(R.id.vehicle_label, 12);
        sViewsWithIds.put(R.id.order_note_label_container, 13);
        sViewsWithIds.put(R.id.order_note_label, 14);
        sViewsWithIds.put(R.id.payment_type_container, 15);
        sViewsWithIds.put(R.id.payment_type_label, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public SdFragmentOrderInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 = 16 id slots plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SdFragmentOrderInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are passed. The arguments follow the superclass parameter
        // order, so slot 9 (address container) comes first, not slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // The root ScrollView in slot 0 has its lookup tag cleared once it has been captured.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough here because nothing finer-grained is tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work only while the flag set by invalidateAll has not yet been cleared.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no fields are observed, so the method always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, clearing the flag is the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
