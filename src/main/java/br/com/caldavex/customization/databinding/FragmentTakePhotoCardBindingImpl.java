/*
 * Concrete data binding for the take-photo card layout, which routes clicks on the card to a
 * TakePhotoCardHandler. The constructor maps the view tree into six slots, passes the card, empty
 * container, icon, image and label to the parent, and creates one click callback with source id 1.
 * Clicks return to this class through _internalCallbackOnClick. Two dirty bits drive rebinding:
 * setHandler sets bit 0 and invalidateAll sets bit 1, and executeBindings attaches the listener
 * only when bit 1 is set. The handler is read at click time, so replacing it needs no listener
 * change.
 */
package br.com.caldavex.customization.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.customization.BR;
import br.com.caldavex.customization.R;

public class FragmentTakePhotoCardBindingImpl extends FragmentTakePhotoCardBinding implements br.com.caldavex.customization.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its index in the array from mapBindings; slot 0 is the root and slot 1
        // the card, which has no entry in this table.
        sViewsWithIds.put(R.id.empty, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.label, 4);
        sViewsWithIds.put(R.id.image, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public FragmentTakePhotoCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the slot count: the root, the card and the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTakePhotoCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image is slot 5 and the label slot 4, so the casts follow the parent constructor's
        // argument order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.cardView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new br.com.caldavex.customization.generated.callback.OnClickListener(this, 1);
        // Sets bit 1, so the first executeBindings attaches the click listener to the card.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 1 remains; executeBindings never reads bit
                // 0.
                mDirtyFlags = 0x2L;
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
        // Only BR.handler is accepted, and any other id returns false; a value of another type
        // makes the cast throw ClassCastException.
        if (BR.handler == variableId) {
            setHandler((br.com.caldavex.customization.image.TakePhotoCardFragment.TakePhotoCardHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable br.com.caldavex.customization.image.TakePhotoCardFragment.TakePhotoCardHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0 records the change, although executeBindings acts only on bit 1.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the BR.handler property, then schedules a rebind.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a flag set during the pass schedules a new
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.caldavex.customization.image.TakePhotoCardFragment.TakePhotoCardHandler handler = mHandler;
        // Only a full invalidate attaches the listener; setHandler alone sets bit 0 and skips this
        // step.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cardView.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        br.com.caldavex.customization.image.TakePhotoCardFragment.TakePhotoCardHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // With no handler set, a click does nothing; sourceId is not checked because this binding
        // creates only one callback.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
