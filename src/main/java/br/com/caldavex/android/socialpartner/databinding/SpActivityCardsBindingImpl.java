/*
 * Concrete binding for the cards layout and its included toolbar. The constructor maps seven view
 * slots, registers the toolbar binding as contained and creates the add-card click callback. A
 * three-bit dirty mask tracks toolbar changes, handler changes and full invalidation, and only the
 * full-invalidation bit causes work in executeBindings. Clicks go to handler.onAddCardClicked when
 * a handler is present.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.caldavex.android.socialpartner.BR;

public class SpActivityCardsBindingImpl extends SpActivityCardsBinding implements br.com.caldavex.android.socialpartner.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root ConstraintLayout, includes sp_content_toolbar at slot 2. The size 7
        // matches the slot count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"sp_content_toolbar"},
            new int[] {2},
            new int[] {br.com.caldavex.android.socialpartner.R.layout.sp_content_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 6 (title, empty view, recycler view, loading) are found by id, and slot 1,
        // the add-card button, is found by its tag.
        sViewsWithIds.put(br.com.caldavex.android.socialpartner.R.id.sp_title, 3);
        sViewsWithIds.put(br.com.caldavex.android.socialpartner.R.id.empty_view, 4);
        sViewsWithIds.put(br.com.caldavex.android.socialpartner.R.id.recycler_view, 5);
        sViewsWithIds.put(br.com.caldavex.android.socialpartner.R.id.loading, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public SpActivityCardsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SpActivityCardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 makes room for the toolbar as local field 0, which
        // onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (br.com.caldavex.android.socialpartner.custom.SPLoadingView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) bindings[2]
            );
        this.buttonAddCard.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included toolbar binding as a child of this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback1 = new br.com.caldavex.android.socialpartner.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-invalidation flag, and the toolbar is invalidated as well so
                // both rebind together.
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
        // Reports pending work if the toolbar binding has any, even when this binding's mask is
        // clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((br.com.caldavex.android.socialpartner.card.CardsActivity.CardsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable br.com.caldavex.android.socialpartner.card.CardsActivity.CardsHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Here the handler flag is 0x2, because bit 0x1 belongs to the toolbar. Neither bit
            // triggers work in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner on to the included toolbar binding.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar, and any other id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding Toolbar, int fieldId) {
        // Only a change to all properties (BR._all) marks the toolbar dirty (0x1) and counts as
        // handled. A change to a single property returns false.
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
        br.com.caldavex.android.socialpartner.card.CardsActivity.CardsHandler handler = mHandler;
        // For example, after setHandler alone the mask is 0x2, so 0x2 & 0x4 is 0 and the listener
        // and background are left as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonAddCard.setOnClickListener(mCallback1);
            // Passes the transparent platform color to the toolbar binding's setBackground.
            this.toolbar.setBackground(getColorFromResource(getRoot(), android.R.color.transparent));
        }
        // Always flushes the toolbar's own pending bindings after this binding's work.
        executeBindingsOn(toolbar);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        br.com.caldavex.android.socialpartner.card.CardsActivity.CardsHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // A click before any handler is set is ignored.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.onAddCardClicked();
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
