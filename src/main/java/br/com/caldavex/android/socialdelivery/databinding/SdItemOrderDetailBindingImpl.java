/*
 * Completes SdItemOrderDetailBinding for sd_item_order_detail. mapBindings puts the root linear
 * layout in slot 0 and six views with ids in slots 1 to 6 of a seven-slot array. The constructor
 * then passes those six to the parent in its alphabetical parameter order. The layout has no
 * variables, so the only bookkeeping is mDirtyFlags: invalidateAll sets bit 0 and requests a
 * rebind, hasPendingBindings checks for a set bit, and executeBindings resets it to zero.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

/**
 * No variables: the root is slot 0 and the views with ids hold slots 1 to 6.
 */
public class SdItemOrderDetailBindingImpl extends SdItemOrderDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow layout order, from the quantity container at 1 to the exclude view at 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_quantity_container, 1);
        sViewsWithIds.put(R.id.product_quantity_label, 2);
        sViewsWithIds.put(R.id.product_name_label, 3);
        sViewsWithIds.put(R.id.product_note_label, 4);
        sViewsWithIds.put(R.id.product_value_label, 5);
        sViewsWithIds.put(R.id.exclude, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SdItemOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SdItemOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered for the parent. The exclude view comes from slot 6, the name
        // from 3 and the note from 4, then the quantity container from 1, the quantity label from
        // 2 and the value from 5.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // The root is a LinearLayout in slot 0, distinct from the quantity container in slot 1.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping has used it.
        this.mboundView0.setTag(null);
        // Records this binding on the root, so bind on that view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the sole flag, bit 0, so the next rebind covers the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the lock shared with invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; any id and value are accepted, and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever leads to a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind only resets the flags, since no expressions are bound to these views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
