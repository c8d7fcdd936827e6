/*
 * Collects the layout's views into fixed slots, puts one click listener on the resend link and
 * forwards each click to the handler current at that moment. Pending work is kept as bits in
 * mDirtyFlags under the object's lock. Setters and invalidateAll set bits and call requestRebind;
 * executeBindings takes and clears the bits and applies only what they name. Because the listener
 * reads mHandler when clicked, replacing the handler takes effect without any view change.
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
 * Slots: 0 root ScrollView, 1 resend link, then the views found by id.
 */
public class SpFragmentConfirmationCodeBindingImpl extends SpFragmentConfirmationCodeBinding implements br.com.caldavex.android.socialpartner.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 2 to 8 by view id. The views in slots 0 and 1 are not found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sp_title, 2);
        sViewsWithIds.put(R.id.sp_content_container, 3);
        sViewsWithIds.put(R.id.message, 4);
        sViewsWithIds.put(R.id.validation_methods, 5);
        sViewsWithIds.put(R.id.input_layout_code, 6);
        sViewsWithIds.put(R.id.input_code, 7);
        sViewsWithIds.put(R.id.count_text, 8);
    }
    // views
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public SpFragmentConfirmationCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, indices 0 to 8, which covers the highest value in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SpFragmentConfirmationCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then the views in the abstract constructor's parameter
        // order. Each cast index must match the view's slot; for example count_text maps to 8, so
        // countText receives bindings[8].
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the tags of the two views that carried them. setRootTag then links the root view
        // to this binding, so a later lookup from that view finds it.
        this.scrollViewRoot.setTag(null);
        this.resendText.setTag(null);
        setRootTag(root);
        // Source id 1 is the case _internalCallbackOnClick switches on. The listener is built once
        // and reused for every bind.
        mCallback1 = new br.com.caldavex.android.socialpartner.generated.callback.OnClickListener(this, 1);
        // Schedules the first executeBindings, which is what installs mCallback1. Until that runs,
        // the resend link has no listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, the one bit executeBindings acts on, so the
                // next bind sets the click listener again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including 0x1 left by setHandler alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id, telling the caller this layout has no such
        // variable. A non-handler object passed for BR.handler fails the cast.
        if (BR.handler == variableId) {
            setHandler((br.com.caldavex.android.socialpartner.auth.confirm.ConfirmationCodeFragment.ConfirmationCodeHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable br.com.caldavex.android.socialpartner.auth.confirm.ConfirmationCodeFragment.ConfirmationCodeHandler Handler) {
        // The field is written before the flag, so a click arriving meanwhile already sees the new
        // handler.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // After notifying, it asks for a rebind. That rebind changes no view, since
        // executeBindings reacts only to 0x2.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step keeps bits that are set during this
        // bind for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.caldavex.android.socialpartner.auth.confirm.ConfirmationCodeFragment.ConfirmationCodeHandler handler = mHandler;
        // All bits start set and invalidateAll sets 0x2, so the listener is set on the first bind
        // and after each invalidateAll. A setHandler call alone does not set it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.resendText.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to the OnClickListener. 1 is the only one used, for the
        // resend link.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                br.com.caldavex.android.socialpartner.auth.confirm.ConfirmationCodeFragment.ConfirmationCodeHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;

                // When the handler is null the click is dropped; for example, a tap before
                // setHandler does nothing.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onResendCodeClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
