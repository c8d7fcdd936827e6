/*
 * Maps the views of sp_fragment_password into the parent's fields and routes clicks on the button
 * to the current PasswordFragment.PasswordHandler. The constructor collects nine views through
 * mapBindings, creates one click callback and marks the binding dirty. setHandler and
 * invalidateAll set bits in mDirtyFlags and request a rebind, and executeBindings later consumes
 * and clears those bits under the object's lock. The click callback reads mHandler at click time,
 * so a new handler takes effect on the next click without reattaching the listener.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.BR;
import br.com.caldavex.android.socialpartner.R;
import br.com.caldavex.android.socialpartner.auth.password.PasswordFragment;
import br.com.caldavex.android.socialpartner.generated.callback.OnClickListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class SpFragmentPasswordBindingImpl extends SpFragmentPasswordBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id are given fixed slots in the bindings array. Slots 0 and 1 (the
        // scroll view and the button) are not listed here; they come from tagged views instead,
        // which is why the constructor clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sp_title, 2);
        sViewsWithIds.put(R.id.sp_content_container, 3);
        sViewsWithIds.put(R.id.sp_message, 4);
        sViewsWithIds.put(R.id.input_layout_password, 5);
        sViewsWithIds.put(R.id.input_password, 6);
        sViewsWithIds.put(R.id.input_layout_password_confirm, 7);
        sViewsWithIds.put(R.id.input_password_confirm, 8);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public SpFragmentPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, covering slots 0 to 8 as read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SpFragmentPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[1]
            , (TextInputLayout) bindings[5]
            , (TextInputLayout) bindings[7]
            , (TextInputEditText) bindings[6]
            , (TextInputEditText) bindings[8]
            , (ScrollView) bindings[0]
            , (LinearLayout) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            );
        // The tags used to locate these views during mapping are cleared once the views are
        // stored; setRootTag then associates this binding with the root view.
        this.button.setTag(null);
        this.scrollViewRoot.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick. There is only one callback, so the
        // id is not checked there.
        mCallback11 = new OnClickListener(this, 1);
        // Sets the 0x2 bit so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced. executeBindings acts only
                // on 0x2, and that bit alone is enough to reattach the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the handler variable is accepted; any other id returns false so the caller knows
        // that variable does not belong to this layout. A value of the wrong type fails the cast
        // with a ClassCastException.
        if (BR.handler == variableId) {
            setHandler((PasswordFragment.PasswordHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable PasswordFragment.PasswordHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // The 0x1 bit records the handler change. executeBindings clears it but binds nothing
            // from it, because the click callback reads mHandler itself.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of BR.handler hear about the change before the rebind is requested.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A setHandler that races
            // with this pass sets its bit afterwards and triggers another pass, so the change is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PasswordFragment.PasswordHandler handler = mHandler;
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is attached only when 0x2 is set, which happens on the first pass and
            // after invalidateAll. A handler change alone leaves the existing listener in place.
            this.button.setOnClickListener(mCallback11);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean handlerJavaLangObjectNull = false;
        // mHandler is copied to a local once, so the null check and the call use the same
        // reference even if setHandler runs at the same time. With no handler set, the click is
        // ignored.
        PasswordFragment.PasswordHandler handler = mHandler;
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onButtonClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
