/*
 * Binds the category filter screen's layout to fields of this class, with no view-model variable.
 * The constructor maps the root, the included toolbar and three views with ids into one array,
 * keeps the toolbar binding and marks everything dirty. On the next binding pass, executeBindings
 * gives the toolbar its title from a string resource and turns its shadow on, then runs the
 * toolbar's own pending bindings. The dirty bit is set only by invalidateAll, so the title and
 * shadow are written only after a full invalidation.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SdActivityCategoryFilterBindingImpl extends SdActivityCategoryFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots are used: index 0 is the root, 1 is the included toolbar, and 2 to 4 are the
        // views with ids registered below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits under root index 0 and places the toolbar layout's binding in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"sp_content_toolbar"},
            new int[] {1},
            new int[] {br.com.caldavex.android.socialpartner.R.layout.sp_content_toolbar});
        // These views have ids but no binding expressions; the private constructor casts slots 2,
        // 3 and 4 to the text view, chip group and button it passes to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.clearSelected, 2);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.groupCategories, 3);
        sViewsWithIds.put(br.com.caldavex.android.socialdelivery.R.id.buttonApplyFilter, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding toolbarBinding;

    public SdActivityCategoryFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns a five-element array indexed as in sIncludes
        // and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SdActivityCategoryFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, so onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.google.android.material.chip.ChipGroup) bindings[3]
            );
        this.toolbarBinding = (br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding) bindings[1];
        // Registering the toolbar as a contained binding ties its lifecycle and rebinding to this
        // binding.
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit so the first binding pass writes the toolbar title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        // The toolbar is invalidated too, so its own bindings are applied again on the next pass.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings count as pending if either this binding or the included toolbar still has dirty
        // bits.
        if (toolbarBinding.hasPendingBindings()) {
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
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits under the lock means an invalidation that arrives during
        // this pass sets them again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            this.toolbarBinding.setTitle(getRoot().getResources().getString(br.com.caldavex.android.socialdelivery.R.string.sd_filter_categories));
            this.toolbarBinding.setShowShadow(true);
        }
        // Runs after the title and shadow are set, so the toolbar applies them in this same pass.
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
