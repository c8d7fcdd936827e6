/*
 * Concrete change-password binding that keeps three password fields, a loading view and a continue
 * button in step with a ChangePasswordViewModel. Text flows both ways. executeBindings copies the
 * model's currentPassword, newPassword and newConfirmPassword LiveData values into the fields, and
 * three InverseBindingListener fields write typed text back. Each observed LiveData and the
 * toolbar include own a local slot from 0 to 4, and a change in a slot sets one dirty bit.
 * setViewModel sets 0x20 and invalidateAll sets 0x40. executeBindings takes the mask once under
 * the lock and redoes only the groups whose bits are set. A button click returns through
 * _internalCallbackOnClick, which calls onRedefinePassword.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import br.com.caldavex.android.socialpartner.BR;
import br.com.caldavex.android.socialpartner.R;
import br.com.caldavex.android.socialpartner.auth.password.changepassword.ChangePasswordViewModel;
import br.com.caldavex.android.socialpartner.custom.view.helper.bindadapter.SPViewBindAdapter;

public class SpActivityChangePasswordBindingImpl extends SpActivityChangePasswordBinding implements br.com.caldavex.android.socialpartner.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 the root ConstraintLayout, 1 to 3 the password fields, 4 btnContinue and
        // 5 loading. Slot 6 is the toolbar included directly in the root, and 7 is layoutForm,
        // found by id.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"sp_content_toolbar"},
            new int[] {6},
            new int[] {br.com.caldavex.android.socialpartner.R.layout.sp_content_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutForm, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText mboundView1;
    @NonNull
    private final br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText mboundView2;
    @NonNull
    private final br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText mboundView3;
    // variables
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Runs when the current-password field's text changes, through the text watcher installed in
     * executeBindings. It copies the text into viewModel.currentPassword and does nothing if the
     * model or that LiveData is null.
     */
    @NonNull
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel
            ChangePasswordViewModel viewModel = mViewModel;
            // viewModel.currentPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNullBoolean = false;
            // viewModel.currentPassword != null
            boolean viewModelCurrentPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            viewModelJavaLangObjectNullBoolean = viewModelJavaLangObjectNull;
            if (viewModelJavaLangObjectNullBoolean) {



                viewModelCurrentPassword = viewModel.getCurrentPassword();

                viewModelCurrentPasswordJavaLangObjectNull = (viewModelCurrentPassword) != (null);
                if (viewModelCurrentPasswordJavaLangObjectNull) {




                    // The LiveData change this causes sets bit 0x1 and pushes the same text back
                    // through TextViewBindingAdapter.setText, which leaves the field alone when
                    // the text is unchanged, so the round trip ends there.
                    viewModelCurrentPassword.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same pattern for the new-password field (mboundView2), writing into viewModel.newPassword
     * and skipping a null model or LiveData.
     */
    @NonNull
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel
            ChangePasswordViewModel viewModel = mViewModel;
            // viewModel.newPassword != null
            boolean viewModelNewPasswordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.newPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNullBoolean = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            viewModelJavaLangObjectNullBoolean = viewModelJavaLangObjectNull;
            if (viewModelJavaLangObjectNullBoolean) {



                viewModelNewPassword = viewModel.getNewPassword();

                viewModelNewPasswordJavaLangObjectNull = (viewModelNewPassword) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {




                    viewModelNewPassword.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same pattern for the confirmation field (mboundView3), writing into
     * viewModel.newConfirmPassword.
     */
    @NonNull
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel.newConfirmPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewConfirmPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNullBoolean = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ChangePasswordViewModel viewModel = mViewModel;
            // viewModel.newConfirmPassword != null
            boolean viewModelNewConfirmPasswordJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            viewModelJavaLangObjectNullBoolean = viewModelJavaLangObjectNull;
            if (viewModelJavaLangObjectNullBoolean) {



                viewModelNewConfirmPassword = viewModel.getNewConfirmPassword();

                viewModelNewConfirmPasswordJavaLangObjectNull = (viewModelNewConfirmPassword) != (null);
                if (viewModelNewConfirmPasswordJavaLangObjectNull) {




                    viewModelNewConfirmPassword.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark the LiveData slots 0 to 3. 0x10 marks the toolbar, 0x20 the
     * viewModel variable and 0x40 a full invalidate. -1 covers all of them until invalidateAll
     * sets 0x40.
     */
    private long mDirtyFlags = -1L;

    public SpActivityChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SpActivityChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields: LiveData slots 0 to 3, registered in executeBindings, and slot 4 for
        // the toolbar binding.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (br.com.caldavex.android.socialpartner.custom.SPLoadingView) bindings[5]
            , (br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) bindings[6]
            );
        // These views were located by tag during mapping, and their tags are cleared now that
        // fields hold them.
        this.btnContinue.setTag(null);
        this.loading.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.toolbarContainer);
        setRootTag(root);
        // listeners
        mCallback3 = new br.com.caldavex.android.socialpartner.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback3 exists, since the full pass it triggers installs that listener on
        // btnContinue.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask tested in executeBindings (0x61, 0x62, 0x64, 0x68 and
                // 0x40), so this one bit refreshes every view and reinstalls the listeners.
                mDirtyFlags = 0x40L;
        }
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
        // Pending work in the toolbar binding counts as pending here.
        if (toolbarContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is applied; any other id returns false, telling the caller the
        // variable was not handled.
        if (BR.viewModel == variableId) {
            setViewModel((br.com.caldavex.android.socialpartner.auth.password.changepassword.ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable br.com.caldavex.android.socialpartner.auth.password.changepassword.ChangePasswordViewModel ViewModel) {
        // The field is written outside the lock; executeBindings and the listeners each read it
        // once into a local.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in masks 0x61 to 0x68, so a new model makes all four LiveData be read again
            // and observed from the new model. It does not repeat the 0x40 setup.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData in the toolbar observes with the same lifecycle owner.
        toolbarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 currentPassword, 1
        // newConfirmPassword, 2 newPassword, 3 hasLoading, and 4 the toolbar.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNewConfirmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNewPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelHasLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeToolbarContainer((br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCurrentPassword, int fieldId) {
        // A LiveData change arrives as BR._all; returning true with the bit set means a rebind is
        // wanted, while any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewConfirmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNewConfirmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNewPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 covers both reading hasLoading and updating the loading view.
     */
    private boolean onChangeViewModelHasLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarContainer(br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding ToolbarContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so changes made during this pass set
        // fresh bits and lead to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.currentPassword.getValue()
        java.lang.String viewModelCurrentPasswordValue = null;
        // viewModel.hasLoading.getValue()
        java.lang.Boolean viewModelHasLoadingValue = null;
        // viewModel.newPassword.getValue()
        java.lang.String viewModelNewPasswordValue = null;
        // viewModel.currentPassword
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentPassword = null;
        // viewModel
        br.com.caldavex.android.socialpartner.auth.password.changepassword.ChangePasswordViewModel viewModel = mViewModel;
        // viewModel.hasLoading
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasLoading = null;
        // viewModel.newPassword
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword = null;
        // viewModel.newConfirmPassword
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewConfirmPassword = null;
        // viewModel.hasLoading.getValue()
        boolean viewModelHasLoadingValueJavaLangObjectNullBoolean = false;
        // viewModel.newConfirmPassword.getValue()
        java.lang.String viewModelNewConfirmPasswordValue = null;

        // Mask 0x61 is a currentPassword change (0x1), a new model (0x20) or a full invalidate
        // (0x40). After setViewModel the mask is 0x20, and 0x20 & 0x61 = 0x20 is nonzero, so this
        // block runs.
        if ((dirtyFlags & 0x61L) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentPassword
                    viewModelCurrentPassword = viewModel.getCurrentPassword();
                }
                // Runs even when the LiveData is null, which clears slot 0's registration so an
                // earlier model's LiveData is no longer observed.
                updateLiveDataRegistration(0, viewModelCurrentPassword);


                if (viewModelCurrentPassword != null) {
                    // read viewModel.currentPassword.getValue()
                    viewModelCurrentPasswordValue = viewModelCurrentPassword.getValue();
                }
        }
        // Mask 0x62: a newConfirmPassword change (0x2), a new model or a full invalidate.
        if ((dirtyFlags & 0x62L) != 0) {



                if (viewModel != null) {
                    // read viewModel.newConfirmPassword
                    viewModelNewConfirmPassword = viewModel.getNewConfirmPassword();
                }
                updateLiveDataRegistration(1, viewModelNewConfirmPassword);


                if (viewModelNewConfirmPassword != null) {
                    // read viewModel.newConfirmPassword.getValue()
                    viewModelNewConfirmPasswordValue = viewModelNewConfirmPassword.getValue();
                }
        }
        // Mask 0x64: a newPassword change (0x4), a new model or a full invalidate.
        if ((dirtyFlags & 0x64L) != 0) {



                if (viewModel != null) {
                    // read viewModel.newPassword
                    viewModelNewPassword = viewModel.getNewPassword();
                }
                updateLiveDataRegistration(2, viewModelNewPassword);


                if (viewModelNewPassword != null) {
                    // read viewModel.newPassword.getValue()
                    viewModelNewPasswordValue = viewModelNewPassword.getValue();
                }
        }
        // Mask 0x68: a hasLoading change (0x8), a new model or a full invalidate.
        if ((dirtyFlags & 0x68L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hasLoading
                    viewModelHasLoading = viewModel.getHasLoading();
                }
                updateLiveDataRegistration(3, viewModelHasLoading);


                // A null model, LiveData or value leaves viewModelHasLoadingValue null, and
                // safeUnbox then yields false.
                if (viewModelHasLoading != null) {
                    // read viewModel.hasLoading.getValue()
                    viewModelHasLoadingValue = viewModelHasLoading.getValue();
                }


                // read safeUnbox(viewModel.hasLoading.getValue())
                viewModelHasLoadingValueJavaLangObjectNullBoolean = ViewDataBinding.safeUnbox(viewModelHasLoadingValue);
        }
        // Reached only on a full invalidate. It sets up the click listener, and passes min length
        // 6 and the required flag to each field through SPEditTextBindAdapter. It also installs
        // the text watchers that feed the inverse listeners.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnContinue.setOnClickListener(mCallback3);
            br.com.caldavex.android.socialpartner.custom.view.helper.bindadapter.SPEditTextBindAdapter.bindSPMinLength(this.mboundView1, 6);
            // With the three other callbacks null, the watcher only reports changes to
            // mboundView1androidTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            br.com.caldavex.android.socialpartner.custom.view.helper.bindadapter.SPEditTextBindAdapter.bindSPRequired(this.mboundView1, true, (java.lang.String) null);
            br.com.caldavex.android.socialpartner.custom.view.helper.bindadapter.SPEditTextBindAdapter.bindSPMinLength(this.mboundView2, 6);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            br.com.caldavex.android.socialpartner.custom.view.helper.bindadapter.SPEditTextBindAdapter.bindSPRequired(this.mboundView2, true, (java.lang.String) null);
            br.com.caldavex.android.socialpartner.custom.view.helper.bindadapter.SPEditTextBindAdapter.bindSPMinLength(this.mboundView3, 6);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            br.com.caldavex.android.socialpartner.custom.view.helper.bindadapter.SPEditTextBindAdapter.bindSPRequired(this.mboundView3, true, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Visibility follows hasLoading, and a missing value gives false.
            SPViewBindAdapter.bindSPVisible(this.loading, viewModelHasLoadingValueJavaLangObjectNullBoolean);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Model-to-field direction; edits return through the inverse listener.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelCurrentPasswordValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelNewPasswordValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The confirmation value and the equality error string go to the new-password field
            // (mboundView2), not mboundView3. This step runs on bits 0x2, 0x20 or 0x40 only, so a
            // change to newPassword alone (0x4) does not reach it.
            br.com.caldavex.android.socialpartner.custom.view.helper.bindadapter.SPEditTextBindAdapter.bindSPConfirmEquality(this.mboundView2, viewModelNewConfirmPasswordValue, this.mboundView2.getResources().getString(R.string.sp_change_password_new_password_equality_error));
            TextViewBindingAdapter.setText(this.mboundView3, viewModelNewConfirmPasswordValue);
        }
        // The toolbar's bindings run after this binding's own views are updated.
        executeBindingsOn(toolbarContainer);
    }

    /**
     * sourceId is not checked; mCallback3, built with id 1, is the only callback created here. The
     * click calls onRedefinePassword on the current model and does nothing while the model is
     * null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {



                // localize variables for thread safety
                // viewModel
                ChangePasswordViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onRedefinePassword();
                }
    }
}
