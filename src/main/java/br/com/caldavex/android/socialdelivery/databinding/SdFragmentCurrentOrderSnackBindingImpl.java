/*
 * Maps the views of a ten-slot layout to its binding. The binding declares no variables and
 * observes no fields, so the dirty flag only records that a full pass is due, and the pass sets
 * nothing. The constructor hands nine views to the superclass, keeps the root in mboundView0, and
 * then calls invalidateAll so one pass runs after creation.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

/**
 * No variables: the root FrameLayout is slot 0 and the views with ids hold slots 1 to 9.
 */
public class SdFragmentCurrentOrderSnackBindingImpl extends SdFragmentCurrentOrderSnackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot here must match the index cast in the private constructor. For example,
        // current_order_amount is slot 9 and is the second argument.
        sViewsWithIds.put(R.id.content_container, 1);
        sViewsWithIds.put(R.id.layout_count, 2);
        sViewsWithIds.put(R.id.icon_order_count, 3);
        sViewsWithIds.put(R.id.current_order_count_number, 4);
        sViewsWithIds.put(R.id.current_order_count, 5);
        sViewsWithIds.put(R.id.tv_go_to_order, 6);
        sViewsWithIds.put(R.id.layout_amount, 7);
        sViewsWithIds.put(R.id.current_order_currency, 8);
        sViewsWithIds.put(R.id.current_order_amount, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SdFragmentCurrentOrderSnackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, one past the highest index, 9. sIncludes is null because the layout includes
        // nothing.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SdFragmentCurrentOrderSnackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the class of the view in the layout, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout put on the root once it is held in mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag, 0x1, stands for a full pass. Nothing else sets it, because there
                // is no variable or observed field.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no field is observed, so no change here requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flag. The views keep whatever values the layout or other code
        // gave them.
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
