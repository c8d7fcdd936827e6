/*
 * Concrete binding for the input dialog layout, which has no variables and no bound expressions.
 * The constructor uses mapBindings to gather ten views into an array, passes nine to the parent by
 * slot and keeps the root LinearLayout itself. The binding pass only clears the dirty flag, so a
 * pending pass exists only until the first one runs.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implementation of {@link SpDialogSocialPartnerInputBinding}.
 */
public class SpDialogSocialPartnerInputBindingImpl extends SpDialogSocialPartnerInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each child is located by id in slots 1 to 9, and slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_container, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.dialog_title, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.dialog_message, 5);
        sViewsWithIds.put(R.id.input_layout_password, 6);
        sViewsWithIds.put(R.id.input, 7);
        sViewsWithIds.put(R.id.button_forgot_password, 8);
        sViewsWithIds.put(R.id.buttons_container, 9);
    }

    public SpDialogSocialPartnerInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SpDialogSocialPartnerInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots must line up with sViewsWithIds: for example, slot 8 is the forgot-password
        // text, slot 7 the input and slot 6 its layout.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[8], (FrameLayout) bindings[9], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[4], (TextInputEditText) bindings[7], (TextInputLayout) bindings[6], (RelativeLayout) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 so one empty pass runs; hasPendingBindings then returns false.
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
        // Accepts every id and stores nothing, because this layout declares no variables.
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
