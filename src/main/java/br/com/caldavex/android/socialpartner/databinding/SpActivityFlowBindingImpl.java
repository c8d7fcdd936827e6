/*
 * Concrete binding for the flow screen. mapBindings fills four slots from the root view, and the
 * private constructor passes the loading view, the non-swipeable pager and the included toolbar
 * binding to the base class. The layout has no variables, so mDirtyFlags, guarded by
 * synchronized(this), records only full invalidation and toolbar changes. Each binding step is
 * forwarded to the nested spflowToolbar.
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

public class SpActivityFlowBindingImpl extends SpActivityFlowBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 root RelativeLayout, 1 included toolbar, 2 pager, 3 loading.
        sIncludes = new IncludedLayouts(4);
        // The include sits directly under the root, in slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"sp_content_toolbar"},
            new int[] {1},
            new int[] {br.com.caldavex.android.socialpartner.R.layout.sp_content_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.loading, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * The value -1 marks every flag until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public SpActivityFlowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 must match the size given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SpActivityFlowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar binding is the one observed local field (id 0).
        super(bindingComponent, root, 1
            , (br.com.caldavex.android.socialpartner.custom.SPLoadingView) bindings[3]
            , (br.com.caldavex.android.socialpartner.custom.view.viewpager.SPNoSwipeableViewPager) bindings[2]
            , (br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared once it is mapped; setRootTag below then stores the binding on
        // it.
        this.mboundView0.setTag(null);
        // Ties the toolbar binding to this one so it runs inside this binding's passes.
        setContainedBinding(this.spflowToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending toolbar bit, since a full pass covers it.
                mDirtyFlags = 0x2L;
        }
        // The nested toolbar is invalidated as well, before the rebind request.
        spflowToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no local flag set, the pending state comes from the toolbar alone.
        if (spflowToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData in the toolbar layout observes through the same owner.
        spflowToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSpflowToolbar((br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpflowToolbar(br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding SpflowToolbar, int fieldId) {
        // For example, a BR._all (0) change sets mDirtyFlags to 0x1, so hasPendingBindings stays
        // true until executeBindings clears it. Other field ids return false.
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
        synchronized(this) {
            // Cleared before the toolbar runs, since there is nothing else to bind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(spflowToolbar);
    }
    /* flag mapping
        flag 0 (0x1L): spflowToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
