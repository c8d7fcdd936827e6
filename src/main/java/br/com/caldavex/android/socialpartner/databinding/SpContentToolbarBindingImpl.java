/*
 * Binds five toolbar variables (left icon, background colour, shadow flag, title and subtitle) to
 * the views of a toolbar layout whose root is a ConstraintLayout. Each setter stores its value,
 * sets one bit in mDirtyFlags under the object lock and asks for a rebind. executeBindings later
 * takes and clears those bits in one locked step and writes only the changed values to the views.
 * setVariable routes values by BR id into the same setters. invalidateAll sets a bit that every
 * update mask includes, so all views are refreshed together, and the constructor calls it so the
 * first pass applies defaults even if no setter runs.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import br.com.caldavex.android.socialpartner.BR;
import br.com.caldavex.android.socialpartner.R;
import br.com.caldavex.android.socialpartner.custom.view.helper.bindadapter.SPImageViewBindAdapter;
import br.com.caldavex.android.socialpartner.custom.view.helper.bindadapter.SPViewBindAdapter;

/**
 * Implementation of {@link SpContentToolbarBinding}.
 */
public class SpContentToolbarBindingImpl extends SpContentToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array: the
     * toolbar goes to slot 5 and its logo to slot 6. mapBindings fills the other slots from the
     * views' binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root layout is kept here because the background colour is applied to it.
     */
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sp_toolbar, 5);
        sViewsWithIds.put(R.id.sp_toolbar_logo, 6);
    }

    public SpContentToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 is the root, 1 to 4 are the views with expressions, and 5 and 6 are
        // the id-only views.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SpContentToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (Toolbar) bindings[5], (AppCompatImageView) bindings[6], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (View) bindings[4]);
        // Each bound view's lookup tag is cleared once its reference is held, and setRootTag then
        // links the root view to this binding.
        this.ivIconLeft.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spToolbarTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        this.viewShadow.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass applies defaults, such as the resource colour
        // when no background was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces any pending bits with 0x20, the full-refresh bit. Every mask in
            // executeBindings (0x21, 0x22, 0x24, 0x28, 0x30) includes it, so every view block runs
            // on the next pass.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type for a known id throws
        // ClassCastException at the cast.
        if (BR.iconLeft == variableId) {
            setIconLeft((Drawable) variable);
        } else if (BR.background == variableId) {
            setBackground((Integer) variable);
        } else if (BR.showShadow == variableId) {
            setShowShadow((Boolean) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIconLeft(@Nullable Drawable IconLeft) {
        this.mIconLeft = IconLeft;
        synchronized (this) {
            // Bit 0x1 matches only the 0x21 mask, so only the icon image and its flag are
            // rewritten.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified first. requestRebind then schedules executeBindings instead of
        // binding at once, so several setters called in a row share one pass.
        notifyPropertyChanged(BR.iconLeft);
        super.requestRebind();
    }

    @Override
    public void setBackground(@Nullable Integer Background) {
        this.mBackground = Background;
        synchronized (this) {
            // Bit 0x2 is tested only by mask 0x22, the background block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.background);
        super.requestRebind();
    }

    @Override
    public void setShowShadow(@Nullable Boolean ShowShadow) {
        this.mShowShadow = ShowShadow;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showShadow);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of losing them. For example, after only
            // setTitle, dirtyFlags is 0x8: 0x8 & 0x28 is nonzero and every other mask gives zero,
            // so only the title is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read after the flags are taken, so a value set meanwhile may be applied now
        // and again on the next pass.
        Drawable iconLeft = mIconLeft;
        Integer background = mBackground;
        Boolean showShadow = mShowShadow;
        String title = mTitle;
        String subtitle = mSubtitle;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowShadow = false;

        boolean backgroundNull = false;
        boolean iconLeftNull = false;
        boolean titleNull = false;
        boolean subtitleNull = false;
        int backgroundResolveColorColorSpToolbarBackgroundColorMboundView0ResourcesBackground = 0;

        // iconLeftNull ends up true when an icon is present, and it is passed to bindSPVisible for
        // the icon view below.
        if ((dirtyFlags & 0x21L) != 0) {
            // read iconLeft != null
            iconLeftNull = (iconLeft) != (null);
        }
        // A null background falls back to R.color.sp_toolbar_background_color, resolved through
        // mboundView0's resources. Otherwise the Integer is used directly as the colour int.
        if ((dirtyFlags & 0x22L) != 0) {

            // read background == null
            backgroundNull = (background) == (null);
            if ((dirtyFlags & 0x22L) != 0) {
                if (backgroundNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // read background == null ? androidx.databinding.ViewDataBinding.getColorFromResource(mboundView0, R.color.sp_toolbar_background_color) : background.intValue()
            backgroundResolveColorColorSpToolbarBackgroundColorMboundView0ResourcesBackground = ((backgroundNull) ? (getColorFromResource(mboundView0, R.color.sp_toolbar_background_color)) : (background.intValue()));
        }
        // safeUnbox turns a null Boolean into false, so an unset showShadow never throws here.
        if ((dirtyFlags & 0x24L) != 0) {
            // read ViewDataBinding.safeUnbox(showShadow)
            androidxDatabindingViewDataBindingSafeUnboxShowShadow = ViewDataBinding.safeUnbox(showShadow);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // read title != null
            titleNull = (title) != (null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // read subtitle != null
            subtitleNull = (subtitle) != (null);
        }

        // Views are written only after every value is derived, and each block reuses the mask of
        // its read step.
        if ((dirtyFlags & 0x21L) != 0) {

            SPImageViewBindAdapter.bindSPSrcCompat(this.ivIconLeft, iconLeft);
            SPViewBindAdapter.bindSPVisible(this.ivIconLeft, iconLeftNull);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The resolved colour int is wrapped in a drawable before being set as the root
            // background.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundResolveColorColorSpToolbarBackgroundColorMboundView0ResourcesBackground));
        }
        if ((dirtyFlags & 0x28L) != 0) {

            TextViewBindingAdapter.setText(this.spToolbarTitle, title);
            SPViewBindAdapter.bindSPVisible(this.spToolbarTitle, titleNull);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            TextViewBindingAdapter.setText(this.tvSubtitle, subtitle);
            SPViewBindAdapter.bindSPVisible(this.tvSubtitle, subtitleNull);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Only the shadow flag drives this view; it has no other bound value.
            SPViewBindAdapter.bindSPVisible(this.viewShadow, androidxDatabindingViewDataBindingSafeUnboxShowShadow);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iconLeft
        flag 1 (0x2L): background
        flag 2 (0x4L): showShadow
        flag 3 (0x8L): title
        flag 4 (0x10L): subtitle
        flag 5 (0x20L): null
        flag 6 (0x40L): background == null ? R.color.sp_toolbar_background_color : background (false branch)
        flag 7 (0x80L): background == null ? R.color.sp_toolbar_background_color : background (true branch)
    flag mapping end*/
}
