/*
 * Concrete binding for the cards-settings layout, built from a five-slot view array that
 * mapBindings fills from the include table and id map set up in the static block. The layout has
 * no variables, so setVariable stores nothing and executeBindings does no view work of its own.
 * executeBindings only clears the dirty mask and runs the toolbar's bindings. The toolbar binding
 * is tracked as local field 0, and a whole-binding change on it sets bit 0x1. invalidateAll sets
 * bit 0x2; hasPendingBindings reports work if either mask here or the toolbar's is nonzero.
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

public class SpActivityCardsSettingsBindingImpl extends SpActivityCardsSettingsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 the root RelativeLayout, 1 the LinearLayout that hosts the
        // sp_content_toolbar include, 2 that include, 3 container and 4 loading, the last two
        // found by view id.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"sp_content_toolbar"},
            new int[] {2},
            new int[] {br.com.caldavex.android.socialpartner.R.layout.sp_content_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.loading, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Starts with every bit set, so a bind is pending from the start; the constructor's
     * invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public SpActivityCardsSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SpActivityCardsSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the toolbar binding, which onFieldChange routes to
        // onChangeToolbarContainer.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (br.com.caldavex.android.socialpartner.custom.SPLoadingView) bindings[4]
            , (br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // These views were located by tag during mapping; the tags are cleared once the views are
        // held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(this.toolbarContainer);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings clears the whole mask without testing bits, so any nonzero value
                // simply means a pass is pending.
                mDirtyFlags = 0x2L;
        }
        toolbarContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here as well.
        if (toolbarContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and returns true without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar binding observes with the same lifecycle owner as this one.
        toolbarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarContainer((br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarContainer(br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding ToolbarContainer, int fieldId) {
        // Only BR._all, a whole-binding change, sets 0x1 and returns true; any other field id
        // returns false.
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
            // The mask is cleared under the lock before the child runs, so a change that arrives
            // during the pass sets a bit again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarContainer);
    }
}
