/*
 * Concrete binding for the product payment item: it locates the root LinearLayout and the three
 * text views once, at construction, and keeps a single dirty flag. The layout binds no variables,
 * so a rebind clears the flag and never touches the views. invalidateAll, hasPendingBindings and
 * executeBindings all read or write mDirtyFlags under the instance lock.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.caldavex.android.socialpartner.R;

public class SpItemProductPaymentBindingImpl extends SpItemProductPaymentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is taken by the root, so these three ids fill slots 1 to 3, which gives the 4
        // slots requested from mapBindings. For example, item_quantity lands in slot 1, and the
        // constructor passes slot 1 on as itemQuantity.
        sViewsWithIds.put(R.id.item_quantity, 1);
        sViewsWithIds.put(R.id.item_name, 2);
        sViewsWithIds.put(R.id.item_amount, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SpItemProductPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SpItemProductPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried while the views were mapped; setRootTag then records
        // this binding on the root so that later lookups find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit, overriding the all-ones value from the field initializer; any
                // non-zero value is enough for hasPendingBindings to report pending work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs when the requested rebind fires. With nothing to apply, resetting the flag to 0 is the
     * whole job, and it makes hasPendingBindings return false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
