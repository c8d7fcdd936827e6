/*
 * Pushes an SPSelectListDialogViewModel into the spinner-dialog row and forwards row clicks back
 * to it. setViewModel and changes to the model's five LiveData fields each set a bit in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits under a lock,
 * re-reads only the LiveData whose bits are set, re-registers observers on them and writes the
 * values into the views. onFieldChange is the entry point for LiveData updates and maps each
 * registration slot to its bit. The root's click listener calls _internalCallbackOnClick, which
 * reads mViewModel at click time.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import br.com.caldavex.android.socialpartner.BR;
import br.com.caldavex.android.socialpartner.R;
import br.com.caldavex.android.socialpartner.custom.view.helper.bindadapter.SPViewBindAdapter;
import br.com.caldavex.android.socialpartner.custom.view.spinner.SPSpinnerDialog;
import br.com.caldavex.android.socialpartner.generated.callback.OnClickListener;

public class SpContentSpinnerDialogBindingImpl extends SpContentSpinnerDialogBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only viewLine is located by id here, landing in slot 5; the constructor reads slots 1 to 4
    // for the label, value, icon and error views.
    sViewsWithIds.put(R.id.viewLine, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // variables
  @Nullable
  private final View.OnClickListener mCallback1;

  public SpContentSpinnerDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root, four bound views and viewLine.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private SpContentSpinnerDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 local fields, one for each LiveData slot 0 to 4 used by updateLiveDataRegistration and
    // onFieldChange.
    super(bindingComponent, root, 5
        , (AppCompatImageView) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (View) bindings[5]
        );
    this.ivIcon.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvError.setTag(null);
    this.tvLabel.setTag(null);
    this.tvValue.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 6 is set, yet every mask tested in executeBindings includes 0x40. A full
        // invalidation therefore re-reads all five LiveData and also reattaches the click
        // listener, which only this bit does.
        mDirtyFlags = 0x40L;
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
    // Any other id returns false, so the caller knows this binding has no such variable.
    if (BR.viewModel == variableId) {
      setViewModel((SPSpinnerDialog.SPSelectListDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable SPSpinnerDialog.SPSelectListDialogViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 5 (0x20) is part of all five LiveData masks, so a new model refreshes every text and
      // visibility. It is not in 0x40, so the click listener is left alone; that works because the
      // callback reads mViewModel when clicked.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration; a true return tells the base
    // class to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLabel((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeViewModelHasIcon((MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelMessageError((MutableLiveData<String>) object, fieldId);
      case 3 :
        return onChangeViewModelHasError((MutableLiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelCurrentValue((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLabel(MutableLiveData<String> ViewModelLabel, int fieldId) {
    // LiveData changes arrive with BR._all, meaning the whole value may have changed; setting the
    // bit makes the next pass re-read only the label block.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHasIcon(MutableLiveData<Boolean> ViewModelHasIcon, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMessageError(MutableLiveData<String> ViewModelMessageError, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHasError(MutableLiveData<Boolean> ViewModelHasError, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCurrentValue(MutableLiveData<String> ViewModelCurrentValue, int fieldId) {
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
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a change that lands during this pass sets
    // fresh bits and is handled by a later rebind, not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MutableLiveData<Boolean> viewModelHasIcon = null;
    MutableLiveData<Boolean> viewModelHasError = null;
    String viewModelLabelGetValue = null;
    SPSpinnerDialog.SPSelectListDialogViewModel viewModel = mViewModel;
    MutableLiveData<String> viewModelMessageError = null;
    Boolean viewModelHasErrorGetValue = null;
    String viewModelMessageErrorGetValue = null;
    MutableLiveData<String> viewModelCurrentValue = null;
    Boolean viewModelHasIconGetValue = null;
    MutableLiveData<String> viewModelLabel = null;
    String viewModelCurrentValueGetValue = null;
    boolean viewModelHasIconBoolean = false;

    // 0x7f covers all seven bits, so the reads below are skipped only when nothing is dirty; the
    // view writes after this block use their own masks.
    if ((dirtyFlags & 0x7fL) != 0) {


      // Example: if only the label changed, dirtyFlags is 0x1. 0x1 & 0x61 is nonzero, while 0x1
      // masked with 0x62, 0x64, 0x68 or 0x70 is zero, so only tvLabel is rewritten.
      if ((dirtyFlags & 0x61L) != 0) {

        if (viewModel != null) {
          // read viewModel.label
          viewModelLabel = viewModel.getLabel();
        }
        // Registering null, when there is no model or no label, drops the observer on any previous
        // label LiveData.
        updateLiveDataRegistration(0, viewModelLabel);


        if (viewModelLabel != null) {
          // read viewModel.label.getValue()
          viewModelLabelGetValue = viewModelLabel.getValue();
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {

        if (viewModel != null) {
          // read viewModel.hasIcon
          viewModelHasIcon = viewModel.getHasIcon();
        }
        updateLiveDataRegistration(1, viewModelHasIcon);


        if (viewModelHasIcon != null) {
          // read viewModel.hasIcon.getValue()
          viewModelHasIconGetValue = viewModelHasIcon.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasIcon.getValue())
        viewModelHasIconBoolean = ViewDataBinding.safeUnbox(viewModelHasIconGetValue);
      }
      if ((dirtyFlags & 0x64L) != 0) {

        if (viewModel != null) {
          // read viewModel.messageError
          viewModelMessageError = viewModel.getMessageError();
        }
        updateLiveDataRegistration(2, viewModelMessageError);


        if (viewModelMessageError != null) {
          // read viewModel.messageError.getValue()
          viewModelMessageErrorGetValue = viewModelMessageError.getValue();
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {

        if (viewModel != null) {
          // read viewModel.hasError
          viewModelHasError = viewModel.getHasError();
        }
        // bindSPVisibleObserve below receives this LiveData itself rather than its value.
        updateLiveDataRegistration(3, viewModelHasError);


        if (viewModelHasError != null) {
          // read viewModel.hasError.getValue()
          viewModelHasErrorGetValue = viewModelHasError.getValue();
        }
      }
      if ((dirtyFlags & 0x70L) != 0) {

        if (viewModel != null) {
          // read viewModel.currentValue
          viewModelCurrentValue = viewModel.getCurrentValue();
        }
        updateLiveDataRegistration(4, viewModelCurrentValue);


        if (viewModelCurrentValue != null) {
          // read viewModel.currentValue.getValue()
          viewModelCurrentValueGetValue = viewModelCurrentValue.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x62L) != 0) {

      SPViewBindAdapter.bindSPVisible(this.ivIcon, viewModelHasIconBoolean);
    }
    if ((dirtyFlags & 0x40L) != 0) {

      this.mboundView0.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x64L) != 0) {

      TextViewBindingAdapter.setText(this.tvError, viewModelMessageErrorGetValue);
    }
    if ((dirtyFlags & 0x68L) != 0) {

      // Passes the LiveData object; when the model is null, this is null too.
      SPViewBindAdapter.bindSPVisibleObserve(this.tvError, viewModelHasError);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      TextViewBindingAdapter.setText(this.tvLabel, viewModelLabelGetValue);
    }
    if ((dirtyFlags & 0x70L) != 0) {

      TextViewBindingAdapter.setText(this.tvValue, viewModelCurrentValueGetValue);
    }
  }
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    SPSpinnerDialog.SPSelectListDialogViewModel viewModel = mViewModel;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    // Clicks before any model is set, or after it is cleared to null, do nothing.
    if (viewModelJavaLangObjectNull) {



      viewModel.onClickView();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.label
      flag 1 (0x2L): viewModel.hasIcon
      flag 2 (0x4L): viewModel.messageError
      flag 3 (0x8L): viewModel.hasError
      flag 4 (0x10L): viewModel.currentValue
      flag 5 (0x20L): viewModel
      flag 6 (0x40L): null
    flag mapping end*/
}
