/*
 * Concrete binding for the sticky header row, which is one text view that is also the root.
 * setViewModel stores the listener and raises bit 0x1, invalidateAll raises 0x2, and
 * executeBindings copies getHeaderValue() into the label whenever either bit is set. The header
 * value is read only during such a pass, because onFieldChange never reacts to changes. A listener
 * whose value changes must therefore be set again, or the binding invalidated, to refresh the
 * text.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.BR;

public class SpItemHeaderStickyBindingImpl extends SpItemHeaderStickyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no ID table because the only view is slot 0, the root label, found through its
        // binding tag. That is why mapBindings needs an array of size 1.
        sViewsWithIds = null;
    }

    public SpItemHeaderStickyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SpItemHeaderStickyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            );
        this.textLeftLabel.setTag(null);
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

    /**
     * Only BR.viewModel is accepted, and a value of another type under that id throws
     * ClassCastException. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((br.com.caldavex.android.socialpartner.model.global.interfaces.OnHeaderStickyListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 falls inside the 0x3 mask in executeBindings, so every call re-reads the header
     * value on the next pass, even if the same listener is passed again.
     */
    @Override
    public void setViewModel(@Nullable br.com.caldavex.android.socialpartner.model.global.interfaces.OnHeaderStickyListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.caldavex.android.socialpartner.model.global.interfaces.OnHeaderStickyListener viewModel = mViewModel;
        java.lang.String viewModelHeaderValue = null;
        // 0x3 covers both bits: flags 0x1 after setViewModel and 0x2 after invalidateAll both
        // enter.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no listener the value stays null, so the label's text is cleared.
                if (viewModel != null) {
                    // read viewModel.headerValue
                    viewModelHeaderValue = viewModel.getHeaderValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLeftLabel, viewModelHeaderValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
