/*
 * Wires the receipt layout to its handler. The constructor maps six slots, registers the included
 * toolbar as a child binding and creates one click callback with source id 1, then requests a full
 * rebind. executeBindings attaches that callback to the share button only on a full rebind,
 * because the callback reads mHandler at click time. setHandler therefore just raises flag 0x2
 * without setting the listener again. Invalidation, pending checks, the lifecycle owner and
 * rebinds are all forwarded to the toolbar binding so the two stay in step.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import br.com.caldavex.android.socialpartner.BR;
import br.com.caldavex.android.socialpartner.R;

/**
 * Slots: 0 root, 1 share button, 2 included toolbar, 3 title, 4 content container, 5 receipts list.
 */
public class SpActivityReceiptBindingImpl extends SpActivityReceiptBinding implements br.com.caldavex.android.socialpartner.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(6);
        // Root slot 0 contains the include, whose binding is stored in slot 2 and inflated from
        // R.layout.sp_content_toolbar.
        sIncludes.setIncludes(0, 
            new String[] {"sp_content_toolbar"},
            new int[] {2},
            new int[] {br.com.caldavex.android.socialpartner.R.layout.sp_content_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sp_title, 3);
        sViewsWithIds.put(R.id.sp_content_container, 4);
        sViewsWithIds.put(R.id.receipts, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public SpActivityReceiptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SpActivityReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for the toolbar binding, which onFieldChange
        // watches.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) bindings[2]
            );
        this.buttonShare.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes changes in the toolbar binding reach onFieldChange as local field 0.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Source id 1 is the key that _internalCallbackOnClick switches on.
        mCallback1 = new br.com.caldavex.android.socialpartner.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. Assigning it rather than OR-ing it drops the
                // narrower toolbar and handler bits, since a full pass covers them.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar counts as well, so a pending rebind of the include keeps this binding
        // reported as pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((br.com.caldavex.android.socialpartner.transactions.receipt.ReceiptActivity.ReceiptHandler) variable);
        }
        else {
            // Any id other than BR.handler is refused with false, so callers can tell that the
            // variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable br.com.caldavex.android.socialpartner.transactions.receipt.ReceiptActivity.ReceiptHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        // Example: with the flags at 0 after a pass, setHandler makes them 0x2. The next
        // executeBindings sees 0x2 & 0x4 == 0 and leaves the listener alone, and the new handler
        // is used on the next click.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding Toolbar, int fieldId) {
        // Only a whole-binding change of the toolbar sets flag 0x1; any other field id returns
        // false and triggers nothing.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.caldavex.android.socialpartner.transactions.receipt.ReceiptActivity.ReceiptHandler handler = mHandler;
        // True once after construction or after invalidateAll. The listener object itself never
        // changes, so later passes skip this step.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonShare.setOnClickListener(mCallback1);
        }
        // Runs the toolbar's own pending bindings in the same pass.
        executeBindingsOn(toolbar);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                br.com.caldavex.android.socialpartner.transactions.receipt.ReceiptActivity.ReceiptHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;

                // A null handler turns the click into a no-op rather than a NullPointerException.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onShareClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
