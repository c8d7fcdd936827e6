/*
 * Binds a search history row: it shows the query of the view model's history as text and calls
 * onSelectedItem when the row is clicked. setViewModel and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings then reads and clears those bits under the lock and
 * applies only the parts they mark. Clicks pass through an OnClickListener with source id 1 back
 * into _internalCallbackOnClick, which reads the current model at click time.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.BR;

public class SdItemSearchHistoryBindingImpl extends SdItemSearchHistoryBinding implements br.com.caldavex.android.socialdelivery.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no extra id-mapped views, so mapBindings fills only the two tagged
        // views, slots 0 and 1.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public SdItemSearchHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SdItemSearchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since the view model is a plain variable and is not watched for
        // property changes.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new br.com.caldavex.android.socialdelivery.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass sets both the click listener and the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the one that reassigns the click listener; bit 0x1 alone only
                // refreshes the text.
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
        // Any variable id other than viewModel is rejected with false and leaves the state
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((br.com.caldavex.android.socialdelivery.search.SearchHistoryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable br.com.caldavex.android.socialdelivery.search.SearchHistoryItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting the model marks only bit 0x1. For example, with flags 0x1, executeBindings
            // updates the text (0x1 & 0x3 is not 0) but skips the listener (0x1 & 0x2 is 0).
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
            // The flags are copied and cleared under the lock, so a change made during this pass
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHistoryQuery = null;
        br.com.caldavex.android.socialdelivery.model.database.search.SearchHistory viewModelHistory = null;
        br.com.caldavex.android.socialdelivery.search.SearchHistoryItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model or a null history leaves the query null, so the text view is
                // cleared instead of an exception being thrown.
                if (viewModel != null) {
                    // read viewModel.history
                    viewModelHistory = viewModel.getHistory();
                }


                if (viewModelHistory != null) {
                    // read viewModel.history.query
                    viewModelHistoryQuery = viewModelHistory.getQuery();
                }
        }
        // The listener never changes, so it is set only on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelHistoryQuery);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        br.com.caldavex.android.socialdelivery.search.SearchHistoryItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read once into a local, so a concurrent setViewModel cannot turn it null
        // between this check and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onSelectedItem();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
