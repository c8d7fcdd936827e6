/*
 * Binds the add-vehicle screen layout: a static table of view ids and one included toolbar layout
 * let mapBindings fill an eleven-slot array, whose entries the private constructor hands to the
 * parent as typed view fields. The included toolbar binding is the only observed child, and its
 * changes arrive through onFieldChange and set a dirty bit. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass on to that toolbar binding too, so the toolbar
 * refreshes in step with this screen. A private long of dirty bits, guarded by this object's lock,
 * records what executeBindings must reapply.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.BR;
import br.com.caldavex.android.socialpartner.R;

public class SdActivityAddVehicleBindingImpl extends SdActivityAddVehicleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root layout, which holds the toolbar include, and the toolbar binding
        // lands in slot 1. Views 2 to 10 come from the id table below, for 11 slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"sp_content_toolbar"},
            new int[] {1},
            new int[] {R.layout.sp_content_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.scroll_view_root, 2);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.sp_title, 3);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.sp_message, 4);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.model_input_layout, 5);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.model_input, 6);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.plate_input_layout, 7);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.plate_input, 8);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.send_btn, 9);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.loading, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root once and returns the slot array that the private constructor reads.
     */
    public SdActivityAddVehicleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SdActivityAddVehicleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the toolbar binding, which
        // onFieldChange watches.
        super(bindingComponent, root, 1
            , (br.com.caldavex.android.socialpartner.custom.SPLoadingView) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.ScrollView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child binding, so its changes reach this binding through
        // onFieldChange with field id 0.
        setContainedBinding(this.toolbarContainer);
        setRootTag(root);
        // Field initializers have already run here, so this replaces the all-ones start value with
        // 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here, because bit 0x1 is set only by toolbar changes.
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
        // Pending work in the included toolbar also counts, even when this binding has no dirty
        // bits.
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
        // Passes the same owner to the toolbar binding so that any lifecycle-aware values in it
        // follow this screen.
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
        // Only a whole-object change (BR._all) marks bit 0x1. A change to a single toolbar
        // property returns false and leaves the flags alone.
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
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int toolbarContainerAndroidColorTransparent = 0;

        // Runs on the first pass and after invalidateAll. A toolbar change alone gives flags 0x1,
        // and 0x1 & 0x2 is 0, so the background is not set again.
        if ((dirtyFlags & 0x2L) != 0) {
            // read @android:color/transparent
            toolbarContainerAndroidColorTransparent = getColorFromResource(getRoot(), android.R.color.transparent);

            this.toolbarContainer.setBackground(toolbarContainerAndroidColorTransparent);
        }
        // Runs on every pass, whichever bits were set, so the toolbar binding flushes its own
        // pending work here.
        executeBindingsOn(toolbarContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
