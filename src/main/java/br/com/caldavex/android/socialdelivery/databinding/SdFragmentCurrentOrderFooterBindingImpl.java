/*
 * Fills the footer binding and runs the data binding dirty-flag cycle for it. The public
 * constructor first maps the views of root into an array through the static id table. The private
 * constructor then casts each slot into the parent's typed fields, resets tags and requests a
 * rebind. This layout binds no variables and observes no fields. So invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one flag word.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.caldavex.android.socialdelivery.R;

public class SdFragmentCurrentOrderFooterBindingImpl extends SdFragmentCurrentOrderFooterBinding {

    /**
     * No included layouts are declared, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 has no entry because it
        // holds the root, which gives 18 slots in all: the root plus 17 ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.current_order_resume, 1);
        sViewsWithIds.put(R.id.icon_order, 2);
        sViewsWithIds.put(R.id.icon_order_count, 3);
        sViewsWithIds.put(R.id.current_order_count_number, 4);
        sViewsWithIds.put(R.id.current_order_count, 5);
        sViewsWithIds.put(R.id.current_order_discount_holder, 6);
        sViewsWithIds.put(R.id.current_order_discount_amount, 7);
        sViewsWithIds.put(R.id.current_order_service_tax_holder, 8);
        sViewsWithIds.put(R.id.current_order_service_tax_amount, 9);
        sViewsWithIds.put(R.id.current_order_delivery_tax_holder, 10);
        sViewsWithIds.put(R.id.current_order_delivery_tax_amount, 11);
        sViewsWithIds.put(R.id.current_order_total_label, 12);
        sViewsWithIds.put(R.id.current_order_currency, 13);
        sViewsWithIds.put(R.id.current_order_amount, 14);
        sViewsWithIds.put(R.id.content_btn, 15);
        sViewsWithIds.put(R.id.cancel_btn, 16);
        sViewsWithIds.put(R.id.continue_btn, 17);
    }

    /**
     * Walks root once through mapBindings and fills an 18-slot array with the root and each view
     * whose id is in sViewsWithIds.
     */
    public SdFragmentCurrentOrderFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SdFragmentCurrentOrderFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot by the indexes fixed above; for example, slot 16 (cancel_btn) becomes
        // cancelBtn. A view whose class does not match its cast throws ClassCastException here.
        // The 0 is the local field count.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        // Clears the root's tag, then setRootTag attaches this binding to the same root view.
        this.bottomContent.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit is used because nothing is bound. mDirtyFlags starts with
                // every bit set, because its initializer runs after super() returns, and this call
                // narrows it to 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind was requested but executeBindings has not yet run. No
            // included bindings exist to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, because this class has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole binding step; there are no
            // expressions to evaluate into views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
