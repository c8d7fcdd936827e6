/*
 * Connects the product item layout's views to typed fields and drives the add/remove layout
 * included inside it, with no variables of its own. The constructor takes the views that
 * mapBindings collected into a 14-slot array and passes them to the superclass. It registers the
 * include and marks everything dirty so the first pass binds. mDirtyFlags tracks pending work: bit
 * 0x1 is set when the include reports a full change, and bit 0x2 by invalidateAll. executeBindings
 * clears both bits and only runs the include's pending bindings.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.BR;

public class SdItemProductBindingImpl extends SdItemProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized to the 14 binding slots. setIncludes(1, ...) says the view in slot 1
        // (the FrameLayout passed as productQuantityContainer) contains the sd_content_add_remove
        // layout, whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"sd_content_add_remove"},
            new int[] {2},
            new int[] {br.com.caldavex.android.socialdelivery.R.layout.sd_content_add_remove});
        // Each view id gets a fixed slot from 3 to 13, and these must match the casts in the
        // private constructor. For example, detail_toggle lands in slot 10, which is cast to
        // AppCompatTextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.establishment_id_label, 3);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.product_name_label, 4);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.product_description_label, 5);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.product_detail_label, 6);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.product_value_label, 7);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.detail_toggle_container, 8);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.detail_toggle_icon, 9);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.detail_toggle, 10);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.additional_toggle_container, 11);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.additional_toggle, 12);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.additional_toggle_icon, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SdItemProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills the array. Slot 0 holds the root LinearLayout,
        // slot 1 the FrameLayout, slot 2 the include's binding, and slots 3 to 13 the views listed
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SdItemProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; that one field is the include, and it
        // arrives as localFieldId 0 in onFieldChange. The order of the casts must follow the
        // superclass constructor's parameter order.
        super(bindingComponent, root, 1
            , (br.com.caldavex.android.socialdelivery.databinding.SdContentAddRemoveBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Registers the included binding as a child of this one, so its changes and rebinds are
        // tied to this binding.
        setContainedBinding(this.addRemoveIncludeProduct);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that identified the view while it was being mapped; only views without
        // their own binding field need this.
        this.mboundView0.setTag(null);
        this.productQuantityContainer.setTag(null);
        setRootTag(root);
        // Runs last so that every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with the "invalidate all"
                // bit.
                mDirtyFlags = 0x2L;
        }
        addRemoveIncludeProduct.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included layout also counts as pending work here.
        if (addRemoveIncludeProduct.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        addRemoveIncludeProduct.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The include is the only observed field, so any other id is ignored and reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeAddRemoveIncludeProduct((br.com.caldavex.android.socialdelivery.databinding.SdContentAddRemoveBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddRemoveIncludeProduct(br.com.caldavex.android.socialdelivery.databinding.SdContentAddRemoveBinding AddRemoveIncludeProduct, int fieldId) {
        // Only a whole-object change of the include marks this binding dirty; other field ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because this layout binds no expressions
            // itself and only forwards the pass to the include.
            mDirtyFlags = 0;
        }
        executeBindingsOn(addRemoveIncludeProduct);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addRemoveIncludeProduct
        flag 1 (0x2L): null
    flag mapping end*/
}
