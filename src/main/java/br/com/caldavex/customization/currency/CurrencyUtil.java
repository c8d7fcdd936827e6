/*
 * Static helpers that format double amounts as currency strings with the default locale's currency
 * formatter, differing only in the prefixes and suffixes around the number. A parser does the
 * reverse, turning the digits of a string back into an amount in hundredths. Symbols come from
 * java.util.Currency by ISO code, so an unknown code makes those methods throw. Each formatting
 * call builds its own formatter.
 */
package br.com.caldavex.customization.currency;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class CurrencyUtil {

    public static final String BRAZIL_CURRENCY_CODE = "BRL";

    static public DecimalFormat getDefaultCurrencyFormatter(){
        DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
        // Negatives get a minus before the locale's symbol, while the positive prefix is cleared
        // and the positive suffix is left as the locale set it.
        df.setNegativePrefix("-" + df.getCurrency().getSymbol());
        df.setNegativeSuffix("");
        df.setPositivePrefix("");
        return df;
    }

    static public String getValueWithoutSymbol(double value) {
        DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
        df.setNegativePrefix("-");
        df.setNegativeSuffix("");
        // The symbol is replaced by an explicit sign, so for a two-decimal currency with a dot
        // separator 12.5 gives "+12.50" and -3 gives "-3.00".
        df.setPositivePrefix("+");
        df.setPositiveSuffix("");
        return df.format(value);
    }

    static public String getValueWithoutSign(double value) {
        DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
        // With every affix empty, -3 and 3 format to the same string.
        df.setNegativePrefix("");
        df.setNegativeSuffix("");
        df.setPositivePrefix("");
        df.setPositiveSuffix("");
        return df.format(value);
    }

    static public String getValueFormatted(String currency, double amount) throws Exception {
        return getValueFormatted(currency, amount, false);
    }

    static public String getValueFormatted(String currency, double amount, boolean showSpaceBetweenCurrencyAndAmount) throws Exception {
        DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
        // Only the symbol comes from the given code; grouping, separator and number of decimals
        // come from the default locale.
        String sColSymbol = Currency.getInstance(currency).getSymbol();

        sColSymbol = showSpaceBetweenCurrencyAndAmount ? sColSymbol.concat(" ") : sColSymbol;

        df.setNegativePrefix("-" + sColSymbol);
        df.setNegativeSuffix("");
        df.setPositivePrefix(sColSymbol);
        df.setPositiveSuffix("");
        return df.format(amount);
    }

    static public String getCurrencySymbol(String currency) throws Exception {
        return Currency.getInstance(currency).getSymbol();
    }

    static public String[] getValueFormattedSeparate(String currency, double amount) throws Exception {
        int integerPlaces;
        int decimalPlaces;
        String currencySymbol;
        String integerPart;
        String decimalPart;

        String sign = "";
        if (amount < 0) {
            sign = "-";
            amount = Math.abs(amount);
        }
        // Rounds to two decimals through a US-locale string, so parseDouble always sees a dot
        // separator; 1234.567 becomes 1234.57.
        amount = Double.parseDouble(String.format(Locale.US, "%.2f", amount));
        integerPlaces = (int) amount;
        // Rounding removes binary error in the fraction: 1234.57 gives 1234 and 57 rather than 56.
        decimalPlaces = (int) Math.round((amount - integerPlaces) * 100);
        Currency currencyObject = Currency.getInstance(currency);
        // The minus sign travels with the symbol, so -2.5 gives {"-" plus symbol, "2", separator
        // plus "50"}.
        currencySymbol = sign + currencyObject.getSymbol();

        DecimalFormatSymbols decimalFormatSymbols = ((DecimalFormat) NumberFormat.getCurrencyInstance()).getDecimalFormatSymbols();
        char decimalSeparator = decimalFormatSymbols.getDecimalSeparator();

        DecimalFormat df = (DecimalFormat) NumberFormat.getIntegerInstance();
        integerPart = df.format(integerPlaces);

        String sDecimalPlaces = String.valueOf(decimalPlaces);
        // Pads single-digit cents, so 5 becomes "05".
        sDecimalPlaces = decimalPlaces < 10 ? "0" + sDecimalPlaces : sDecimalPlaces;
        decimalPart = decimalSeparator + sDecimalPlaces;

        return new String[]{currencySymbol, integerPart, decimalPart};
    }

    static public Double getRawValue(String amountStr){

        // Every non-digit is dropped, minus sign and separators included, so "-1,234.56" gives
        // 1234.56; a string with no digits makes Double.valueOf throw.
        Double parsed = Double.valueOf(amountStr.replaceAll("[^0-9]", ""));
        Double amountResult = parsed/100;

        return amountResult;
    }


}
