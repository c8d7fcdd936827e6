/*
 * Connects the views of the current-order products layout to the fields of
 * SdFragmentCurrentOrderProductsBinding. It follows the same steps as the info binding, but with a
 * 9-slot array. mapBindings fills the slots from an include table and an id table, and the
 * constructor casts each slot into the matching parent field. The binding has no variables; it
 * forwards invalidation, the lifecycle owner and binding execution to the establishment and footer
 * bindings, and it records changes in a bit mask that executeBindings clears before it runs them.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.BR;
import br.com.caldavex.android.socialdelivery.R;

public class SdFragmentCurrentOrderProductsBindingImpl extends SdFragmentCurrentOrderProductsBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The capacity of 9 covers slots 0 to 8. The root, slot 0, includes the footer into slot
        // 3, and slot 1 includes the establishment item into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"sd_fragment_current_order_footer"},
            new int[] {3},
            new int[] {R.layout.sd_fragment_current_order_footer});
        sIncludes.setIncludes(1, 
            new String[] {"sd_item_establishment"},
            new int[] {2},
            new int[] {R.layout.sd_item_establishment});
        // Supplies slots 4 through 8. Slots 0 and 1 are the container layouts, and slots 2 and 3
        // are the nested bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_container, 4);
        sViewsWithIds.put(R.id.sp_title, 5);
        sViewsWithIds.put(R.id.sp_message, 6);
        sViewsWithIds.put(R.id.sp_content_container, 7);
        sViewsWithIds.put(R.id.products_fragment_container, 8);
    }
    /**
     * Root LinearLayout from slot 0; the parent type has no field for it.
     */
    private final android.widget.LinearLayout containerLayout;

    /**
     * mapBindings walks the root's view tree using the two tables and returns the slot array
     * unpacked below.
     */
    public SdFragmentCurrentOrderProductsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SdFragmentCurrentOrderProductsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the nested bindings that are observed as local fields. Slot 1 goes into the
        // public establishmentLayout field, whereas the info binding keeps its matching container
        // private.
        super(bindingComponent, root, 2
            , (br.com.caldavex.android.socialdelivery.databinding.SdFragmentCurrentOrderFooterBinding) bindings[3]
            , (br.com.caldavex.android.socialdelivery.databinding.SdItemEstablishmentBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        setContainedBinding(this.currentOrderFoot);
        setContainedBinding(this.establishment);
        // The tag is cleared after the view is stored in its field; the root container follows the
        // same step.
        this.establishmentLayout.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4, rather than OR-ing it, replaces the per-child bits with the
                // whole-binding flag. Both children are invalidated, and a single rebind is
                // requested.
                mDirtyFlags = 0x4L;
        }
        establishment.invalidateAll();
        currentOrderFoot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (establishment.hasPendingBindings()) {
            return true;
        }
        if (currentOrderFoot.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        establishment.setLifecycleOwner(lifecycleOwner);
        currentOrderFoot.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEstablishment((br.com.caldavex.android.socialdelivery.databinding.SdItemEstablishmentBinding) object, fieldId);
            case 1 :
                return onChangeCurrentOrderFoot((br.com.caldavex.android.socialdelivery.databinding.SdFragmentCurrentOrderFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEstablishment(br.com.caldavex.android.socialdelivery.databinding.SdItemEstablishmentBinding Establishment, int fieldId) {
        // Only a whole-binding change (BR._all) sets the bit and signals a rebind. Changes to
        // single properties return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentOrderFoot(br.com.caldavex.android.socialdelivery.databinding.SdFragmentCurrentOrderFooterBinding CurrentOrderFoot, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(establishment);
        executeBindingsOn(currentOrderFoot);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): establishment
        flag 1 (0x2L): currentOrderFoot
        flag 2 (0x4L): null
    flag mapping end*/
}
