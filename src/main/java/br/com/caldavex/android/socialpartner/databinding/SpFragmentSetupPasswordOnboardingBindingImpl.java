/*
 * Concrete binding for the password-setup onboarding layout. The constructor locates four views,
 * passes the two containers to the parent, keeps the root and a title text view privately, and
 * schedules a binding pass. The only bound value is the step-one title, which executeBindings
 * formats from string resources. No layout variables exist, so apart from its all-ones starting
 * value the single dirty bit 0x1 is set only by invalidateAll.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.R;

public class SpFragmentSetupPasswordOnboardingBindingImpl extends SpFragmentSetupPasswordOnboardingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 are found by view ID. Slots 0 and 1, the root and the title text, carry
        // binding tags instead, and the constructor clears those tags after mapping.
        sViewsWithIds.put(R.id.container_step_one, 2);
        sViewsWithIds.put(R.id.container_step_two, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public SpFragmentSetupPasswordOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SpFragmentSetupPasswordOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // The title view has no ID entry, so mboundView1 is the only handle executeBindings has to
        // it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stepOneTitle = null;

        // Bit 0x1 is set by invalidateAll, so the title is rebuilt on the first pass and after
        // every later invalidateAll. With flags 0 nothing is touched.
        if ((dirtyFlags & 0x1L) != 0) {

                // sp_partner_name is inserted as the format argument of
                // sp_setup_password_onboarding_one_title, and both are resolved against the title
                // view's resources.
                stepOneTitle = mboundView1.getResources().getString(R.string.sp_setup_password_onboarding_one_title, mboundView1.getResources().getString(R.string.sp_partner_name));
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stepOneTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
