/*
 * Binds the textHtml variable to the text view inside a ScrollView root, the only expression in
 * the layout. setTextHtml, or setVariable with the matching id, stores the value, sets its flag
 * and asks for a rebind, while invalidateAll sets the full-rebind flag. executeBindings copies and
 * clears the flags under the lock, then writes the stored text to the view when either flag is
 * set.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.BR;

/**
 * One bound view: the text of the page, set from textHtml. Flag 0x1 tracks textHtml and 0x2 a full
 * rebind.
 */
public class SdFragmentLegalDocumentsBindingImpl extends SdFragmentLegalDocumentsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are reached through the tags the layout gives them, not by id, so no id table
        // is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public SdFragmentLegalDocumentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the ScrollView root at 0 and the bound text view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SdFragmentLegalDocumentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other variable id returns false, telling the caller that this layout has no such
        // variable.
        if (BR.textHtml == variableId) {
            setTextHtml((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextHtml(@Nullable java.lang.String TextHtml) {
        // The field is written before the flag is raised, so the pass that follows reads the new
        // value.
        this.mTextHtml = TextHtml;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change first, then requestRebind schedules the
        // pass that updates the view.
        notifyPropertyChanged(BR.textHtml);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A set made during the pass
            // raises a new flag and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the check and the write use the same value.
        java.lang.String textHtml = mTextHtml;

        // The mask 0x3 covers both flags. After invalidateAll the flags are 0x2 and after
        // setTextHtml they are 0x1, and either gives a non-zero result, so the text is written.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, textHtml);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textHtml
        flag 1 (0x2L): null
    flag mapping end*/
}
