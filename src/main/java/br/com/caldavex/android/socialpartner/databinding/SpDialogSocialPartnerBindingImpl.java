/*
 * Concrete binding for the social partner dialog layout, which declares no variables and no bound
 * expressions. The constructor gathers the eight views into an array through mapBindings, passes
 * seven of them to the parent by index and keeps the root LinearLayout itself. Its binding pass
 * only clears the dirty flag, so hasPendingBindings reports true only until the first pass has
 * run.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.R;

/**
 * Implementation of {@link SpDialogSocialPartnerBinding}.
 */
public class SpDialogSocialPartnerBindingImpl extends SpDialogSocialPartnerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Every child is found by id in slots 1 to 7, and slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_container, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.dialog_title, 3);
        sViewsWithIds.put(R.id.image_container, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.dialog_message, 6);
        sViewsWithIds.put(R.id.buttons_container, 7);
    }

    public SpDialogSocialPartnerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SpDialogSocialPartnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order must match sViewsWithIds: for example, slot 7 is the buttons container
        // and slot 1 the title container.
        super(bindingComponent, root, 0, (FrameLayout) bindings[7], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[5], (FrameLayout) bindings[4], (RelativeLayout) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single flag 0x1 so that one empty pass runs, after which hasPendingBindings
        // turns false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, because this layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
