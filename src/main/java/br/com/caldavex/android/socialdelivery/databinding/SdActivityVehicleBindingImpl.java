/*
 * Concrete binding for the vehicle screen: it maps the layout's views into the parent's fields,
 * wires the add-card button to the handler and keeps the included toolbar binding in step. Each
 * change sets bits in mDirtyFlags (0x1 toolbar changed, 0x2 handler set, 0x4 full refresh) and
 * asks for a rebind. executeBindings later takes and clears those bits under the lock and does
 * only the work they select. Clicks pass through mCallback4 to _internalCallbackOnClick, which
 * reads mHandler at click time, so the handler can be set or replaced after the listener is
 * attached.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import br.com.caldavex.android.socialdelivery.BR;
import br.com.caldavex.android.socialdelivery.generated.callback.OnClickListener;
import br.com.caldavex.android.socialdelivery.vehicle.VehicleActivity;
import br.com.caldavex.android.socialpartner.R;
import br.com.caldavex.android.socialpartner.custom.SPLoadingView;
import br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding;

public class SdActivityVehicleBindingImpl extends SdActivityVehicleBinding implements OnClickListener.Listener {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots in all; the sp_content_toolbar layout included inside the root (index 0) is
    // placed at index 2.
    sIncludes = new IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"sp_content_toolbar"}, new int[] {2}, new int[] {R.layout.sp_content_toolbar});
    // Views with ids get fixed slots 3 to 6; slot 1, the add-card button, has no entry and is
    // found by its binding tag instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.sp_title, 3);
    sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.recycler_view, 4);
    sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.vehicle_empty_view, 5);
    sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.loading, 6);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * One listener for the add-card button; source id 1 is handed back to _internalCallbackOnClick.
   */
  @NonNull
  private final View.OnClickListener mCallback4;

  public SdActivityVehicleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private SdActivityVehicleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: the toolbar binding, tracked as local field id 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (AppCompatButton) bindings[1]
        , (SPLoadingView) bindings[6]
        , (RecyclerView) bindings[4]
        , (AppCompatTextView) bindings[3]
        , (SpContentToolbarBinding) bindings[2]
        , (LinearLayout) bindings[5]
        );
    // Tags served only to locate views during mapping, so they are cleared once the views are
    // held.
    this.buttonAddCard.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes this binding the container of the toolbar binding so the two are linked for rebinds.
    setContainedBinding(this.toolbarContainer);
    setRootTag(root);
    // listeners
    mCallback4 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 requests a full refresh, and the toolbar is invalidated too so both redraw on the
        // next pass.
        mDirtyFlags = 4L;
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
    // Pending work in the toolbar counts as pending here, because executeBindings runs it.
    if (toolbarContainer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the handler variable is accepted; any other id returns false to show it was ignored.
    if (BR.handler == variableId) {
      setHandler((VehicleActivity.VehicleHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandler(@Nullable VehicleActivity.VehicleHandler Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // Sets bit 0x2, yet executeBindings acts only on 0x4, so no view changes; clicks see the new
      // handler by reading mHandler directly.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbarContainer((SpContentToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbarContainer(SpContentToolbarBinding ToolbarContainer, int fieldId) {
    // Only a whole-object change of the toolbar sets bit 0x1; other field ids report false.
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
    // Copying and clearing the flags in one locked step means a change made during binding sets
    // fresh bits and triggers a new pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    VehicleActivity.VehicleHandler handler = mHandler;
    int toolbarContainerBackgroundAndroidColorTransparent = 0;
    // Only a full refresh (0x4) attaches the listener and reads the transparent colour; a pass
    // with only 0x2 or 0x1 skips both.
    if ((dirtyFlags & 0x4L) != 0) {
      this.buttonAddCard.setOnClickListener(mCallback4);
      toolbarContainerBackgroundAndroidColorTransparent = getColorFromResource(getRoot(), android.R.color.transparent);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.toolbarContainer.setBackground(toolbarContainerBackgroundAndroidColorTransparent);
    }
    // Runs the toolbar's own pending bindings after its background has been set.
    executeBindingsOn(toolbarContainer);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    VehicleActivity.VehicleHandler handler = mHandler;
    // With no handler set, the click is ignored.
    boolean handlerNotNull = (handler) != (null);
    if (handlerNotNull) {
      handler.onAddCardClicked();
    }
  }
}
