/*
 * Connects the onboarding layout to its handler through two click callbacks, with source ids 1 and
 * 2, created in the constructor and routed back through _internalCallbackOnClick. Flag 0x2 means a
 * full rebind, and that is the only pass that attaches the listeners to the close and continue
 * buttons. Flag 0x1, raised by setHandler, leaves the listeners in place, because each callback
 * reads mHandler when the tap happens. With no observable fields, the dirty flags come only from
 * invalidateAll and setHandler.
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
 * Slots: 0 root, 1 close button, 2 continue button, 3 pager, 4 and 5 the step radios.
 */
public class SpActivitySetupPasswordOnboardingBindingImpl extends SpActivitySetupPasswordOnboardingBinding implements br.com.caldavex.android.socialpartner.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views are found by id and fill slots 3 to 5; the root and the two buttons
        // take slots 0 to 2 from their binding tags.
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.radio_step_one, 4);
        sViewsWithIds.put(R.id.radio_step_two, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public SpActivitySetupPasswordOnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SpActivitySetupPasswordOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because the handler is a plain variable and not an observed one.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[5]
            , (br.com.caldavex.android.socialpartner.custom.view.viewpager.SPOnlySwipeViewPager) bindings[3]
            );
        this.closeButton.setTag(null);
        // The tags only served to place the buttons in slots 1 and 2, and they are cleared once
        // the fields hold the buttons.
        this.buttonContinue.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback1 = new br.com.caldavex.android.socialpartner.generated.callback.OnClickListener(this, 1);
        // Source id 1 pairs with the close icon and 2 with the continue button in executeBindings,
        // and the switch in _internalCallbackOnClick depends on that pairing.
        mCallback2 = new br.com.caldavex.android.socialpartner.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the handler bit is dropped; a full pass covers it.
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
            setHandler((br.com.caldavex.android.socialpartner.auth.password.setup.onboarding.SetupPasswordOnboardingActivity.SetupPasswordOnboardingHandler) variable);
        }
        else {
            // Ids other than BR.handler return false, to signal that the variable is unknown here.
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable br.com.caldavex.android.socialpartner.auth.password.setup.onboarding.SetupPasswordOnboardingActivity.SetupPasswordOnboardingHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Marks only the handler bit. Since executeBindings checks 0x2, the pass this triggers
            // changes nothing on screen, and the next tap reads the new handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so any notification is reported as causing no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.caldavex.android.socialpartner.auth.password.setup.onboarding.SetupPasswordOnboardingActivity.SetupPasswordOnboardingHandler handler = mHandler;
        // Example: construction leaves the flags at 0x2, so the first pass attaches both
        // listeners. A later setHandler gives 0x1, and 0x1 & 0x2 == 0 skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeButton.setOnClickListener(mCallback1);
            this.buttonContinue.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 (close) calls onCloseClicked and source 2 (continue) calls onSetUpPassword.
        // Each case reads mHandler again and does nothing when it is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                br.com.caldavex.android.socialpartner.auth.password.setup.onboarding.SetupPasswordOnboardingActivity.SetupPasswordOnboardingHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onCloseClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                br.com.caldavex.android.socialpartner.auth.password.setup.onboarding.SetupPasswordOnboardingActivity.SetupPasswordOnboardingHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onSetUpPassword();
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
