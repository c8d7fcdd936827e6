/*
 * Maps the inflated profile form into fourteen slots and passes them to the superclass in the
 * order its constructor expects. No layout variable exists, so the state is mDirtyFlags plus the
 * included toolbar binding, held as local field 0. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings first handle this binding and then the toolbar. A full
 * change of the toolbar sets flag 0x1. Changing the layout means keeping the slots in
 * sViewsWithIds, the count given to mapBindings and the casts in the private constructor in step.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.BR;
import br.com.caldavex.android.socialdelivery.R;

/**
 * The included toolbar is slot 1; the form views hold slots 2 to 13.
 */
public class SdActivityProfileBindingImpl extends SdActivityProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 14 is one past the highest slot, 13, and the include is attached under slot 0,
        // the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"sp_content_toolbar"},
            new int[] {1},
            new int[] {br.com.caldavex.android.socialpartner.R.layout.sp_content_toolbar});
        // Each layout and its edit text take neighbouring slots, layout first. For example,
        // fullname_layout is slot 2 and fullname_text is slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fullname_layout, 2);
        sViewsWithIds.put(R.id.fullname_text, 3);
        sViewsWithIds.put(R.id.email_layout, 4);
        sViewsWithIds.put(R.id.email_text, 5);
        sViewsWithIds.put(R.id.phone_layout, 6);
        sViewsWithIds.put(R.id.phone_text, 7);
        sViewsWithIds.put(R.id.birthdate_layout, 8);
        sViewsWithIds.put(R.id.birthdate_text, 9);
        sViewsWithIds.put(R.id.federal_id_layout, 10);
        sViewsWithIds.put(R.id.federal_id_text, 11);
        sViewsWithIds.put(R.id.confirm_button, 12);
        sViewsWithIds.put(R.id.loading, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SdActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 must match the IncludedLayouts size above, so that every slot up to the loading
        // view at 13 has an entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SdActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the superclass's alphabetical parameter order. birthdate_layout is
        // slot 8 but comes first, and the toolbar from slot 1 comes last.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (br.com.caldavex.android.socialpartner.custom.SPLoadingView) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) bindings[1]
            );
        // Registers the toolbar as contained in this binding, so its pending work runs inside this
        // binding's pass through executeBindingsOn.
        setContainedBinding(this.toolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar has dirty flags of its own, so a full rebind here must invalidate it
        // separately.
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
        // This binding reports pending work when the toolbar has any, for example when this
        // binding's flags are 0 but the toolbar's are not.
        if (toolbar.hasPendingBindings()) {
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
        // The toolbar gets the same owner, so anything it observes follows the same lifecycle as
        // this screen.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the toolbar binding, the only local field allowed by the count of 1
            // given in the constructor.
            case 0 :
                return onChangeToolbar((br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding Toolbar, int fieldId) {
        // Flag 0x1 is set only for BR._all. Example: after invalidateAll the flags are 0x2, a full
        // toolbar change makes them 0x3, and executeBindings clears them to 0.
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
            // The layout has no expressions, so the pass only clears the flags and runs the
            // toolbar's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
