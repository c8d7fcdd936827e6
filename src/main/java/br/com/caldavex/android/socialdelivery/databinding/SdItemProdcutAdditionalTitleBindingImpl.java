/*
 * Concrete binding for the additional title layout. A static table gives four identified views the
 * slots 1 to 4, mapBindings fills a five-slot array from the root, and the constructor passes
 * those slots to the superclass fields while keeping slot 0 as the root LinearLayout. Nothing is
 * bound to data, so executeBindings only clears the single dirty flag that invalidateAll sets.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

public class SdItemProdcutAdditionalTitleBindingImpl extends SdItemProdcutAdditionalTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot order does not follow the superclass argument order. additional_quantity_container
        // is slot 3 but is passed second, and additional_value_label is slot 2 but is passed
        // third.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.additional_name_label, 1);
        sViewsWithIds.put(R.id.additional_value_label, 2);
        sViewsWithIds.put(R.id.additional_quantity_container, 3);
        sViewsWithIds.put(R.id.mandatory, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SdItemProdcutAdditionalTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root plus four ids. No included layouts exist, so sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SdItemProdcutAdditionalTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's tag after mapping and then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1L means everything is invalid, and requestRebind schedules
                // the pass that resets it.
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
        // No variables exist here, so every id is reported as set without storing anything.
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
