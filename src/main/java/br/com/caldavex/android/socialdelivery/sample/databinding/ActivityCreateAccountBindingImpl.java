/*
 * Builds the create-account binding from a root view. mapBindings walks the tree once and fills a
 * 20-slot array, using sIncludes for the included toolbar and sViewsWithIds for views with ids.
 * The private constructor then casts the slots into the base class fields. With no variables in
 * the layout, the only state is mDirtyFlags, read and written under synchronized(this), plus the
 * nested toolbar binding. Invalidation, pending checks, the lifecycle owner and execution are all
 * forwarded to that toolbar binding.
 */
package br.com.caldavex.android.socialdelivery.sample.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import br.com.caldavex.android.socialdelivery.sample.BR;
import br.com.caldavex.android.socialdelivery.sample.R;

public class ActivityCreateAccountBindingImpl extends ActivityCreateAccountBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 root RelativeLayout, 1 LinearLayout, 2 included toolbar, then the views with ids
        // in layout order.
        sIncludes = new IncludedLayouts(20);
        // The include lives inside slot 1, the LinearLayout, and its binding goes to slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"sp_content_toolbar"},
            new int[] {2},
            new int[] {br.com.caldavex.android.socialpartner.R.layout.sp_content_toolbar});
        // Maps each resource id to its slot. Every slot must stay below 20, the size passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.fullname_layout, 4);
        sViewsWithIds.put(R.id.fullname_text, 5);
        sViewsWithIds.put(R.id.federal_id_layout, 6);
        sViewsWithIds.put(R.id.federal_id_text, 7);
        sViewsWithIds.put(R.id.birthdate_layout, 8);
        sViewsWithIds.put(R.id.birthdate_text, 9);
        sViewsWithIds.put(R.id.phone_layout, 10);
        sViewsWithIds.put(R.id.phone_text, 11);
        sViewsWithIds.put(R.id.email_layout, 12);
        sViewsWithIds.put(R.id.email_text, 13);
        sViewsWithIds.put(R.id.password_layout, 14);
        sViewsWithIds.put(R.id.password_text, 15);
        sViewsWithIds.put(R.id.confirm_password_layout, 16);
        sViewsWithIds.put(R.id.confirm_password_text, 17);
        sViewsWithIds.put(R.id.confirm_button, 18);
        sViewsWithIds.put(R.id.loading, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Bit 0x1 marks a toolbar change and 0x2 a full invalidation. The value -1 sets every bit
     * until invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityCreateAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityCreateAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken by id: birthdate_layout, mapped to 8 above, comes from bindings[8]. The
        // 1 is the count of observed fields, with the toolbar as field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.Button) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (br.com.caldavex.android.socialpartner.custom.SPLoadingView) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (android.widget.ScrollView) bindings[3]
            , (br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags on the two containers are cleared once they are mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Ties the toolbar binding to this one so it runs inside this binding's passes.
        setContainedBinding(this.toolbar);
        // Stores this binding on root so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending toolbar bit, since a full pass covers it.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated first, so its own flags are set before the rebind request.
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables in this layout.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData in the toolbar layout observes through the same owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, exists; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding Toolbar, int fieldId) {
        // Only a whole-binding change (BR._all, 0) sets the toolbar bit; a change to a single
        // field id returns false.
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
            // Flags are cleared before the toolbar runs, since the layout has nothing else to set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
