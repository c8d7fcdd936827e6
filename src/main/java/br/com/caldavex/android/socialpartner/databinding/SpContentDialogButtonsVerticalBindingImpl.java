/*
 * Implements the vertical button-row binding: it pulls the root LinearLayout and both buttons out
 * of the inflated tree, tags the root with this binding and marks it dirty. With no variables,
 * executeBindings only resets the dirty word.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.R;

public class SpContentDialogButtonsVerticalBindingImpl extends SpContentDialogButtonsVerticalBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Here the positive button takes slot 1 and the negative button slot 2, the reverse of the
    // horizontal row.
    sViewsWithIds.put(R.id.positive_button, 1);
    sViewsWithIds.put(R.id.negative_button, 2);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public SpContentDialogButtonsVerticalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SpContentDialogButtonsVerticalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Follows that order: slot 2 goes to negativeButton and slot 1 to positiveButton, so changing
    // the id map means changing these casts too.
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[2]
        , (AppCompatButton) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Returns true for every id and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
