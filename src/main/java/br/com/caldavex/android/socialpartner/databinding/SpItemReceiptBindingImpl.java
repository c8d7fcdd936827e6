/*
 * Concrete binding for the receipt item: at construction it walks the inflated tree once, collects
 * the root RelativeLayout and 23 identified views into a 24-slot array, and passes them to the
 * parent constructor. The layout has no variables and no observed fields, so mDirtyFlags is the
 * only state. invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set, all under the instance lock.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.caldavex.android.socialpartner.R;

public class SpItemReceiptBindingImpl extends SpItemReceiptBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 holds the root. The highest slot, 23, plus the root
        // gives the 24 passed to mapBindings, so adding an id here also means raising that count.
        sViewsWithIds.put(R.id.receipt_content_container, 1);
        sViewsWithIds.put(R.id.receipt_logo, 2);
        sViewsWithIds.put(R.id.receipt_title, 3);
        sViewsWithIds.put(R.id.source_photo, 4);
        sViewsWithIds.put(R.id.source_name, 5);
        sViewsWithIds.put(R.id.source_description, 6);
        sViewsWithIds.put(R.id.company_logo, 7);
        sViewsWithIds.put(R.id.company_trading_name, 8);
        sViewsWithIds.put(R.id.company_name, 9);
        sViewsWithIds.put(R.id.company_federal_id, 10);
        sViewsWithIds.put(R.id.amount, 11);
        sViewsWithIds.put(R.id.view_container_discount, 12);
        sViewsWithIds.put(R.id.discount, 13);
        sViewsWithIds.put(R.id.divider_discount, 14);
        sViewsWithIds.put(R.id.view_container_total_amount, 15);
        sViewsWithIds.put(R.id.total_amount, 16);
        sViewsWithIds.put(R.id.divider_total_amount, 17);
        sViewsWithIds.put(R.id.view_container_summary, 18);
        sViewsWithIds.put(R.id.summary, 19);
        sViewsWithIds.put(R.id.divider_summary, 20);
        sViewsWithIds.put(R.id.date, 21);
        sViewsWithIds.put(R.id.transaction_id, 22);
        sViewsWithIds.put(R.id.receipt_id, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SpItemReceiptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private SpItemReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order. For example,
        // amount comes first from slot 11 and companyFederalId second from slot 10, so each cast
        // must stay paired with both the right slot and the right type.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the dirty flag is set and a rebind requested only after every view field
        // has been assigned.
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

    /**
     * No variables are declared, so nothing is stored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no variables to apply, a rebind only resets the flag, after which hasPendingBindings
     * returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
