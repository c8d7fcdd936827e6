/*
 * Maps the toolbar menu layout's six id'd views and its root into the parent's fields, then runs
 * the binding cycle with nothing to bind. invalidateAll sets dirty bit 0x1 and requests a rebind,
 * hasPendingBindings reports it, and executeBindings only clears it.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import br.com.caldavex.android.socialdelivery.R;

public class SdContentToolbarMenuBindingImpl extends SdContentToolbarMenuBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 6 follow the view ids and slot 0 is the root, seven slots in all, matching the
    // count given to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sp_toolbar, 1);
    sViewsWithIds.put(R.id.sp_toolbar_title, 2);
    sViewsWithIds.put(R.id.sp_toolbar_logo, 3);
    sViewsWithIds.put(R.id.sd_layout_location_toolbar, 4);
    sViewsWithIds.put(R.id.sd_address_toolbar, 5);
    sViewsWithIds.put(R.id.viewShadow, 6);
  }

  /**
   * All bits set until the constructor's invalidateAll leaves just 0x1.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout mboundView0;

  public SdContentToolbarMenuBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private SdContentToolbarMenuBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read in the parent constructor's argument order, not slot order, for example slot
    // 5 (address text) comes first and slot 1 (toolbar) third.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[5]
        , (LinearLayout) bindings[4]
        , (Toolbar) bindings[1]
        , (AppCompatImageView) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (View) bindings[6]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's tag is cleared once the root is held.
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
    // Returns true for any id though no variable is declared, so the value is dropped.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so this never marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag ends the pending state; no view is touched.
      mDirtyFlags = 0;
    }
  }
}
