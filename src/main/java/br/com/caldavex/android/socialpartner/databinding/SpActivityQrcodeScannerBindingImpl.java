/*
 * Holds references to a two-view layout. The public constructor has mapBindings walk the inflated
 * tree into a two-slot array. The private constructor then passes slot 1 to the base class as the
 * loading overlay and keeps slot 0 as the root. There are no variables or observed fields, so the
 * dirty flag only ever asks for a pass that binds nothing. After construction the binding serves
 * purely as a holder of view references.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import br.com.caldavex.android.socialpartner.BR;
import br.com.caldavex.android.socialpartner.R;

/**
 * Slot 0 is the root FrameLayout (the scanner fragment is added by the layout), slot 1 the loading overlay.
 */
public class SpActivityQrcodeScannerBindingImpl extends SpActivityQrcodeScannerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views located by resource id, rather than by a binding tag, are listed here with the
        // slot they fill.
        sViewsWithIds.put(R.id.loading, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SpActivityQrcodeScannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SpActivityQrcodeScannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, because the layout observes nothing; onFieldChange
        // therefore never has a case to handle.
        super(bindingComponent, root, 0
            , (br.com.caldavex.android.socialpartner.custom.SPLoadingView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag and stands for a full rebind, which in this layout has no
                // expressions to apply.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the same lock that invalidateAll uses, so a
            // request made during the pass survives for the next one.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
