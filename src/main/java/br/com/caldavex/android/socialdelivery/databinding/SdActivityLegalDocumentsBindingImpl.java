/*
 * Wires the legal documents layout. mapBindings fills a six-slot array, the constructor hands the
 * typed views to the superclass, and invalidateAll marks a full rebind. A view model change (0x2)
 * or toolbar change (0x1) only requests a pass. The one executeBindings branch, taken on 0x4, sets
 * the button's click listener and the toolbar title, and every pass then rebinds the toolbar.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.BR;
import br.com.caldavex.android.socialdelivery.R;

/**
 * The confirm button calls viewModel.onConfirmTerms(). Flag 0x1 tracks the toolbar, 0x2 the view
 * model and 0x4 a full rebind.
 */
public class SdActivityLegalDocumentsBindingImpl extends SdActivityLegalDocumentsBinding implements br.com.caldavex.android.socialdelivery.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: root 0, confirm button 1, toolbar include 2, tabs 3, pager 4 and loading view
        // 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The toolbar layout is included directly under the root (index 0), and its binding lands
        // in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"sp_content_toolbar"},
            new int[] {2},
            new int[] {br.com.caldavex.android.socialpartner.R.layout.sp_content_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 3);
        sViewsWithIds.put(R.id.pager, 4);
        sViewsWithIds.put(R.id.loading, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public SdActivityLegalDocumentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SdActivityLegalDocumentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, for the toolbar binding as handled in onFieldChange.
        super(bindingComponent, root, 1
            , (br.com.caldavex.android.socialpartner.custom.SPLoadingView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.mboundView1.setTag(null);
        // Ties the toolbar binding to this one so that executeBindingsOn can drive it.
        setContainedBinding(this.toolbarContainer);
        setRootTag(root);
        // listeners
        mCallback1 = new br.com.caldavex.android.socialdelivery.generated.callback.OnClickListener(this, 1);
        // Sets 0x4, so the first pass installs the click listener and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits, including the all-ones initial value, with the
                // single full-rebind bit.
                mDirtyFlags = 0x4L;
        }
        // The toolbar tracks its own flags, so it is invalidated here too.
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
        // Reports true while either this binding or the toolbar still owes a pass.
        if (toolbarContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false and stores nothing.
        if (BR.viewModel == variableId) {
            setViewModel((br.com.caldavex.android.socialdelivery.legaldocuments.LegalDocumentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable br.com.caldavex.android.socialdelivery.legaldocuments.LegalDocumentsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is not tested in executeBindings; the click callback reads mViewModel directly,
            // so no view needs rewriting.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
        // Only a whole-binding change marks the toolbar dirty and asks for a rebind.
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
        synchronized(this) {
            // Read and clear under the lock; bits set during the pass schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only on a full rebind, because neither the listener nor the title depends on the
        // view model.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.toolbarContainer.setTitle(getRoot().getResources().getString(R.string.sd_legal_documents_title));
        }
        // Runs the toolbar's pending bindings, such as the title just set, in the same pass.
        executeBindingsOn(toolbarContainer);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        br.com.caldavex.android.socialdelivery.legaldocuments.LegalDocumentsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, the tap is ignored.
        if (viewModelJavaLangObjectNull) {



            viewModel.onConfirmTerms();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarContainer
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
