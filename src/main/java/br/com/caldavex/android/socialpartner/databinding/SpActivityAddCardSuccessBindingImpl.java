/*
 * Concrete binding for the add-card-success layout. The constructor finds the layout's views by
 * index, clears their tags and creates one click callback, then marks everything dirty.
 * executeBindings later attaches that callback to the continue button. When the button is clicked,
 * the callback reads the current handler and calls onContinueClicked on it. A bit mask guarded by
 * synchronized(this) records what has to be rebound.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.caldavex.android.socialpartner.BR;

public class SpActivityAddCardSuccessBindingImpl extends SpActivityAddCardSuccessBinding implements br.com.caldavex.android.socialpartner.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array: the root scroll view is slot 0 and
        // the button is slot 1, while slots 2 to 5 are located by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.caldavex.android.socialpartner.R.id.success_image_background, 2);
        sViewsWithIds.put(br.com.caldavex.android.socialpartner.R.id.card_front_image, 3);
        sViewsWithIds.put(br.com.caldavex.android.socialpartner.R.id.title, 4);
        sViewsWithIds.put(br.com.caldavex.android.socialpartner.R.id.msg, 5);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public SpActivityAddCardSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array, indices 0 to 5, which the private constructor casts
        // into the superclass's view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SpActivityAddCardSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (br.com.caldavex.android.socialpartner.custom.view.image.SPPlasticCardView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.ScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the tags used to find these views, so later code sees no stale binding tags on
        // them.
        this.buttonContinue.setTag(null);
        this.scrollViewRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new br.com.caldavex.android.socialpartner.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 0x2 alone, which is the only flag executeBindings tests, so the
                // continue button's listener is attached on the next pass.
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
        if (BR.handler == variableId) {
            setHandler((br.com.caldavex.android.socialpartner.card.add.AddCardSuccessActivity.AddCardSuccessHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable br.com.caldavex.android.socialpartner.card.add.AddCardSuccessActivity.AddCardSuccessHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Flag 0x1 is never tested in executeBindings, so a new handler does not rebind
            // anything. It still takes effect, because the click callback reads mHandler at click
            // time.
            mDirtyFlags |= 0x1L;
        }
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
        // Takes a snapshot of the flags and clears them under the same lock the setters use, so a
        // flag set during binding is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.caldavex.android.socialpartner.card.add.AddCardSuccessActivity.AddCardSuccessHandler handler = mHandler;
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonContinue.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        br.com.caldavex.android.socialpartner.card.add.AddCardSuccessActivity.AddCardSuccessHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // If the button is clicked before any handler is set, the click is ignored instead of
        // throwing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.onContinueClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
