/*
 * Binds the address screen. mapBindings fills a nine-slot array from an id table and one included
 * toolbar, and the private constructor passes the typed views to the parent while keeping the
 * toolbar binding and two container layouts to itself. No fields are observed, so the only dirty
 * bit is the one invalidateAll sets, and executeBindings uses it to give the toolbar a transparent
 * background before flushing the toolbar's own bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also pass on to the toolbar binding.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.R;

public class SdActivityAddressBindingImpl extends SdActivityAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the layout that holds the toolbar include and slot 2 the
        // toolbar binding. Slots 3 to 8 hold the views with ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"sp_content_toolbar"},
            new int[] {2},
            new int[] {R.layout.sp_content_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.edit_search, 3);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.layout_current_location, 4);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.title_address_select, 5);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.recycler_view, 6);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.address_empty_view, 7);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.loading, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The parent class has no field for the toolbar, so this is the only reference to its binding.
     */
    @NonNull
    private final br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding mboundView11;

    public SdActivityAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SdActivityAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no child binding is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (br.com.caldavex.android.socialpartner.custom.SPLoadingView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, now that the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) bindings[2];
        // Registers the toolbar as a child binding, even though no field id watches it.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first pass, which applies the toolbar
        // background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar binding counts even when this binding is clean.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, there is nothing to mark dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so an invalidateAll during this pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mboundView11AndroidColorTransparent = 0;

        // invalidateAll is the only writer of bit 0x1, so the background is set on the first pass
        // and again only after each later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // read @android:color/transparent
            mboundView11AndroidColorTransparent = getColorFromResource(getRoot(), android.R.color.transparent);

            this.mboundView11.setBackground(mboundView11AndroidColorTransparent);
        }
        // Runs on every pass, so the toolbar's own pending bindings run along with this one.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
