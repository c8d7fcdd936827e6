/*
 * Connects the add-card screen to an AddCardDataObject in both directions and routes two clicks to
 * an AddCardFragment.AddCardHandler. Text flows out in executeBindings, which reads each
 * ObservableField<String> and sets it on its input. It flows back through one
 * InverseBindingListener per input, which copies the typed text into the same field.
 * setDataObject, setHandler, field notifications arriving through onFieldChange, and invalidateAll
 * each set bits in mDirtyFlags and schedule executeBindings. That method snapshots and clears the
 * bits and refreshes only the inputs whose mask matches, while clicks reach
 * _internalCallbackOnClick, which calls whichever handler is set at that moment.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.caldavex.android.socialpartner.BR;
import br.com.caldavex.android.socialpartner.R;
import br.com.caldavex.android.socialpartner.card.add.AddCardDataObject;
import br.com.caldavex.android.socialpartner.card.add.AddCardFragment;
import br.com.caldavex.android.socialpartner.custom.view.image.SPPlasticCardView;
import br.com.caldavex.android.socialpartner.generated.callback.OnClickListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class SpFragmentAddCardBindingImpl extends SpFragmentAddCardBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids for views with no binding expressions, in slots 8 to 20; slots 0 to 7 hold the root
        // ScrollView and the inputs, button and camera layout that do have expressions.
        sViewsWithIds.put(R.id.sp_title, 8);
        sViewsWithIds.put(R.id.sp_message, 9);
        sViewsWithIds.put(R.id.sp_content_container, 10);
        sViewsWithIds.put(R.id.card_view, 11);
        sViewsWithIds.put(R.id.card_back, 12);
        sViewsWithIds.put(R.id.cvv, 13);
        sViewsWithIds.put(R.id.card_front_image, 14);
        sViewsWithIds.put(R.id.layout_card_number, 15);
        sViewsWithIds.put(R.id.input_layout_card_number, 16);
        sViewsWithIds.put(R.id.input_layout_expiration_date, 17);
        sViewsWithIds.put(R.id.input_layout_cvv, 18);
        sViewsWithIds.put(R.id.input_layout_card_holdername, 19);
        sViewsWithIds.put(R.id.input_layout_alias, 20);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback10;
    /**
     * mCallback9 serves the camera layout and mCallback10 the continue button; each carries the
     * source id that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final View.OnClickListener mCallback9;
    // Inverse Binding Event Handlers
    private InverseBindingListener inputAliasandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the alias input's text changes: the current text is written into
        // dataObject.alias, and the write is dropped when either the data object or its alias
        // field is null. The set notifies onFieldChange through registration slot 2, which marks
        // 0x4 and reruns executeBindings; TextViewBindingAdapter.setText returns early when the
        // text is unchanged, so typing does not loop.
        @Override
        public void onChange() {
            // Inverse of dataObject.alias.get()
            //         is dataObject.alias.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputAlias);
            AddCardDataObject dataObject = mDataObject;

            if (dataObject != null) {
                ObservableField<String> dataObjectAlias = dataObject.getAlias();

                if (dataObjectAlias != null) {
                    dataObjectAlias.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern as the alias listener, for the card holder name input, reaching slot 1 and bit
     * 0x2.
     */
    private InverseBindingListener inputCardHoldernameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dataObject.cardHolderName.get()
            //         is dataObject.cardHolderName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputCardHoldername);
            AddCardDataObject dataObject = mDataObject;

            if (dataObject != null) {
                ObservableField<String> dataObjectCardHolderName = dataObject.getCardHolderName();

                if (dataObjectCardHolderName != null) {
                    dataObjectCardHolderName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for the card number input, reaching slot 5 and bit 0x20.
     */
    private InverseBindingListener inputCardNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dataObject.cardNumber.get()
            //         is dataObject.cardNumber.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputCardNumber);
            AddCardDataObject dataObject = mDataObject;

            if (dataObject != null) {
                ObservableField<String> dataObjectCardNumber = dataObject.getCardNumber();

                if (dataObjectCardNumber != null) {
                    dataObjectCardNumber.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for the CVV input, reaching slot 3 and bit 0x8.
     */
    private InverseBindingListener inputCvvandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dataObject.cvv.get()
            //         is dataObject.cvv.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputCvv);
            AddCardDataObject dataObject = mDataObject;

            if (dataObject != null) {
                ObservableField<String> dataObjectCvv = dataObject.getCvv();

                if (dataObjectCvv != null) {
                    dataObjectCvv.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for the expiration date input, reaching slot 4 and bit 0x10.
     */
    private InverseBindingListener inputExpirationDateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dataObject.expirationDate.get()
            //         is dataObject.expirationDate.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputExpirationDate);
            AddCardDataObject dataObject = mDataObject;

            if (dataObject != null) {
                ObservableField<String> dataObjectExpirationDate = dataObject.getExpirationDate();

                if (dataObjectExpirationDate != null) {
                    dataObjectExpirationDate.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Bits follow the flag mapping at the end of the class; -1 marks everything dirty until the
     * constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;
    public SpFragmentAddCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root, the seven bound views and the thirteen id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SpFragmentAddCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 local fields are registration slots 0 to 5 used by updateRegistration and
        // onFieldChange: the data object and its five text fields. Each cast takes a slot that
        // must agree both with the id mapping above and with the superclass parameter order.
        super(bindingComponent, root, 6
            , (AppCompatButton) bindings[7]
            , (AppCompatImageView) bindings[12]
            , (SPPlasticCardView) bindings[14]
            , (RelativeLayout) bindings[11]
            , (AppCompatTextView) bindings[13]
            , (TextInputEditText) bindings[6]
            , (TextInputEditText) bindings[5]
            , (TextInputEditText) bindings[1]
            , (TextInputEditText) bindings[4]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[20]
            , (TextInputLayout) bindings[19]
            , (TextInputLayout) bindings[16]
            , (TextInputLayout) bindings[18]
            , (TextInputLayout) bindings[17]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[15]
            , (ScrollView) bindings[0]
            , (LinearLayout) bindings[10]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[8]
            );
        // Clears the binding tags on the bound views once mapBindings has used them to fill their
        // slots.
        this.buttonContinue.setTag(null);
        this.inputAlias.setTag(null);
        this.inputCardHoldername.setTag(null);
        this.inputCardNumber.setTag(null);
        this.inputCvv.setTag(null);
        this.inputExpirationDate.setTag(null);
        this.layoutAddcardCam.setTag(null);
        this.scrollViewRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 2);
        mCallback9 = new OnClickListener(this, 1);
        // Leaves only bit 0x80 set, and every refresh mask contains it, so the first
        // executeBindings reads all five fields and also installs the click listeners and text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x80 alone already matches every branch in
                // executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included layouts, pending work is judged from the flags alone.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id other than these two returns false; a value of the wrong type for either id fails
        // the cast with ClassCastException.
        if (BR.dataObject == variableId) {
            setDataObject((AddCardDataObject) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((AddCardFragment.AddCardHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDataObject(@Nullable AddCardDataObject DataObject) {
        // Registers the new object in slot 0 before storing it, so the listener moves off any
        // previous object and a null object just unregisters; bit 0x1 then makes every field block
        // re-read from the new object.
        updateRegistration(0, DataObject);
        this.mDataObject = DataObject;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dataObject);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row share one refresh.
        super.requestRebind();
    }
    public void setHandler(@Nullable AddCardFragment.AddCardHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x40 is left out of mask 0xbf, so a handler change alone re-reads no fields;
            // clicks see the new handler because the callback reads mHandler when it fires.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; returning true tells the base
        // class the binding is dirty so it schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDataObject((AddCardDataObject) object, fieldId);
            case 1 :
                return onChangeDataObjectCardHolderName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeDataObjectAlias((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeDataObjectCvv((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeDataObjectExpirationDate((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeDataObjectCardNumber((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataObject(AddCardDataObject DataObject, int fieldId) {
        // Only whole-object notifications (BR._all) count; a notification for a single property id
        // returns false and causes no refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataObjectCardHolderName(ObservableField<String> DataObjectCardHolderName, int fieldId) {
        // ObservableField.set notifies with BR._all, so each user edit or programmatic set of this
        // field lands here and marks bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataObjectAlias(ObservableField<String> DataObjectAlias, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataObjectCvv(ObservableField<String> DataObjectCvv, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataObjectExpirationDate(ObservableField<String> DataObjectExpirationDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataObjectCardNumber(ObservableField<String> DataObjectCardNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change that arrives while views are being
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // dataObject
        AddCardDataObject dataObject = mDataObject;
        // dataObject.cardHolderName
        ObservableField<String> dataObjectCardHolderName = null;
        // dataObject.alias
        ObservableField<String> dataObjectAlias = null;
        // dataObject.alias.get()
        String dataObjectAliasGet = null;
        // dataObject.cvv.get()
        String dataObjectCvvGet = null;
        // dataObject.cardHolderName.get()
        String dataObjectCardHolderNameGet = null;
        // dataObject.cvv
        ObservableField<String> dataObjectCvv = null;
        // dataObject.cardNumber
        ObservableField<String> dataObjectCardNumber = null;
        // dataObject.expirationDate.get()
        String dataObjectExpirationDateGet = null;
        // dataObject.expirationDate
        ObservableField<String> dataObjectExpirationDate = null;
        // dataObject.cardNumber.get()
        String dataObjectCardNumberGet = null;
        // handler
        AddCardFragment.AddCardHandler handler = mHandler;

        // 0xbf covers every bit except the handler's 0x40, so a handler-only change skips all
        // field reads.
        if ((dirtyFlags & 0xbfL) != 0) {


            // 0x83 is the initial bit, the data object and the holder name field: after
            // setDataObject (0x1), 0x1 & 0x83 is nonzero and the holder name is re-read, while an
            // alias edit (0x4) gives 0x4 & 0x83 == 0 and leaves it alone.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (dataObject != null) {
                        // read dataObject.cardHolderName
                        dataObjectCardHolderName = dataObject.getCardHolderName();
                    }
                    // Re-registers slot 1 on the field instance the data object now holds,
                    // dropping the old one; with a null data object this passes null, stops
                    // listening, and the text set later is null.
                    updateRegistration(1, dataObjectCardHolderName);


                    if (dataObjectCardHolderName != null) {
                        // read dataObject.cardHolderName.get()
                        dataObjectCardHolderNameGet = dataObjectCardHolderName.get();
                    }
            }
            // Masks 0x85, 0x89, 0x91 and 0xa1 follow the same rule for alias (0x4), cvv (0x8),
            // expiration date (0x10) and card number (0x20), each combined with 0x80 and 0x1.
            if ((dirtyFlags & 0x85L) != 0) {

                    if (dataObject != null) {
                        // read dataObject.alias
                        dataObjectAlias = dataObject.getAlias();
                    }
                    updateRegistration(2, dataObjectAlias);


                    if (dataObjectAlias != null) {
                        // read dataObject.alias.get()
                        dataObjectAliasGet = dataObjectAlias.get();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {

                    if (dataObject != null) {
                        // read dataObject.cvv
                        dataObjectCvv = dataObject.getCvv();
                    }
                    updateRegistration(3, dataObjectCvv);


                    if (dataObjectCvv != null) {
                        // read dataObject.cvv.get()
                        dataObjectCvvGet = dataObjectCvv.get();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (dataObject != null) {
                        // read dataObject.expirationDate
                        dataObjectExpirationDate = dataObject.getExpirationDate();
                    }
                    updateRegistration(4, dataObjectExpirationDate);


                    if (dataObjectExpirationDate != null) {
                        // read dataObject.expirationDate.get()
                        dataObjectExpirationDateGet = dataObjectExpirationDate.get();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (dataObject != null) {
                        // read dataObject.cardNumber
                        dataObjectCardNumber = dataObject.getCardNumber();
                    }
                    updateRegistration(5, dataObjectCardNumber);


                    if (dataObjectCardNumber != null) {
                        // read dataObject.cardNumber.get()
                        dataObjectCardNumberGet = dataObjectCardNumber.get();
                    }
            }
        }
        // Runs only after invalidateAll, so listeners and text watchers are installed once and
        // later refreshes leave them in place.
        if ((dirtyFlags & 0x80L) != 0) {

            this.buttonContinue.setOnClickListener(mCallback10);
            // The text watcher calls the inverse listener after each edit, which is how typed text
            // reaches the data object.
            TextViewBindingAdapter.setTextWatcher(this.inputAlias, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputAliasandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.inputCardHoldername, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputCardHoldernameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.inputCardNumber, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputCardNumberandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.inputCvv, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputCvvandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.inputExpirationDate, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputExpirationDateandroidTextAttrChanged);
            this.layoutAddcardCam.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // Each input is refreshed under the same mask that decided whether its value was read,
            // so a skipped read never pushes a leftover null into the view.
            TextViewBindingAdapter.setText(this.inputAlias, dataObjectAliasGet);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            TextViewBindingAdapter.setText(this.inputCardHoldername, dataObjectCardHolderNameGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            TextViewBindingAdapter.setText(this.inputCardNumber, dataObjectCardNumberGet);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            TextViewBindingAdapter.setText(this.inputCvv, dataObjectCvvGet);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.inputExpirationDate, dataObjectExpirationDateGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // handler
        AddCardFragment.AddCardHandler handler = mHandler;



        // Source ids match those given to the two OnClickListener instances in the constructor; a
        // null handler turns the click into a no-op.
        switch(sourceId) {
            case 1: {

                if (handler != null) {
                    // Source id 1 is the camera layout.
                    handler.scanCard();
                }
                break;
            }
            case 2: {

                if (handler != null) {
                    // Source id 2 is the continue button.
                    handler.addCard();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): dataObject
        flag 1 (0x2L): dataObject.cardHolderName
        flag 2 (0x4L): dataObject.alias
        flag 3 (0x8L): dataObject.cvv
        flag 4 (0x10L): dataObject.expirationDate
        flag 5 (0x20L): dataObject.cardNumber
        flag 6 (0x40L): handler
        flag 7 (0x80L): null
    flag mapping end*/
}
