/*
 * Shows an establishment's phone, address, city with admin area and name from an
 * EstablishmentDetailsViewModel, and routes clicks on the call view to viewModel.call(). Three
 * dirty bits drive it: 0x1 for a change reported by the toolbar, 0x2 for a replaced view model,
 * and 0x4 for a full invalidation. setViewModel and invalidateAll only set bits and request a
 * rebind. executeBindings then takes the bits, reads the view model under the 0x6 mask, writes
 * texts and visibility, and sets the click listener and toolbar background only when 0x4 is set.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.BR;
import br.com.caldavex.android.socialdelivery.menu.establishment.EstablishmentDetailsViewModel;

public class SdActivityEstablishmentDetailsBindingImpl extends SdActivityEstablishmentDetailsBinding implements br.com.caldavex.android.socialdelivery.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 to 7 are the tagged views cast in the private constructor,
        // and 8 is the included toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"sp_content_toolbar"},
            new int[] {8},
            new int[] {br.com.caldavex.android.socialpartner.R.layout.sp_content_toolbar});
        // No views are looked up by id alone; every view kept here carries a binding expression.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout phoneContainer;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView phoneText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView callView;
    @NonNull
    private final android.widget.LinearLayout addressContainer;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView addressText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView cityText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView nameText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public SdActivityEstablishmentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SdActivityEstablishmentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: slot 0, which is the toolbar and is handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneContainer = (android.widget.LinearLayout) bindings[1];
        this.phoneContainer.setTag(null);
        this.phoneText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.phoneText.setTag(null);
        this.callView = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.callView.setTag(null);
        this.addressContainer = (android.widget.LinearLayout) bindings[4];
        this.addressContainer.setTag(null);
        this.addressText = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.addressText.setTag(null);
        this.cityText = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.cityText.setTag(null);
        this.nameText = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.nameText.setTag(null);
        setContainedBinding(this.spflowToolbar);
        setRootTag(root);
        // listeners
        mCallback1 = new br.com.caldavex.android.socialdelivery.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, but executeBindings tests 0x6, and 0x4 & 0x6 = 0x4 is nonzero,
                // so a full invalidation also refreshes every view-model value.
                mDirtyFlags = 0x4L;
        }
        spflowToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (spflowToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
        if (BR.viewModel == variableId) {
            setViewModel((EstablishmentDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable EstablishmentDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits already pending; for example, a pending 0x4 plus this 0x2 gives 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        spflowToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding; no other field ids are registered.
                return onChangeSpflowToolbar((br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpflowToolbar(br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding SpflowToolbar, int fieldId) {
        // Only a whole-object change sets 0x1; changes to single properties return false and cause
        // no rebind.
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
        // Taking and clearing the bits under the lock lets a setViewModel call made during this
        // pass trigger a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFormattedContactPhone = null;
        java.lang.String viewModelEstablishmentCity = null;
        java.lang.String viewModelEstablishmentName = null;
        // Reading mViewModel once into a local keeps every read in this pass on the same object.
        br.com.caldavex.android.socialdelivery.menu.establishment.EstablishmentDetailsViewModel viewModel = mViewModel;
        boolean viewModelContactPhoneIsEmptyJavaLangCharSequenceVi = false;
        boolean viewModelFullAddressIsEmptyJavaLangCharSequence = false;
        java.lang.String viewModelEstablishmentAdminArea = null;
        br.com.caldavex.android.socialdelivery.model.database.order.Establishment viewModelEstablishment = null;
        java.lang.String viewModelFullAddress = null;
        boolean viewModelEstablishmentNameIsEmptyJavaLangCharSequen = false;
        java.lang.String viewModelEstablishmentCityViewModelEstablishmentAdminArea = null;

        // Runs when the view model was replaced (0x2) or all was invalidated (0x4); a toolbar-only
        // change (0x1) skips it.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model the strings stay null and the three visibility flags
                // become false.
                if (viewModel != null) {
                    // read viewModel.formattedContactPhone
                    viewModelFormattedContactPhone = viewModel.getFormattedContactPhone();
                    // read viewModel.establishment
                    viewModelEstablishment = viewModel.getEstablishment();
                    // read viewModel.fullAddress
                    viewModelFullAddress = viewModel.getFullAddress();
                }


                // read !android.text.TextUtils.isEmpty(viewModel.formattedContactPhone)
                viewModelContactPhoneIsEmptyJavaLangCharSequenceVi = !android.text.TextUtils.isEmpty(viewModelFormattedContactPhone);
                // read !android.text.TextUtils.isEmpty(viewModel.fullAddress)
                viewModelFullAddressIsEmptyJavaLangCharSequence = !android.text.TextUtils.isEmpty(viewModelFullAddress);
                // A null establishment leaves name, city and admin area null, so the name's
                // visibility flag is false.
                if (viewModelEstablishment != null) {
                    // read viewModel.establishment.adminArea
                    viewModelEstablishmentAdminArea = viewModelEstablishment.getAdminArea();
                    // read viewModel.establishment.city
                    viewModelEstablishmentCity = viewModelEstablishment.getCity();
                    // read viewModel.establishment.name
                    viewModelEstablishmentName = viewModelEstablishment.getName();
                }


                // read (viewModel.establishment.city + "-") + viewModel.establishment.adminArea
                viewModelEstablishmentCityViewModelEstablishmentAdminArea = viewModelEstablishmentCity + "-" + viewModelEstablishmentAdminArea;
                // read !android.text.TextUtils.isEmpty(viewModel.establishment.name)
                viewModelEstablishmentNameIsEmptyJavaLangCharSequen = !android.text.TextUtils.isEmpty(viewModelEstablishmentName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // bindSPVisible gets true only for a non-empty phone; the text is still set below
            // either way.
            br.com.caldavex.android.socialpartner.custom.view.helper.bindadapter.SPViewBindAdapter.bindSPVisible(this.phoneContainer, viewModelContactPhoneIsEmptyJavaLangCharSequenceVi);
            this.phoneText.setText(viewModelFormattedContactPhone);
            br.com.caldavex.android.socialpartner.custom.view.helper.bindadapter.SPViewBindAdapter.bindSPVisible(this.addressContainer, viewModelFullAddressIsEmptyJavaLangCharSequence);
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one, unlike the direct setText on phoneText above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, viewModelFullAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityText, viewModelEstablishmentCityViewModelEstablishmentAdminArea);
            br.com.caldavex.android.socialpartner.custom.view.helper.bindadapter.SPViewBindAdapter.bindSPVisible(this.nameText, viewModelEstablishmentNameIsEmptyJavaLangCharSequen);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelEstablishmentName);
        }
        // The listener and transparent toolbar background do not depend on the view model, so they
        // are set only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.callView.setOnClickListener(mCallback1);
            spflowToolbar.setBackground(getColorFromResource(getRoot(), android.R.color.transparent));
        }
        // Runs after the toolbar's background is set, so the included binding applies its own
        // pending changes in this pass.
        executeBindingsOn(spflowToolbar);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        br.com.caldavex.android.socialdelivery.menu.establishment.EstablishmentDetailsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // A click while no view model is set does nothing.
            viewModel.call();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): spflowToolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
