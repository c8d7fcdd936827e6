/*
 * Maps the small add/remove layout's views into the parent's fields and runs the binding cycle
 * with no expressions. invalidateAll sets dirty bit 0x1 and requests a rebind, hasPendingBindings
 * reports that bit, and executeBindings simply clears it, so a pass changes no view.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import br.com.caldavex.android.socialdelivery.R;

public class SdContentAddRemoveSmallBindingImpl extends SdContentAddRemoveSmallBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 match the view ids; slot 0 holds the root, four slots in all.
    sViewsWithIds.put(R.id.remove_btn, 1);
    sViewsWithIds.put(R.id.quantity_label, 2);
    sViewsWithIds.put(R.id.add_btn, 3);
  }

  /**
   * Starts all ones; invalidateAll in the constructor cuts it down to 0x1.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public SdContentAddRemoveSmallBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SdContentAddRemoveSmallBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (AppCompatImageView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared after it is taken from slot 0.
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
    // Returns true for any id although the layout declares no variable, so the value is discarded.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is all a binding pass does here.
      mDirtyFlags = 0;
    }
  }
}
