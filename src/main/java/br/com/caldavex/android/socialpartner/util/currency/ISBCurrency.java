/*
 * Describes a currency by codes, symbol, name and default fraction digits, with separate styles
 * for general, edit-text and dashboard display.
 */
package br.com.caldavex.android.socialpartner.util.currency;

public interface ISBCurrency {

    String getCurrencyCode();

    String getSymbol();

    String getDisplayName();

    int getNumericCode();

    int getDefaultFractionDigits();

    SBCurrencyStyle getStyle();

    SBCurrencyStyle getEditTextStyle();

    SBCurrencyStyle getDashboardStyle();
}
