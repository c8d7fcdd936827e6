/*
 * Binds the address-on-map screen, which has no included layouts: mapBindings fills an
 * eighteen-slot array and the private constructor passes the typed views to the parent. The one
 * variable, unnumbered, comes in through setUnnumbered or setVariable, which store it, set dirty
 * bit 0x1 and request a rebind. executeBindings then turns the number input on or off from that
 * value, while the district input is marked required only on a full invalidation. Two dirty bits
 * under this object's lock tell each pass which of these steps to run.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.BR;
import br.com.caldavex.android.socialdelivery.R;

public class SdActivityAddressMapBindingImpl extends SdActivityAddressMapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layout is included, so mapBindings needs only the id table.
        sIncludes = null;
        // Ids map to slots 3 to 17. Slot 0 is the root, and slots 1 and 2, the district and number
        // inputs, are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_fragment_map, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.iconPin, 5);
        sViewsWithIds.put(R.id.sd_content_container, 6);
        sViewsWithIds.put(R.id.address, 7);
        sViewsWithIds.put(R.id.icon_location, 8);
        sViewsWithIds.put(R.id.city, 9);
        sViewsWithIds.put(R.id.input_layout_address_district, 10);
        sViewsWithIds.put(R.id.input_layout_address_number, 11);
        sViewsWithIds.put(R.id.check_unnumbered, 12);
        sViewsWithIds.put(R.id.input_layout_address_complement, 13);
        sViewsWithIds.put(R.id.input_address_complement, 14);
        sViewsWithIds.put(R.id.send_btn, 15);
        sViewsWithIds.put(R.id.btn_back, 16);
        sViewsWithIds.put(R.id.loading, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SdActivityAddressMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SdActivityAddressMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText) bindings[14]
            , (br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText) bindings[1]
            , (br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (br.com.caldavex.android.socialpartner.custom.SPLoadingView) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            );
        // Clears the tags on the views found without an id entry, now that they sit in their
        // slots.
        this.inputAddressDistrict.setTag(null);
        this.inputAddressNumber.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2, so the first pass runs every step of
        // executeBindings while unnumbered is still null.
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
            // Any other id returns false. A value that is not a Boolean fails the cast here.
            if (BR.unnumbered == variableId) {
                setUnnumbered((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUnnumbered(@Nullable java.lang.Boolean Unnumbered) {
        this.mUnnumbered = Unnumbered;
        synchronized(this) {
            // Marks only bit 0x1, so the next pass updates the number input but leaves the
            // district input alone.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change at once, while requestRebind only schedules
        // the view update.
        notifyPropertyChanged(BR.unnumbered);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can reach this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps a setUnnumbered call made during this pass for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every step of this pass uses the same value.
        java.lang.Boolean unnumbered = mUnnumbered;
        boolean numberEnabled = false;

        // Either bit triggers the recompute. safeUnbox turns null into false, so numberEnabled is
        // true when unnumbered is null or false, and false when it is true.
        if ((dirtyFlags & 0x3L) != 0) {
            // read !unnumbered
            numberEnabled = !androidx.databinding.ViewDataBinding.safeUnbox(unnumbered);
        }
        // Bit 0x2 is set only by invalidateAll, so the district input is marked required on the
        // first pass and after each full invalidation, never by setUnnumbered.
        if ((dirtyFlags & 0x2L) != 0) {
            br.com.caldavex.android.socialpartner.custom.view.helper.bindadapter.SPEditTextBindAdapter.bindSPRequired(this.inputAddressDistrict, true, null);
        }
        // For example, setUnnumbered(true) gives flags 0x1, and 0x1 & 0x3 is 1. numberEnabled is
        // false, so the number input is disabled and not required.
        if ((dirtyFlags & 0x3L) != 0) {
            // the number field is enabled and required only when the address has a number
            this.inputAddressNumber.setEnabled(numberEnabled);
            br.com.caldavex.android.socialpartner.custom.view.helper.bindadapter.SPEditTextBindAdapter.bindSPRequired(this.inputAddressNumber, numberEnabled, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): unnumbered
        flag 1 (0x2L): null
    flag mapping end*/
}
