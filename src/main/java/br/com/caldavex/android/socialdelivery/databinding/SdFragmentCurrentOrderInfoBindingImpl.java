/*
 * Connects the views of the current-order info layout to the fields declared in
 * SdFragmentCurrentOrderInfoBinding. Two static tables describe the layout: one lists the included
 * layouts, the other maps view ids to slot numbers. mapBindings uses both tables to fill a 74-slot
 * array, and the private constructor casts each slot into its field. The binding has no variables
 * of its own, so its work is to pass invalidation, the lifecycle owner and binding execution on to
 * the two nested bindings, the establishment item and the footer. A long bit mask records what is
 * pending, and executeBindings clears the mask before it runs the nested bindings.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.BR;
import br.com.caldavex.android.socialdelivery.R;

public class SdFragmentCurrentOrderInfoBindingImpl extends SdFragmentCurrentOrderInfoBinding  {
    /**
     * Describes the included layouts and where their bindings land: slot 0, the root, includes the
     * footer into slot 3, and slot 1 includes the establishment item into slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id in the layout to the slot in the bindings array where mapBindings stores
     * that view; it supplies slots 4 through 73.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // The capacity of 74 matches the count passed to mapBindings and covers the highest slot,
        // 73. A new view with a higher slot would need both numbers raised together.
        sIncludes = new ViewDataBinding.IncludedLayouts(74);
        // The three arrays are parallel: the include name, the slot that receives the nested
        // binding, and the layout resource that the include inflates.
        sIncludes.setIncludes(0, 
            new String[] {"sd_fragment_current_order_footer"},
            new int[] {3},
            new int[] {R.layout.sd_fragment_current_order_footer});
        sIncludes.setIncludes(1, 
            new String[] {"sd_item_establishment"},
            new int[] {2},
            new int[] {R.layout.sd_item_establishment});
        // Slots 0 to 3 are not in this table: the constructor reads slots 0 and 1 as the two
        // container layouts, and slots 2 and 3 as the included bindings from sIncludes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view_root, 4);
        sViewsWithIds.put(R.id.sp_title, 5);
        sViewsWithIds.put(R.id.sp_message, 6);
        sViewsWithIds.put(R.id.sp_content_container, 7);
        sViewsWithIds.put(R.id.delivery_mode_title, 8);
        sViewsWithIds.put(R.id.sd_content_options, 9);
        sViewsWithIds.put(R.id.layout_delivery_modes, 10);
        sViewsWithIds.put(R.id.layout_delivery_mode_car, 11);
        sViewsWithIds.put(R.id.img_delivery_mode_car, 12);
        sViewsWithIds.put(R.id.text_delivery_mode_car, 13);
        sViewsWithIds.put(R.id.layout_delivery_mode_pump, 14);
        sViewsWithIds.put(R.id.img_delivery_mode_pump, 15);
        sViewsWithIds.put(R.id.text_delivery_mode_pump, 16);
        sViewsWithIds.put(R.id.layout_delivery_mode_pickup, 17);
        sViewsWithIds.put(R.id.img_delivery_mode_pickup, 18);
        sViewsWithIds.put(R.id.text_delivery_mode_pickup, 19);
        sViewsWithIds.put(R.id.layout_delivery_mode_table, 20);
        sViewsWithIds.put(R.id.img_delivery_mode_table, 21);
        sViewsWithIds.put(R.id.text_delivery_mode_table, 22);
        sViewsWithIds.put(R.id.layout_delivery_mode_adress, 23);
        sViewsWithIds.put(R.id.img_delivery_mode_adress, 24);
        sViewsWithIds.put(R.id.text_delivery_mode_address, 25);
        sViewsWithIds.put(R.id.layout_delivery_mode_car_cine_social, 26);
        sViewsWithIds.put(R.id.img_delivery_mode_car_cine_social, 27);
        sViewsWithIds.put(R.id.text_delivery_mode_car_cine_social, 28);
        sViewsWithIds.put(R.id.delivery_mode_error_empty, 29);
        sViewsWithIds.put(R.id.extras_delivery_mode_address_layout, 30);
        sViewsWithIds.put(R.id.delivery_mode_address_empty, 31);
        sViewsWithIds.put(R.id.card_mode_address, 32);
        sViewsWithIds.put(R.id.source_name_address, 33);
        sViewsWithIds.put(R.id.source_label_adress, 34);
        sViewsWithIds.put(R.id.source_address_icon, 35);
        sViewsWithIds.put(R.id.source_name_address_city, 36);
        sViewsWithIds.put(R.id.source_change_adress, 37);
        sViewsWithIds.put(R.id.extras_delivery_mode_pump_layout, 38);
        sViewsWithIds.put(R.id.delivery_mode_car_error_empty, 39);
        sViewsWithIds.put(R.id.card_mode_delivery, 40);
        sViewsWithIds.put(R.id.source_photo, 41);
        sViewsWithIds.put(R.id.source_name, 42);
        sViewsWithIds.put(R.id.source_label, 43);
        sViewsWithIds.put(R.id.source_change, 44);
        sViewsWithIds.put(R.id.extras_delivery_pump_number_layout, 45);
        sViewsWithIds.put(R.id.extras_delivery_pump_number_input, 46);
        sViewsWithIds.put(R.id.extras_delivery_mode_pickup_layout, 47);
        sViewsWithIds.put(R.id.extras_delivery_customer_name_layout, 48);
        sViewsWithIds.put(R.id.extras_delivery_customer_name_input, 49);
        sViewsWithIds.put(R.id.extras_delivery_mode_table_layout, 50);
        sViewsWithIds.put(R.id.extras_delivery_table_number_layout, 51);
        sViewsWithIds.put(R.id.extras_delivery_table_number_input, 52);
        sViewsWithIds.put(R.id.extras_delivery_mode_cine_social_layout, 53);
        sViewsWithIds.put(R.id.extras_delivery_cine_social_vehicle_color_layout, 54);
        sViewsWithIds.put(R.id.extras_delivery_cine_social_vehicle_color_input, 55);
        sViewsWithIds.put(R.id.extras_delivery_cine_social_vehicle_spot_layout, 56);
        sViewsWithIds.put(R.id.extras_delivery_cine_social_vehicle_spot_input, 57);
        sViewsWithIds.put(R.id.extras_delivery_note_layout, 58);
        sViewsWithIds.put(R.id.extras_delivery_note_input, 59);
        sViewsWithIds.put(R.id.payment_mode_container, 60);
        sViewsWithIds.put(R.id.payment_modes, 61);
        sViewsWithIds.put(R.id.payment_mode_wallet, 62);
        sViewsWithIds.put(R.id.payment_mode_wallet_img, 63);
        sViewsWithIds.put(R.id.payment_mode_wallet_txt, 64);
        sViewsWithIds.put(R.id.payment_mode_card, 65);
        sViewsWithIds.put(R.id.payment_mode_card_image, 66);
        sViewsWithIds.put(R.id.payment_mode_card_txt, 67);
        sViewsWithIds.put(R.id.payment_mode_money, 68);
        sViewsWithIds.put(R.id.payment_mode_money_image, 69);
        sViewsWithIds.put(R.id.payment_mode_money_txt, 70);
        sViewsWithIds.put(R.id.payment_error, 71);
        sViewsWithIds.put(R.id.text_chargevalue_layout, 72);
        sViewsWithIds.put(R.id.text_chargevalue, 73);
    }
    /**
     * Root LinearLayout taken from slot 0. The footer include is declared on this view, and the
     * parent type has no field for it.
     */
    private final android.widget.LinearLayout containerLayout;
    /**
     * LinearLayout taken from slot 1 that wraps the included establishment item; like the root, it
     * is kept private here.
     */
    private final android.widget.LinearLayout establishmentContainer;

    /**
     * Public entry point. mapBindings walks the root's view tree once, guided by the two tables,
     * and returns the slot array that the private constructor unpacks.
     */
    public SdFragmentCurrentOrderInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 74, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 is the number of local fields this binding observes, one for each nested binding that
     * onFieldChange handles. The casts must follow the parent constructor's parameter order
     * exactly. A wrong slot index would store the wrong view in a field, or throw
     * ClassCastException when the layout is bound.
     */
    private SdFragmentCurrentOrderInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[40]
            , (br.com.caldavex.android.socialdelivery.databinding.SdFragmentCurrentOrderFooterBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (br.com.caldavex.android.socialdelivery.databinding.SdItemEstablishmentBinding) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[55]
            , (com.google.android.material.textfield.TextInputLayout) bindings[54]
            , (com.google.android.material.textfield.TextInputEditText) bindings[57]
            , (com.google.android.material.textfield.TextInputLayout) bindings[56]
            , (com.google.android.material.textfield.TextInputEditText) bindings[49]
            , (com.google.android.material.textfield.TextInputLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[50]
            , (com.google.android.material.textfield.TextInputEditText) bindings[59]
            , (com.google.android.material.textfield.TextInputLayout) bindings[58]
            , (com.google.android.material.textfield.TextInputEditText) bindings[46]
            , (com.google.android.material.textfield.TextInputLayout) bindings[45]
            , (com.google.android.material.textfield.TextInputEditText) bindings[52]
            , (com.google.android.material.textfield.TextInputLayout) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (android.widget.LinearLayout) bindings[65]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[68]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[69]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (android.widget.LinearLayout) bindings[62]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[63]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[73]
            , (com.google.android.material.textfield.TextInputLayout) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            );
        // Marks the footer and establishment bindings as contained in this binding before any
        // invalidation reaches them.
        setContainedBinding(this.currentOrderFoot);
        setContainedBinding(this.establishmentLayout);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        // Once the view is stored in its field, its tag is cleared, and the same is done for the
        // establishment container below.
        this.containerLayout.setTag(null);
        this.establishmentContainer = (android.widget.LinearLayout) bindings[1];
        this.establishmentContainer.setTag(null);
        // Stores this binding on the root view, so that DataBindingUtil.getBinding or bind can
        // find it again from the view.
        setRootTag(root);
        // Sets the full-rebind flag, so the first binding pass runs even though nothing has
        // changed yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The mask is assigned 0x4 (flag 2, the whole-binding flag) rather than OR-ed with it,
        // because a full rebind supersedes any single-child bits. The children are then
        // invalidated on their own, and one rebind is requested.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        establishmentLayout.invalidateAll();
        currentOrderFoot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (establishmentLayout.hasPendingBindings()) {
            return true;
        }
        if (currentOrderFoot.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        establishmentLayout.setLifecycleOwner(lifecycleOwner);
        currentOrderFoot.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentOrderFoot((br.com.caldavex.android.socialdelivery.databinding.SdFragmentCurrentOrderFooterBinding) object, fieldId);
            case 1 :
                return onChangeEstablishmentLayout((br.com.caldavex.android.socialdelivery.databinding.SdItemEstablishmentBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-binding change (BR._all) sets bit 0x1 and returns true. A change to any single
     * property returns false and leaves the mask as it was.
     */
    private boolean onChangeCurrentOrderFoot(br.com.caldavex.android.socialdelivery.databinding.SdFragmentCurrentOrderFooterBinding CurrentOrderFoot, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the establishment item, on bit 0x2. Here bit 0x1 belongs to the footer, the
     * reverse of the products binding.
     */
    private boolean onChangeEstablishmentLayout(br.com.caldavex.android.socialdelivery.databinding.SdItemEstablishmentBinding EstablishmentLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(establishmentLayout);
        executeBindingsOn(currentOrderFoot);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentOrderFoot
        flag 1 (0x2L): establishmentLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
