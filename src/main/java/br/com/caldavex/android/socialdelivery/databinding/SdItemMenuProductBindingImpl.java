/*
 * Binds the product row and its included add/remove buttons as a parent-child pair, with no
 * variables of its own. Mapping puts the root in slot 0, the quantity container in slot 1, the
 * child binding in slot 2 and the labeled views in slots 3 to 9. The child is registered as
 * observed field 0, so a full change in it sets flag 0x1 here. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all forward to the child, so one rebind on this binding
 * also updates the buttons.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.BR;
import br.com.caldavex.android.socialdelivery.R;

/**
 * The quantity container is slot 1 and holds the included add/remove binding in slot 2; the views with ids hold slots 3 to 9.
 */
public class SdItemMenuProductBindingImpl extends SdItemMenuProductBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 10 is the total slot count; it must match the number passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits inside the view in slot 1, and mapBindings builds its binding from
        // sd_content_add_remove_small into slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"sd_content_add_remove_small"},
            new int[] {2},
            new int[] {br.com.caldavex.android.socialdelivery.R.layout.sd_content_add_remove_small});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 9 follow the order of these put calls, so a new view id needs a free slot and
        // a larger count in both places.
        sViewsWithIds.put(R.id.product_loading_picture, 3);
        sViewsWithIds.put(R.id.product_picture, 4);
        sViewsWithIds.put(R.id.product_name_label, 5);
        sViewsWithIds.put(R.id.product_description_label, 6);
        sViewsWithIds.put(R.id.product_value_label, 7);
        sViewsWithIds.put(R.id.product_fraction_value, 8);
        sViewsWithIds.put(R.id.product_unavailable_label, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SdItemMenuProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: root, container, child binding and seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SdItemMenuProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 reserves observer slot 0 for the included binding.
        super(bindingComponent, root, 1
            , (br.com.caldavex.android.socialdelivery.databinding.SdContentAddRemoveSmallBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Registers the child as field 0 so its full changes reach onFieldChange; it runs after
        // super because the field is only set there.
        setContainedBinding(this.addRemoveIncludeProduct);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The container had a marker tag from mapping, like the root, so both are cleared.
        this.productQuantityContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag; the child is invalidated too so both rebind
                // together.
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
        // The row counts as pending while the child still has work, even when this binding's own
        // flags are clear.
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
        // Passes the same owner down so the child's updates follow the row's lifecycle.
        addRemoveIncludeProduct.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field 0, the included binding, is observed; any other id returns false.
                return onChangeAddRemoveIncludeProduct((br.com.caldavex.android.socialdelivery.databinding.SdContentAddRemoveSmallBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddRemoveIncludeProduct(br.com.caldavex.android.socialdelivery.databinding.SdContentAddRemoveSmallBinding AddRemoveIncludeProduct, int fieldId) {
        // Only BR._all counts: it sets flag 0x1 and returns true, which asks for a rebind, while
        // other field ids return false.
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
        // Clears both flags before running the child, so changes raised during the child rebind
        // set them again and are not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings now, inside this binding's rebind.
        executeBindingsOn(addRemoveIncludeProduct);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addRemoveIncludeProduct
        flag 1 (0x2L): null
    flag mapping end*/
}
