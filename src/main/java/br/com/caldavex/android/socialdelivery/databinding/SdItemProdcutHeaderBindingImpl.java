/*
 * Concrete binding for the header layout, which contains one included layout. A static include
 * table and id table let mapBindings fill an eleven-slot array, where slot 2 receives the included
 * add/remove binding. The constructor registers that binding as contained. From then on,
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on the
 * child, so both bind in one pass. A change report from the child arrives as local field 0 and
 * sets dirty flag 0x1L, while 0x2L means the whole binding is invalid.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.BR;
import br.com.caldavex.android.socialdelivery.R;

public class SdItemProdcutHeaderBindingImpl extends SdItemProdcutHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 11 slots are the root (0), the include's parent FrameLayout (1), the included
        // binding (2), and the ids at 3 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include sits inside slot 1, additionalQuantityContainer. Its tag name
        // "sd_content_add_remove" is mapped to slot 2 and to that layout's id, so mapBindings
        // builds a child binding there.
        sIncludes.setIncludes(1, 
            new String[] {"sd_content_add_remove"},
            new int[] {2},
            new int[] {br.com.caldavex.android.socialdelivery.R.layout.sd_content_add_remove});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_loading_thumb, 3);
        sViewsWithIds.put(R.id.product_thumb, 4);
        sViewsWithIds.put(R.id.product_detail_holder, 5);
        sViewsWithIds.put(R.id.product_name, 6);
        sViewsWithIds.put(R.id.holder_aditional, 7);
        sViewsWithIds.put(R.id.product_price, 8);
        sViewsWithIds.put(R.id.product_fraction_value, 9);
        sViewsWithIds.put(R.id.product_detail, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SdItemProdcutHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must match the table size above, or slots 3 to 10 would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SdItemProdcutHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field is tracked: the included binding, reported as local field id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (br.com.caldavex.android.socialdelivery.databinding.SdContentAddRemoveBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        // Links the child to this binding so it is treated as part of this binding rather than on
        // its own.
        setContainedBinding(this.addRemoveIncludeAdditional);
        this.additionalQuantityContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the "everything invalid" flag. The child is invalidated too, so a full
                // refresh covers both bindings.
                mDirtyFlags = 0x2L;
        }
        addRemoveIncludeAdditional.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending work here, even when this binding's own
        // flags are 0.
        if (addRemoveIncludeAdditional.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes the same lifecycle owner as this binding.
        addRemoveIncludeAdditional.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAddRemoveIncludeAdditional((br.com.caldavex.android.socialdelivery.databinding.SdContentAddRemoveBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddRemoveIncludeAdditional(br.com.caldavex.android.socialdelivery.databinding.SdContentAddRemoveBinding AddRemoveIncludeAdditional, int fieldId) {
        // Only a change to all of the child's fields (BR._all) is acted on. It sets flag 0x1L and
        // returns true so a rebind follows, while a single-field id returns false without dirtying
        // anything.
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
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the child binds within this same pass, so its views are
        // updated whenever this binding executes.
        executeBindingsOn(addRemoveIncludeAdditional);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addRemoveIncludeAdditional
        flag 1 (0x2L): null
    flag mapping end*/
}
