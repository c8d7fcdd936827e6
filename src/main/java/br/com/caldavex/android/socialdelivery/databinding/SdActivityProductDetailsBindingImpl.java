/*
 * Connects an activity layout that includes a toolbar to its binding. The constructor maps the
 * inflated tree into an array, hands three of its slots to the superclass and keeps the root
 * LinearLayout. The layout has no variables, so the only state is mDirtyFlags plus the included
 * toolbar binding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * act on this binding and then pass the same call to toolbarContainer, so the toolbar is refreshed
 * together with its parent.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.BR;
import br.com.caldavex.android.socialdelivery.R;

/**
 * The included toolbar is slot 1; the fragment container and loading hold slots 2 and 3.
 */
public class SdActivityProductDetailsBindingImpl extends SdActivityProductDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 4 is the slot count and must equal the count later passed to mapBindings. The
        // include is hung under slot 0, the root, which is the first argument of setIncludes.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"sp_content_toolbar"},
            new int[] {1},
            new int[] {br.com.caldavex.android.socialpartner.R.layout.sp_content_toolbar});
        // Views listed here have ids but no bound expressions, so they are found by id. Each slot
        // number must match the index cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list_fragment_container, 2);
        sViewsWithIds.put(R.id.loading, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SdActivityProductDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills one array entry per slot, so 4 here must stay one past the highest
        // slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SdActivityProductDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Here that is only the toolbar binding, as
        // local field 0, which is the case onFieldChange matches on.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (br.com.caldavex.android.socialpartner.custom.SPLoadingView) bindings[3]
            , (br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) bindings[1]
            );
        // Registers the toolbar as contained in this binding, so its pending work is run from this
        // binding's pass through executeBindingsOn.
        setContainedBinding(this.toolbarContainer);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout put on the root once the root is held in mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full pass. invalidateAll overwrites the all-ones start value of
        // mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 full-rebind flag. Toolbar changes are tracked separately
                // through flag 0x1.
                mDirtyFlags = 0x2L;
        }
        // The toolbar binding keeps its own dirty flags, so it is invalidated separately here.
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
        // Pending work in the included toolbar counts as pending here, even when this binding's
        // own flags are 0.
        if (toolbarContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        // Only a change of all properties, BR._all, sets flag 0x1. Any other field id returns
        // false and asks for no rebind. For example, flags of 0x2 after invalidateAll become 0x3
        // after such a change.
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
            // Flags are cleared before the toolbar binds, so a change raised during that work sets
            // a new flag and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
