/*
 * Concrete binding for the card-details layout, which also includes an sp_content_toolbar layout
 * with a nested binding of its own. The constructor maps the views, registers the nested binding
 * as contained and creates the click callback. Invalidation, pending-binding checks, lifecycle
 * owner and executeBindings all pass on to the nested binding, so both stay in step. A click on
 * the remove view goes to handler.onRemoveClicked when a handler is set.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.caldavex.android.socialpartner.BR;

public class SpActivityCardDetailsBindingImpl extends SpActivityCardDetailsBinding implements br.com.caldavex.android.socialpartner.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares that slot 0, the root, includes sp_content_toolbar, whose binding goes into
        // slot 2. The size 5 matches the five slots that mapBindings fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"sp_content_toolbar"},
            new int[] {2},
            new int[] {br.com.caldavex.android.socialpartner.R.layout.sp_content_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 and 4 are located by id. Slot 0 is the root RelativeLayout and slot 1 is the
        // remove view.
        sViewsWithIds.put(br.com.caldavex.android.socialpartner.R.id.card_front_image, 3);
        sViewsWithIds.put(br.com.caldavex.android.socialpartner.R.id.loading, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Nested binding of the included toolbar, kept private because the abstract class exposes no
     * field for it.
     */
    @Nullable
    private final br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding mboundView01;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public SpActivityCardDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SpActivityCardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (br.com.caldavex.android.socialpartner.custom.view.image.SPPlasticCardView) bindings[3]
            , (br.com.caldavex.android.socialpartner.custom.SPLoadingView) bindings[4]
            );
        this.buttonRemoveCard.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) bindings[2];
        // Registers the included binding as a child of this one before the callback is created and
        // invalidateAll runs.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // listeners
        mCallback1 = new br.com.caldavex.android.socialpartner.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2, the flag that attaches the click listener and clears the toolbar
                // background. It also invalidates the nested binding, so a full rebind covers
                // both.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the toolbar binding has any, even if this binding's own flags
        // are clear.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((br.com.caldavex.android.socialpartner.card.details.CardDetailsActivity.CardDetailsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable br.com.caldavex.android.socialpartner.card.details.CardDetailsActivity.CardDetailsHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Flag 0x1 is not tested during binding, and the callback reads mHandler when the
            // click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner on so the included toolbar binding shares it.
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding observes no local fields (the count passed to the
        // superclass is 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.caldavex.android.socialpartner.card.details.CardDetailsActivity.CardDetailsHandler handler = mHandler;
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonRemoveCard.setOnClickListener(mCallback1);
            // Passes the platform's transparent color to the toolbar binding's setBackground. This
            // runs only on a full invalidation.
            this.mboundView01.setBackground(getColorFromResource(getRoot(), android.R.color.transparent));
        }
        // Runs whenever this binding executes, whatever the flags, so the nested toolbar's pending
        // bindings are flushed too.
        executeBindingsOn(mboundView01);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        br.com.caldavex.android.socialpartner.card.details.CardDetailsActivity.CardDetailsHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // A click that arrives while no handler is set does nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.onRemoveClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
