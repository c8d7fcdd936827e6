/*
 * Binds the QR-code payment screen layout. The constructor collects 55 views into an array, hands
 * them to the parent class's public fields and schedules a first binding pass. That pass,
 * executeBindings, attaches the continue-button listener and fills the discount caption. Two dirty
 * bits in mDirtyFlags drive it: setHandler raises 0x1 and invalidateAll raises 0x2, and every read
 * or write of them happens under the instance lock. Clicks reach the handler through
 * _internalCallbackOnClick, which reads mHandler at click time, so the handler may be set before
 * or after the first pass.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.BR;
import br.com.caldavex.android.socialpartner.R;
import br.com.caldavex.android.socialpartner.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the mCallback7 listener can route continue-button clicks
 * back into this object's _internalCallbackOnClick.
 */
public class SpFragmentQrcodePaymentBindingImpl extends SpFragmentQrcodePaymentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout view ID to its slot in the bindings array. Slots 3 to 54 are filled by
        // ID. Slots 0 to 2 (root scroll view, discount text and continue button) have no entry
        // here and are found through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sp_title, 3);
        sViewsWithIds.put(R.id.sp_content_container, 4);
        sViewsWithIds.put(R.id.text_items, 5);
        sViewsWithIds.put(R.id.recycler_view_products, 6);
        sViewsWithIds.put(R.id.view_convenience_items, 7);
        sViewsWithIds.put(R.id.item_convenience_name, 8);
        sViewsWithIds.put(R.id.item_convenience_amount, 9);
        sViewsWithIds.put(R.id.company_logo, 10);
        sViewsWithIds.put(R.id.company_container, 11);
        sViewsWithIds.put(R.id.company_trading_name, 12);
        sViewsWithIds.put(R.id.company_name, 13);
        sViewsWithIds.put(R.id.company_federal_id, 14);
        sViewsWithIds.put(R.id.loading_discount, 15);
        sViewsWithIds.put(R.id.view_discount, 16);
        sViewsWithIds.put(R.id.view_container_discount, 17);
        sViewsWithIds.put(R.id.ic_discount, 18);
        sViewsWithIds.put(R.id.discount_name, 19);
        sViewsWithIds.put(R.id.discount_description, 20);
        sViewsWithIds.put(R.id.discount_amount, 21);
        sViewsWithIds.put(R.id.payment_amount, 22);
        sViewsWithIds.put(R.id.view_total_discount, 23);
        sViewsWithIds.put(R.id.discount, 24);
        sViewsWithIds.put(R.id.view_products_discount, 25);
        sViewsWithIds.put(R.id.discount_products, 26);
        sViewsWithIds.put(R.id.view_total_service_tax, 27);
        sViewsWithIds.put(R.id.serviceTax, 28);
        sViewsWithIds.put(R.id.view_total_delivery_tax, 29);
        sViewsWithIds.put(R.id.deliveryTax, 30);
        sViewsWithIds.put(R.id.total_amount, 31);
        sViewsWithIds.put(R.id.cashback_holder, 32);
        sViewsWithIds.put(R.id.cashback_title, 33);
        sViewsWithIds.put(R.id.cashback_amount, 34);
        sViewsWithIds.put(R.id.only_card_view, 35);
        sViewsWithIds.put(R.id.label_card, 36);
        sViewsWithIds.put(R.id.only_premmia_layout, 37);
        sViewsWithIds.put(R.id.only_premmia_view, 38);
        sViewsWithIds.put(R.id.label_balance, 39);
        sViewsWithIds.put(R.id.premmia_plus_card_layout, 40);
        sViewsWithIds.put(R.id.premmia_plus_card_view, 41);
        sViewsWithIds.put(R.id.label_premmia_card, 42);
        sViewsWithIds.put(R.id.card_view_default, 43);
        sViewsWithIds.put(R.id.source_photo, 44);
        sViewsWithIds.put(R.id.source_label, 45);
        sViewsWithIds.put(R.id.card_view_layout_balance_card, 46);
        sViewsWithIds.put(R.id.source_photo_balance_card, 47);
        sViewsWithIds.put(R.id.source_name_balance_Card, 48);
        sViewsWithIds.put(R.id.loading_source_balance_card, 49);
        sViewsWithIds.put(R.id.source_label_balance_card, 50);
        sViewsWithIds.put(R.id.ic_change, 51);
        sViewsWithIds.put(R.id.layout_input_balance, 52);
        sViewsWithIds.put(R.id.input_layout_edit_value, 53);
        sViewsWithIds.put(R.id.input_edit_value, 54);
    }
    // listeners
    private final View.OnClickListener mCallback7;

    public SpFragmentQrcodePaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 55 is the array size: one slot for each index 0 to 54 used below, filled by mapBindings
        // as it walks the view tree from root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private SpFragmentQrcodePaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange never reacting
        // to one. Each cast must fit the view actually inflated at that slot, or construction
        // fails with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[54]
            , (com.google.android.material.textfield.TextInputLayout) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (android.widget.LinearLayout) bindings[52]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[15]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[44]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[47]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[27]
            );
        // Only the three tag-located views are cleared, since their binding tags are no longer
        // needed once mapping is done.
        this.buttonContinue.setTag(null);
        this.scrollViewRoot.setTag(null);
        this.textDiscount.setTag(null);
        // setRootTag records this binding on the root view, so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        // Runs after mCallback7 is assigned, so no binding pass can find the listener unset. It
        // sets bit 0x2 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the flags, because 0x2 alone already makes executeBindings redo
        // all of its work and a pending 0x1 adds nothing.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from a setHandler or invalidateAll call until the next executeBindings clears the
     * flags.
     */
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
     * Only BR.handler is known here, and a value of another type under that id throws
     * ClassCastException. Any other id returns false, telling the caller this layout has no such
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((br.com.caldavex.android.socialpartner.transactions.payment.QrCodePaymentFragment.SpFragmentQrcodePaymentHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The raised bit 0x1 triggers a rebind, but executeBindings acts only on 0x2: flags 0x1 & 0x2
     * = 0, so both blocks are skipped. The new handler still takes effect because each click reads
     * mHandler.
     */
    @Override
    public void setHandler(@Nullable br.com.caldavex.android.socialpartner.transactions.payment.QrCodePaymentFragment.SpFragmentQrcodePaymentHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a setter called during the pass raises fresh
     * bits that schedule another pass rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textDiscountText = null;
        br.com.caldavex.android.socialpartner.transactions.payment.QrCodePaymentFragment.SpFragmentQrcodePaymentHandler handler = mHandler;

        // Only the invalidateAll bit drives this work. Flags 0x2 or 0x3 enter, so the caption is
        // built after construction and after each invalidateAll, while 0x1 alone does not.
        if ((dirtyFlags & 0x2L) != 0) {
                // The sp_partner_name string becomes the format argument of sp_payment_discounts.
                // Both are read from textDiscount's resources.
                textDiscountText = textDiscount.getResources().getString(R.string.sp_payment_discounts, textDiscount.getResources().getString(R.string.sp_partner_name));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is attached only on an invalidateAll pass. It stays valid across
            // handler changes because it looks up the handler on each click.
            this.buttonContinue.setOnClickListener(mCallback7);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDiscount, textDiscountText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerNotNull = false;
        // handler
        br.com.caldavex.android.socialpartner.transactions.payment.QrCodePaymentFragment.SpFragmentQrcodePaymentHandler handler = mHandler;

        // sourceId goes unchecked because mCallback7, created with id 1, is the only callback
        // here. The handler is copied to a local first, so a setHandler(null) cannot slip in
        // between the null check and the call. A click with no handler does nothing.
        handlerNotNull = (handler) != (null);
        if (handlerNotNull) {
            handler.onContinueClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
