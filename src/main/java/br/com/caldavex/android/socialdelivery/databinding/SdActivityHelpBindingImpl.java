/*
 * Connects the help layout to a HelpViewModel. Views are located once into a seven-slot array.
 * Each change to the view model, its email LiveData or the included toolbar then sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears those bits under the object
 * lock and updates only what they cover: the field text when the model or email changes, and the
 * listeners, required marker and toolbar title on a full rebind. Typed text flows back through an
 * inverse listener, and taps reach the model through _internalCallbackOnClick, which reads
 * mViewModel at tap time.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.BR;
import br.com.caldavex.android.socialdelivery.R;

/**
 * The message field is bound both ways to viewModel.email and the send button calls
 * viewModel.onSend(). Flag 0x1 tracks the email LiveData, 0x2 the toolbar, 0x4 the view model and
 * 0x8 a full rebind.
 */
public class SdActivityHelpBindingImpl extends SdActivityHelpBinding implements br.com.caldavex.android.socialdelivery.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root at 0, the text field at 1, the send button at 2, the included
        // toolbar at 3, and title, subtitle and form layout at 4 to 6, matching the casts in the
        // private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The toolbar layout is included directly under the root (index 0), and its binding is
        // stored in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"sp_content_toolbar"},
            new int[] {3},
            new int[] {br.com.caldavex.android.socialpartner.R.layout.sp_content_toolbar});
        // Views that carry an id but no binding expression; mapBindings places each one at the
        // index given here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.layoutForm, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.getValue()
            //         is viewModel.email.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            br.com.caldavex.android.socialdelivery.menu.profile.help.HelpViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;

            // A null view model or a null email LiveData drops the edit: the text stays in the
            // view but is not stored.
            if ((viewModel) != (null)) {
                viewModelEmail = viewModel.getEmail();
                if ((viewModelEmail) != (null)) {
                    // LiveData.setValue must run on the main thread. Writing it fires
                    // onChangeViewModelEmail, which sets 0x1 and schedules a rebind of the same
                    // text.
                    viewModelEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public SdActivityHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and fills the seven-slot array from sIncludes
        // and sViewsWithIds; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SdActivityHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 for the email LiveData and slot 1
        // for the toolbar binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.sendButton.setTag(null);
        // Makes this binding the toolbar binding's parent, so executeBindingsOn at the end of each
        // pass drives the toolbar.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback1 = new br.com.caldavex.android.socialdelivery.generated.callback.OnClickListener(this, 1);
        // Starts with a full rebind pending, so the first pass sets the listeners, title and text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR. A full rebind is the 0x8 bit alone, which the 0xd
                // mask in executeBindings also covers.
                mDirtyFlags = 0x8L;
        }
        // The toolbar keeps its own dirty state, so it is invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, means a pass is still owed; the
            // toolbar's own pending state is checked next.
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
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((br.com.caldavex.android.socialdelivery.menu.profile.help.HelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable br.com.caldavex.android.socialdelivery.menu.profile.help.HelpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies inside the 0xd mask, so the next pass re-reads viewModel.email and moves
            // the LiveData observation to the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so that LiveData read by the toolbar's bindings is observed under
        // the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot a value was registered under: 0 is the email LiveData
        // from updateLiveDataRegistration, and 1 is the toolbar.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeToolbar((br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        // A LiveData change arrives with BR._all. Returning true makes ViewDataBinding request a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding Toolbar, int fieldId) {
        // Sets 0x2 and returns true so that a rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving during the pass set fresh
            // bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.caldavex.android.socialdelivery.menu.profile.help.HelpViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelEmailGetValue = null;

        // The 0xd mask is email (0x1), view model (0x4) and full rebind (0x8); a toolbar-only
        // change (0x2) skips it. Example: after setViewModel, dirtyFlags is 0x4, and 0x4 & 0xd is
        // 0x4, so the email is re-read.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
                // Called even when viewModelEmail is null, so a LiveData from a replaced or
                // cleared model stops being observed.
                updateLiveDataRegistration(0, viewModelEmail);


                // With no model or LiveData, the text stays null and is written as such.
                if (viewModelEmail != null) {
                    // read viewModel.email.getValue()
                    viewModelEmailGetValue = viewModelEmail.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelEmailGetValue);
        }
        // Set once per full rebind: the required marker, the text watcher, the send click listener
        // and the toolbar title from R.string.sd_help_title.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            br.com.caldavex.android.socialpartner.custom.view.helper.bindadapter.SPEditTextBindAdapter.bindSPRequired(this.mboundView1, true, null);
            // The last argument is the inverse listener, called after each text change to copy the
            // text into viewModel.email.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            this.sendButton.setOnClickListener(mCallback1);
            this.toolbar.setTitle(getRoot().getResources().getString(R.string.sd_help_title));
        }
        // The toolbar's pending bindings, such as the title just set, are applied in the same
        // pass.
        executeBindingsOn(toolbar);
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        br.com.caldavex.android.socialdelivery.menu.profile.help.HelpViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A tap with no view model does nothing. sourceId is not checked, because this binding
        // holds a single callback with id 1.
        if (viewModelJavaLangObjectNull) {



            viewModel.onSend();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
