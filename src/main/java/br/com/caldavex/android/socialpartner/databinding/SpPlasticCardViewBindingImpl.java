/*
 * Concrete binding for the plastic card view: it gathers the root and nine identified views into a
 * 10-slot array once, at construction, and passes them to the parent constructor. There are no
 * variables or observed fields, so the only state is mDirtyFlags. invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, all under the instance lock.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.caldavex.android.socialpartner.R;

public class SpPlasticCardViewBindingImpl extends SpPlasticCardViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // No id maps to slot 0, which mapBindings fills with the root. brand in slot 9 is the
        // highest, which gives the count of 10 used below.
        sViewsWithIds.put(R.id.mask, 1);
        sViewsWithIds.put(R.id.number, 2);
        sViewsWithIds.put(R.id.holdername, 3);
        sViewsWithIds.put(R.id.card_valid_container, 4);
        sViewsWithIds.put(R.id.valid_thru, 5);
        sViewsWithIds.put(R.id.cvv_container, 6);
        sViewsWithIds.put(R.id.cvv_text, 7);
        sViewsWithIds.put(R.id.cvv, 8);
        sViewsWithIds.put(R.id.brand, 9);
    }

    public SpPlasticCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SpPlasticCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root RelativeLayout, becomes cardFront, so unlike the other bindings no
        // separate private root field is kept.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // The root's mapping tag is cleared through cardFront because that field is the root;
        // setRootTag then records this binding on it.
        this.cardFront.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until the first run of executeBindings resets the flag.
     */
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
     * Nothing is bound into the views, so clearing the flag is the only work a rebind does.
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
