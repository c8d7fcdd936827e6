/*
 * Binds the order product item layout to typed view fields. A static table gives each identified
 * view a slot, mapBindings fills a seven-slot array from the root view, and the private
 * constructor hands the filled slots to the superclass fields while keeping slot 0 as the root
 * LinearLayout. No variables or expressions are bound, so the cycle of invalidateAll,
 * requestRebind and executeBindings only sets and clears one dirty flag.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

public class SdItemOrderProductBindingImpl extends SdItemOrderProductBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 is the root. For example, product_quantity_label
        // lands in bindings[1] and is passed as the fifth view argument to the superclass
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_quantity_label, 1);
        sViewsWithIds.put(R.id.establishment_id_label, 2);
        sViewsWithIds.put(R.id.product_name_label, 3);
        sViewsWithIds.put(R.id.product_description_label, 4);
        sViewsWithIds.put(R.id.product_quantity_container, 5);
        sViewsWithIds.put(R.id.product_value_label, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SdItemOrderProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the root plus the six ids registered above. sIncludes is null because
        // this layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SdItemOrderProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the view tag on the root once mapping has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag and stands for "everything invalid". hasPendingBindings
                // reports true until executeBindings resets the flags to 0.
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
        // No variables are declared, so nothing is stored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
