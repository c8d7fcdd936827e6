/*
 * Binds the order-details layout, which has a root LinearLayout, an inner LinearLayout, two
 * included layouts (an establishment item and a current-order footer) and twenty-two views found
 * by id. The constructor maps the view tree once into a 26-slot array, passes the typed slots to
 * the superclass, registers both included bindings as children and then marks everything dirty.
 * Pending work is tracked in mDirtyFlags: 0x1 for footer changes, 0x2 for establishment changes
 * and 0x4 for a full invalidation. executeBindings clears the flags and runs the pending bindings
 * of the two children, since this layout binds no variables of its own.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SdFragmentOrderDetailsBindingImpl extends SdFragmentOrderDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The table is sized to the full 26 binding slots. Each setIncludes call names the slot of
        // the parent view that holds the include, then the include's layout name, its own slot and
        // its layout resource.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        // The footer include sits inside slot 0, the root LinearLayout, and receives slot 3.
        sIncludes.setIncludes(0, new String[]{"sd_fragment_current_order_footer"},
                new int[]{3}, new int[]{br.com.caldavex.android.socialdelivery.R.layout.sd_fragment_current_order_footer});
        // The establishment include sits inside slot 1, the inner LinearLayout, and receives slot
        // 2.
        sIncludes.setIncludes(1, new String[]{"sd_item_establishment"},
                new int[]{2}, new int[]{br.com.caldavex.android.socialdelivery.R.layout.sd_item_establishment});
        // Slots 0 to 3 are already taken by the two LinearLayouts and the two includes, so the id
        // lookups fill slots 4 to 25.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.scroll_container, 4);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.waiting_content_container, 5);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.waiting_hide_show_image, 6);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.waiting_products_fragment_container, 7);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.progress_content_container, 8);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.progress_hide_show_image, 9);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.progress_products_fragment_container, 10);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.ready_content_container, 11);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.ready_header_label, 12);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.ready_hide_show_image, 13);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.ready_products_fragment_container, 14);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.shipped_content_container, 15);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.shipped_header_label, 16);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.shipped_hide_show_image, 17);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.shipped_products_fragment_container, 18);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.completed_content_container, 19);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.completed_hide_show_image, 20);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.completed_products_fragment_container, 21);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.canceled_content_container, 22);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.canceled_hide_show_image, 23);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.canceled_products_fragment_container, 24);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.add_items_btn, 25);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SdFragmentOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 26-element array, one entry per slot. The
        // count must be the highest slot plus one (25 + 1), or the lookups for the last ids would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }


    private SdFragmentOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, ids 0 and 1, which onFieldChange maps to
        // the footer and the establishment binding. The arguments follow the superclass parameter
        // order, not slot order, so slot 25 (add_items_btn) comes first.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[22]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
                , (android.widget.FrameLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[19]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
                , (android.widget.FrameLayout) bindings[21]
                , (br.com.caldavex.android.socialdelivery.databinding.SdFragmentCurrentOrderFooterBinding) bindings[3]
                , (br.com.caldavex.android.socialdelivery.databinding.SdItemEstablishmentBinding) bindings[2]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (android.widget.FrameLayout) bindings[14]
                , (androidx.core.widget.NestedScrollView) bindings[4]
                , (android.widget.LinearLayout) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (android.widget.FrameLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (android.widget.FrameLayout) bindings[7]
        );
        // Registers each included binding as a child of this one, so that its rebinds are driven
        // from this binding.
        setContainedBinding(this.currentOrderFoot);
        setContainedBinding(this.establishmentLayout);
        // Slots 0 and 1 are the two LinearLayouts without ids. Clearing their tags removes the
        // markers that mapBindings used to find them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // Runs last, after both children and both views are assigned, because invalidateAll
        // touches the children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with only the full-invalidation bit, replacing any child bits,
            // because a full rebind covers them.
            mDirtyFlags = 0x4L;
        }
        // Both children are invalidated as well, and one requestRebind then schedules a single
        // pass for the whole tree.
        establishmentLayout.invalidateAll();
        currentOrderFoot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding's own flags are nonzero or if either child has
        // pending work. Only the own-flag check holds the lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (establishmentLayout.hasPendingBindings()) {
            return true;
        }
        if (currentOrderFoot.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to both children so that they follow the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        establishmentLayout.setLifecycleOwner(lifecycleOwner);
        currentOrderFoot.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the footer and 1 is the establishment binding. Any other id returns false
        // and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeCurrentOrderFoot((br.com.caldavex.android.socialdelivery.databinding.SdFragmentCurrentOrderFooterBinding) object, fieldId);
            case 1:
                return onChangeEstablishmentLayout((br.com.caldavex.android.socialdelivery.databinding.SdItemEstablishmentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCurrentOrderFoot(br.com.caldavex.android.socialdelivery.databinding.SdFragmentCurrentOrderFooterBinding CurrentOrderFoot, int fieldId) {
        // Only a whole-binding change (BR._all) sets the footer's dirty bit and returns true. Any
        // other field id is ignored.
        if (fieldId == br.com.caldavex.android.socialdelivery.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEstablishmentLayout(br.com.caldavex.android.socialdelivery.databinding.SdItemEstablishmentBinding EstablishmentLayout, int fieldId) {
        // As with the footer, only BR._all marks the establishment bit 0x2.
        if (fieldId == br.com.caldavex.android.socialdelivery.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the children run, so a change that arrives while they run
        // sets a bit again and is not lost.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the establishment binding's pending bindings immediately, then the footer's.
        executeBindingsOn(establishmentLayout);
        executeBindingsOn(currentOrderFoot);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything, because this layout declares no
        // variables.
        return true;
    }
}
