package br.com.caldavex.android.socialpartner.util.currency;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

/**
 * Formats an EditText as a currency amount while the user types. Digits are read as the smallest
 * unit of the currency, so typing "12345" in BRL shows "R$ 123,45", styled with the currency's
 * edit text style.
 */
public class SBCurrencyTextWatcher implements TextWatcher {

    private final EditText mEditText;
    private final SBCurrency mCurrency;
    private final boolean mSeparateSymbol;

    /**
     * Set before our own setText, so the nested onTextChanged it fires is skipped.
     */
    private boolean isBlocked = false;

    public SBCurrencyTextWatcher(EditText editText, SBCurrency currency, boolean separateSymbol) {
        mEditText = editText;
        mCurrency = currency;
        mSeparateSymbol = separateSymbol;
    }

    public SBCurrencyTextWatcher(EditText editText, String currencyCode, boolean separateSymbol) {
        this(editText, new SBCurrency(currencyCode), separateSymbol);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isBlocked) {
            isBlocked = false;
            mEditText.setSelection(mEditText.getText().length());
            return;
        }

        String digits = s.toString().replaceAll("[^0-9]", "");
        if (TextUtils.isEmpty(digits)) {
            return;
        }

        try {
            Double value = mCurrency.getRawValue(digits);
            isBlocked = true;
            mEditText.setText(mCurrency.getStyledValueFormatted(mEditText.getContext(), value,
                    mSeparateSymbol, mCurrency.getEditTextStyle()));
        } catch (Exception e) {
            isBlocked = false;
            Log.e("SBCurrencyTextWatcher", "Error while onTextChanged", e);
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
