/*
 * Concrete binding for the add-address layout: it finds the layout's views, keeps the included
 * toolbar binding in step, and turns the unnumbered flag into the number field's enabled and
 * required state. The constructor maps the view tree into a 24-slot array, hands the slots to the
 * parent constructor and calls invalidateAll, so the first executeBindings pass runs the one-time
 * field setup. Setters and invalidateAll only set bits in mDirtyFlags under the object's lock and
 * request a rebind. executeBindings later takes and clears those bits and updates only what they
 * mark: 0x1 for unnumbered, 0x2 for a full refresh.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import br.com.caldavex.android.socialdelivery.BR;
import br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding;

public class SdActivityAddAddressBindingImpl extends SdActivityAddAddressBinding {

  /**
   * Describes the include inside the root view (slot 0): the toolbar layout's binding goes into
   * slot 7 of the bindings array.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(24);
    sIncludes.setIncludes(0, 
        new String[] {"sp_content_toolbar"},
        new int[] {7},
        new int[] { br.com.caldavex.android.socialpartner.R.layout.sp_content_toolbar});
    // Maps view ids to slots 8 to 23; slots 1 to 6 are not listed here and are found through the
    // views' tags, which the constructor then clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.scroll_view_root, 8);
    sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.sp_title, 9);
    sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.sp_message, 10);
    sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.sp_content_container, 11);
    sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.input_layout_address_zipcode, 12);
    sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.input_address_zipcode_validated, 13);
    sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.input_layout_address, 14);
    sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.input_layout_address_number, 15);
    sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.check_unnumbered, 16);
    sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.input_layout_address_complement, 17);
    sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.input_address_complement, 18);
    sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.input_layout_address_neighborhood, 19);
    sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.input_layout_address_city, 20);
    sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.input_layout_address_state, 21);
    sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.send_btn, 22);
    sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.loading, 23);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final SpContentToolbarBinding mboundView01;

  public SdActivityAddAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and returns the views and included bindings indexed by slot,
    // with the same size, 24, as sIncludes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  /**
   * Casts each slot to its type in the parent constructor's order; for example, slot 1 is the
   * zipcode field, slot 3 the number field and slot 18 the complement field found by id.
   */
  private SdActivityAddAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[16]
        , (br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText) bindings[2]
        , (br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText) bindings[5]
        , (br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText) bindings[18]
        , (br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText) bindings[4]
        , (br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText) bindings[3]
        , (br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText) bindings[6]
        , (br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (com.google.android.material.textfield.TextInputLayout) bindings[14]
        , (com.google.android.material.textfield.TextInputLayout) bindings[20]
        , (com.google.android.material.textfield.TextInputLayout) bindings[17]
        , (com.google.android.material.textfield.TextInputLayout) bindings[19]
        , (com.google.android.material.textfield.TextInputLayout) bindings[15]
        , (com.google.android.material.textfield.TextInputLayout) bindings[21]
        , (com.google.android.material.textfield.TextInputLayout) bindings[12]
        , (br.com.caldavex.android.socialpartner.custom.SPLoadingView) bindings[23]
        , (android.widget.ScrollView) bindings[8]
        , (androidx.appcompat.widget.AppCompatButton) bindings[22]
        , (android.widget.LinearLayout) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        );
    // Clears the tags that were used to locate these views during mapping.
    this.inputAddress.setTag(null);
    this.inputAddressCity.setTag(null);
    this.inputAddressNeighborhood.setTag(null);
    this.inputAddressNumber.setTag(null);
    this.inputAddressState.setTag(null);
    this.inputAddressZipcode.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setContainedBinding ties the included toolbar binding to this one, so it runs as part of
    // this binding.
    this.mboundView01 = (br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) bindings[7];
    setContainedBinding(this.mboundView01);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x2 is set, but executeBindings tests 0x3 for the number field, so a full
        // refresh also reapplies the unnumbered state.
        mDirtyFlags = 0x2L;
    }
    mboundView01.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included toolbar also counts as pending here.
    if (mboundView01.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.unnumbered is handled; any other id returns false, and a non-Boolean value for it
    // throws ClassCastException.
    if (BR.unnumbered == variableId) {
      setUnnumbered((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setUnnumbered(@Nullable Boolean Unnumbered) {
    this.mUnnumbered = Unnumbered;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.unnumbered);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the included toolbar binding observes the same lifecycle.
    mboundView01.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count is 0), so no change is ever handled
    // here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a setter that runs during this pass marks
    // work for the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean unnumbered = mUnnumbered;
    boolean databindingSafeBooleanNegation = false;

    // safeUnbox turns null into false, so a null or false flag gives true (number field enabled
    // and required) and a true flag gives false (field disabled and optional).
    if ((dirtyFlags & 0x3L) != 0) {

        // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(unnumbered))
        databindingSafeBooleanNegation = androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(unnumbered));
    }
    // Runs only on a full refresh: marks address, city, neighborhood, state and zipcode as
    // required, and gives the zipcode field type CEP with a minimum length of 8.
    if ((dirtyFlags & 0x2L) != 0) {

          // read inputAddress.setRequired(true)
          inputAddress.setRequired(true);
          // read inputAddressCity.setRequired(true)
          inputAddressCity.setRequired(true);
          // read inputAddressNeighborhood.setRequired(true)
          inputAddressNeighborhood.setRequired(true);
          // read inputAddressState.setRequired(true)
          inputAddressState.setRequired(true);
          // read inputAddressZipcode.setType(SPEditTextTypeEnum.CEP)
          inputAddressZipcode.setType(br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditTextTypeEnum.CEP);
          // read inputAddressZipcode.setMinLength(8)
          inputAddressZipcode.setMinLength(8);
          // read inputAddressZipcode.setRequired(true)
          inputAddressZipcode.setRequired(true);
    }
    // Runs on either bit; for example, after setUnnumbered(true) the flags are 0x1, so only this
    // block changes the number field.
    if ((dirtyFlags & 0x3L) != 0) {

          // read inputAddressNumber.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(unnumbered)))
          inputAddressNumber.setEnabled(databindingSafeBooleanNegation);
          // read inputAddressNumber.setRequired(androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(unnumbered)))
          inputAddressNumber.setRequired(databindingSafeBooleanNegation);
    }
    // Runs the toolbar binding's pending work as part of this pass.
    executeBindingsOn(mboundView01);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): unnumbered
      flag 1 (0x2L): null
    flag mapping end*/
}
