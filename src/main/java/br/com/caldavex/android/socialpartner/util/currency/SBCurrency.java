package br.com.caldavex.android.socialpartner.util.currency;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import br.com.caldavex.android.socialpartner.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Wraps a java.util.Currency for display. Symbol, code, fraction digits and name come from
 * existingCurrency first, then customCurrency, then the BRL default. Grouping and decimal
 * separators follow the device's default locale, not the currency.
 */
public class SBCurrency implements ISBCurrency, Serializable {

    private final Currency currencyDefault = Currency.getInstance("BRL");
    private ISBCurrency customCurrency;

    private Currency existingCurrency;
    private SBCurrencyStyle sbCurrencyStyle;

    private SBCurrencyStyle sbEditTextStyle;

    private Integer decimalFractionDigits;

    /**
     * Default construct.
     *
     * @return default value - Real (BRL)
     */
    public SBCurrency() {
        this.setCurrencyCode(null);
        this.setSBCurrencyStyle(null);
    }

    /**
     * Construct with currency code.
     *
     * @param currencyCode - currency code value
     */
    public SBCurrency(String currencyCode) {
        this.setCurrencyCode(currencyCode);
        this.setSBCurrencyStyle(null);
    }

    /**
     * Construct with currency code and view style.
     *
     * @param currencyCode - currency code value
     */
    public SBCurrency(String currencyCode, SBCurrencyStyle sbCurrencyStyle) {
        this.setCurrencyCode(currencyCode);
        this.setSBCurrencyStyle(sbCurrencyStyle);
    }

    /**
     * A null code selects BRL. A code that Currency does not know makes getInstance throw, which
     * also selects BRL. "SCN" leaves existingCurrency null, so every getter falls through to
     * customCurrency and then to BRL.
     */
    private void setCurrencyCode(String currencyCode) {
        if (currencyCode == null) {
            this.existingCurrency = Currency.getInstance(currencyDefault.getCurrencyCode());
        } else {
            switch (currencyCode) {
                case "SCN":
                    break;
                default:
                    try {
                        this.existingCurrency = Currency.getInstance(currencyCode);
                    } catch (Exception e) {
                        this.existingCurrency = Currency.getInstance(currencyDefault.getCurrencyCode());
                    }
                    break;
            }
        }
    }

    /**
     * Set custom style
     */
    public void setSBCurrencyStyle(SBCurrencyStyle sbCurrencyStyle) {
        // A null style takes the custom currency's style if one is set, otherwise DEFAULT_GRAY.
        if (sbCurrencyStyle != null) {
            this.sbCurrencyStyle = sbCurrencyStyle;
        } else {
            if (customCurrency != null) {
                this.sbCurrencyStyle = customCurrency.getStyle();
            } else {
                // DEFAULT_GRAY is one shared static instance. Setters called on the style returned
                // by getStyle change it for every holder.
                this.sbCurrencyStyle = SBCurrencyStyle.DEFAULT_GRAY;
            }
        }
    }

    /**
     * Get custom style
     */
    public SBCurrencyStyle getSBCurrencyStyle() {
        return sbCurrencyStyle;
    }

    /**
     * @return true if a custom currency is set
     */
    public boolean getIsCustomCurrency() {
        return customCurrency != null;
    }

    @Override
    public String getSymbol() {
        if (existingCurrency != null) {
            return existingCurrency.getSymbol();
        } else if (customCurrency != null) {
            return customCurrency.getSymbol();
        }
        return currencyDefault.getSymbol();
    }

    @Override
    public String getCurrencyCode() {
        if (existingCurrency != null) {
            return existingCurrency.getCurrencyCode();
        } else if (customCurrency != null) {
            return customCurrency.getCurrencyCode();
        }
        return currencyDefault.getCurrencyCode();
    }

    @Override
    public int getNumericCode() {
        if (existingCurrency != null) {
            // Currency.getNumericCode exists only from API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return existingCurrency.getNumericCode();
            } else if (customCurrency != null) {
                return customCurrency.getNumericCode();
            }
        }

        // Reached when existingCurrency is null, or below API 24 with no custom currency. Below
        // API 24 this path returns 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return currencyDefault.getNumericCode();
        }

        return 0;
    }

    @Override
    public String getDisplayName() {
        if (existingCurrency != null) {
            // BRL always gets the fixed name "Real", whatever the device language. Below API 19
            // other known currencies get the empty string.
            if (existingCurrency.getCurrencyCode().equals(currencyDefault.getCurrencyCode())) {
                return "Real";
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return existingCurrency.getDisplayName();
            }
        } else if (customCurrency != null) {
            return customCurrency.getDisplayName();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return currencyDefault.getDisplayName();
        }
        return "";
    }

    @Override
    public SBCurrencyStyle getDashboardStyle() {
        if (customCurrency != null) {
            return customCurrency.getDashboardStyle();
        }
        // A new instance on every call, so callers may change it without affecting other callers.
        return new SBCurrencyStyle(R.color.sp_turquoise_blue, 0, R.color.sp_turquoise_blue, 0, false, 2);
    }

    @Override
    public int getDefaultFractionDigits() {
        // A value given to setDecimalFractionDigits overrides the currency's own count. Setting
        // null restores the currency's count.
        if (decimalFractionDigits != null) {
            return decimalFractionDigits;
        } else if (existingCurrency != null) {
            // Currency returns -1 here for pseudo-currencies such as XXX.
            return existingCurrency.getDefaultFractionDigits();
        } else if (customCurrency != null) {
            return customCurrency.getDefaultFractionDigits();
        }
        return currencyDefault.getDefaultFractionDigits();
    }

    @Override
    public SBCurrencyStyle getStyle() {
        return sbCurrencyStyle;
    }

    /**
     * Get the edit text style
     *
     * @return edit text style
     */
    @Override
    public SBCurrencyStyle getEditTextStyle() {
        if (sbEditTextStyle != null) {
            return sbEditTextStyle;
        } else if (customCurrency != null) {
            return customCurrency.getEditTextStyle();
        }
        // Same colors as DEFAULT_GRAY, but a fresh instance on each call, so changing it leaves
        // the shared default untouched.
        return new SBCurrencyStyle(R.color.sp_slate_grey, 0, R.color.sp_slate_grey, 0, false, 0);
    }

    /**
     * Set the edit text style
     *
     * @param textStyle - custom style object
     */
    public void setEditTextStyle(SBCurrencyStyle textStyle) {
        this.sbEditTextStyle = textStyle;
    }

    /**
     * Set a value of decimal fraction's digits
     *
     * @param value - custom value - integer
     */
    public void setDecimalFractionDigits(Integer value) {
        this.decimalFractionDigits = value;
    }

    /**
     * Returns formatted value without symbol. Example: "+5,00"
     *
     * @param value - value to format
     * @return the formatted String representation
     */
    public String getValueWithoutSymbol(Double value) {
        // Grouping and separator come from the default-locale currency format. The affixes are
        // then replaced, so no symbol appears and positives get "+". In a pt-BR locale with two
        // digits, 5 gives "+5,00", -5 gives "-5,00", and null or 0 gives "+0,00".
        Double value_ = (value == null) ? 0 : value;

        NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
        numberFormat.setMinimumFractionDigits(getDefaultFractionDigits());
        numberFormat.setMaximumFractionDigits(getDefaultFractionDigits());
        // The cast relies on getCurrencyInstance returning a DecimalFormat.
        DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
        decimalFormat.setNegativePrefix("-");
        decimalFormat.setNegativeSuffix("");
        decimalFormat.setPositivePrefix("+");
        decimalFormat.setPositiveSuffix("");

        return decimalFormat.format(value_);
    }

    /**
     * Returns formatted value without sign. Example: "5,00"
     *
     * @param value - value to format
     * @return the formatted String representation
     */
    public String getValueWithoutSign(Double value) {
        Double value_ = (value == null) ? 0 : value;

        NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
        numberFormat.setMinimumFractionDigits(getDefaultFractionDigits());
        numberFormat.setMaximumFractionDigits(getDefaultFractionDigits());
        DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
        // All affixes are emptied, so the sign is dropped as well: 5 and -5 both give "5,00".
        decimalFormat.setNegativePrefix("");
        decimalFormat.setNegativeSuffix("");
        decimalFormat.setPositivePrefix("");
        decimalFormat.setPositiveSuffix("");

        return decimalFormat.format(value_);
    }

    /**
     * Returns formatted value. Example: "-R$5,00"
     *
     * @param value - value to format
     * @return the formatted String representation
     */
    public String getValueFormatted(Double value) {
        value = (value == null) ? 0 : value;

        return getValueFormatted(value, false);
    }

    /**
     * Returns formatted value. Example: "-R$ 5,00"
     *
     * @param value - value to format
     * @return the formatted String representation
     */
    public String getValueFormatted(Double value, boolean separateSymbol) {
        Double value_ = (value == null) ? 0 : value;

        NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
        numberFormat.setMinimumFractionDigits(getDefaultFractionDigits());
        numberFormat.setMaximumFractionDigits(getDefaultFractionDigits());
        DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
        String symbol = getSymbol();
        if (separateSymbol) {
            symbol += " ";
        }
        // The prefixes are replaced, and the locale's suffixes are cleared. The sign comes
        // before the symbol: -5 gives "-R$ 5,00" with separateSymbol and "-R$5,00" without it.
        decimalFormat.setNegativePrefix("-" + symbol);
        decimalFormat.setNegativeSuffix("");
        decimalFormat.setPositivePrefix(symbol);
        decimalFormat.setPositiveSuffix("");

        return decimalFormat.format(value_);
    }

    /**
     * Returns formatted values, separated into array of 3. Example: ["-R$", "5", ",00"]
     *
     * @param value - value to format
     * @return array of formatted String representation
     */
    public String[] getValueFormattedSeparate(Double value) {
        // Splits the value into sign plus symbol, grouped integer part, and separator plus
        // fraction. With two digits in a pt-BR locale, -5000.678 gives ["-R$", "5.000", ",68"].
        Double value_ = (value == null) ? 0 : value;
        // The sign is taken before abs, so every later step works on the magnitude.
        String signal = (value_ < 0) ? "-" : "";
        value_ = Math.abs(value_);

        String[] values = new String[3];

        int decimalDigits = getDefaultFractionDigits();

        double decimalFracMult = Math.pow(10, decimalDigits);
        String strDecimal = "%." + decimalDigits + "f";
        String strIntPart = "%0" + decimalDigits + "d";

        // Rounds to decimalDigits first. Locale.US keeps "." as the separator, so parseDouble can
        // read the text back in any device locale.
        final double decimalValue = Double.parseDouble(String.format(Locale.US, strDecimal, value_));

        // The cast truncates toward zero. The rounded value is non-negative here, so this is the floor.
        final int intPart = (int) decimalValue;
        // Math.round absorbs binary error from the subtraction: 5000.68 - 5000 gives about
        // 0.6799999, which times 100 rounds to 68.
        final int fraction = (int) Math.round((decimalValue - intPart) * decimalFracMult);

        final DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getCurrencyInstance();
        // The separator comes from the default locale, matching the other formatters.
        final char decimalSeparator = numberFormat.getDecimalFormatSymbols().getDecimalSeparator();
        numberFormat.setNegativePrefix("");
        numberFormat.setNegativeSuffix("");
        numberFormat.setPositivePrefix("");
        numberFormat.setPositiveSuffix("");
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);

        // The zero-padded format keeps leading zeros: 5.05 gives fraction 5, printed as "05".
        final String stringFraction = (decimalDigits > 0) ? String.format(strIntPart, fraction) : "";

        values[0] = signal + getSymbol();
        values[1] = numberFormat.format(intPart);
        values[2] = (decimalDigits > 0) ? decimalSeparator + stringFraction : "";

        return values;
    }

    /**
     * Get the raw value from formatted input text. Example: "+5.000,00 R$" becomes 5000 Double
     *
     * @param value - formatted text as String type
     * @return the Double representation
     */
    public Double getRawValue(String value, int decimalFractionDigits) {
        // Every non-digit is dropped, including sign, grouping, separator and symbol. The
        // remaining digits are divided by 10^decimalFractionDigits. "+5.000,00 R$" gives 500000 /
        // 100 = 5000.0, "-5,00" gives 5.0, and "5" gives 0.05. A non-empty string with no digits
        // makes Double.valueOf throw NumberFormatException.
        if (value == null || value.isEmpty()) {
            return 0.0;
        } else {
            String strValue = value.replaceAll("[^0-9]", "");
            double decimalFracMult = Math.pow(10, decimalFractionDigits);
            return (Double.valueOf(strValue) / decimalFracMult);
        }
    }

    /**
     * Get the raw value from formatted input text. Example: "+5.000,00 R$" becomes 5000 BigDecimal
     *
     * @param value - formatted text as String type
     * @return the BigDecimal representation
     */
    public BigDecimal getRawValueBigDecimal(String value, int decimalFractionDigits) {
        // Uses the same digit rule as getRawValue. A power-of-ten divisor always gives a
        // terminating quotient, so divide needs no MathContext: "123" with two digits gives 1.23.
        // A string with no digits makes the BigDecimal constructor throw NumberFormatException.
        if (value == null || value.isEmpty()) {
            return new BigDecimal(0.0);
        } else {
            String strValue = value.replaceAll("[^0-9]", "");
            BigDecimal decimalFracMult = new BigDecimal(Math.pow(10, decimalFractionDigits));
            return new BigDecimal(strValue).divide(decimalFracMult);
        }
    }

    /**
     * Get the raw value from formatted input text using default decimal fraction digits. Example: "+5.000,00 R$" becomes 5000 Double
     *
     * @param value - formatted text as String type
     * @return the Double representation
     */
    public Double getRawValue(String value) {
        return getRawValue(value, getDefaultFractionDigits());
    }

    /**
     * Get the raw value from formatted input text using default decimal fraction digits. Example: "+5.000,00 R$" becomes 5000 BigDecimal
     *
     * @param value - formatted text as String type
     * @return the BigDecimal representation
     */
    public BigDecimal getRawValueBigDecimal(String value) {
        return getRawValueBigDecimal(value, getDefaultFractionDigits());
    }

    /**
     * Returns a formatted value styled as object SpannableString. Example: "-R$ 5,00"
     *
     * @param context        - Context to recover resources like color
     * @param value          - value to format
     * @param separateSymbol - true to separate the symbol from value
     * @return styled SpannableString
     */
    public SpannableString getStyledValueFormatted(Context context, Double value, boolean separateSymbol) {
        return getStyledValueFormatted(context, value, separateSymbol, getStyle());
    }

    /**
     * Returns a formatted value styled as object SpannableString. Example: "-R$ 5,00"
     *
     * @param context          - Context to recover resources like color
     * @param value            - value to format
     * @param separateSymbol   - true to separate the symbol from value
     * @param sbCurrencyStyle - customized currency
     * @return styled SpannableString
     */
    public SpannableString getStyledValueFormatted(Context context, Double value, boolean separateSymbol, SBCurrencyStyle sbCurrencyStyle) {
        // The style must be non-null. The symbol range comes from getIndexesOfSymbol, and the
        // value range runs from its end to the end of the string. A leading "-" therefore gets
        // neither span. If the symbol is absent, both ranges start at 0 and the value style covers
        // the whole text.
        value = (value == null) ? 0 : value;

        final String strValue = getValueFormatted(value, separateSymbol);
        SpannableString ssValue = new SpannableString(strValue);
        int[] symbolPositions = getIndexesOfSymbol(strValue);
        ssValue = setStyledSymbol(context, ssValue, symbolPositions[0], symbolPositions[1], sbCurrencyStyle);
        ssValue = setStyledValue(context, ssValue, symbolPositions[1], strValue.length(), sbCurrencyStyle);
        // Size spans are added after the color spans, and only when the style asks for small
        // decimals or small symbols.
        if (sbCurrencyStyle.getSmallDecimals() != 0 || sbCurrencyStyle.getSmallSymbols()) {
            ssValue = setStyledSize(ssValue, strValue, sbCurrencyStyle);
        }
        return ssValue;
    }

    /**
     * Returns a formatted value styled as object SpannableString. Example: "+5,00"
     *
     * @param context - Context to recover resources like color
     * @param value   - value to format
     * @return styled SpannableString
     */
    public SpannableString getStyledValueWithoutSymbol(Context context, Double value) {
        return getStyledValueWithoutSymbol(context, value, getStyle());
    }

    /**
     * Returns a formatted value styled as object SpannableString. Example: "+5,00"
     *
     * @param context         - Context to recover resources like color
     * @param value           - value to format
     * @param mustNotSetStyle - true if don't need to put style in all SpannableString
     * @return styled SpannableString
     */
    public SpannableString getStyledValueWithoutSymbol(Context context, Double value, Boolean mustNotSetStyle) {
        // A null flag counts as true, so only size spans are applied.
        return getStyledValueWithoutSymbol(context, value, getStyle(), mustNotSetStyle == null || mustNotSetStyle);
    }

    /**
     * Returns a formatted value styled as object SpannableString. Example: "+5,00"
     *
     * @param context         - Context to recover resources like color
     * @param value           - value to format
     * @param sbCurrencyStyle - custom style object
     * @return styled SpannableString
     */
    public SpannableString getStyledValueWithoutSymbol(Context context, Double value, SBCurrencyStyle sbCurrencyStyle) {
        // Passes true, so no color or typeface spans are added, only size spans.
        return getStyledValueWithoutSymbol(context, value, sbCurrencyStyle, true);
    }

    /**
     * Returns a formatted value styled as object SpannableString. Example: "+5,00"
     *
     * @param context         - Context to recover resources like color
     * @param value           - value to format
     * @param sbCurrencyStyle - custom style object
     * @param mustNotSetStyle - true if don't need to put style in all SpannableString
     * @return styled SpannableString
     */

    public SpannableString getStyledValueWithoutSymbol(Context context,
                                                       Double value,
                                                       SBCurrencyStyle sbCurrencyStyle,
                                                       Boolean mustNotSetStyle) {
        Double value_ = (value == null) ? 0 : value;
        final String strValue = getValueWithoutSymbol(value_);
        SpannableString ssValue = new SpannableString(strValue);
        if (!mustNotSetStyle) ssValue = setStyledValue(context, ssValue, 0, strValue.length(), sbCurrencyStyle);
        if (sbCurrencyStyle.getSmallDecimals() != 0 || sbCurrencyStyle.getSmallSymbols()) {
            ssValue = setStyledSize(ssValue, strValue, sbCurrencyStyle);
        }

        return ssValue;
    }

    /**
     * Returns a formatted value styled as object SpannableString. Example: "5,00"
     *
     * @param context - Context to recover resources like color
     * @param value   - value to format
     * @return styled SpannableString
     */
    public SpannableString getStyledValueWithoutSign(Context context, Double value) {
        return getStyledValueWithoutSign(context, value, getStyle());
    }

    /**
     * Returns a formatted value styled as object SpannableString. Example: "5,00"
     *
     * @param context         - Context to recover resources like color
     * @param value           - value to format
     * @param sbCurrencyStyle - currency style
     * @return styled SpannableString
     */
    public SpannableString getStyledValueWithoutSign(Context context, Double value, SBCurrencyStyle sbCurrencyStyle) {
        Double value_ = (value == null) ? 0 : value;

        String strValue = getValueWithoutSign(value_);
        SpannableString value1 = new SpannableString(strValue);
        value1 = setStyledValue(context, value1, 0, strValue.length(), sbCurrencyStyle);
        if (sbCurrencyStyle.getSmallDecimals() != 0 || sbCurrencyStyle.getSmallSymbols()) {
            value1 = setStyledSize(value1, strValue, sbCurrencyStyle);
        }
        return value1;
    }

    /**
     * Returns a formatted values separated into array of 3. Example: ["-R$", "5", ",00"].
     * Styled as array of SpannableString[3] with the styled spanned respectively
     *
     * @param context - Context to recover resources like color
     * @param value   - value to format
     * @return array of styled SpannableString
     */
    public SpannableString[] getStyledValueFormattedSeparate(Context context, Double value) {
        return getStyledValueFormattedSeparate(context, value, getStyle());
    }

    /**
     * Returns a formatted values separated into array of 3. Example: ["-R$", "5", ",00"].
     * Styled as array of SpannableString[3] with the styled spanned respectively
     *
     * @param context         - Context to recover resources like color
     * @param value           - value to format
     * @param sbCurrencyStyle - currency style
     * @return array of styled SpannableString
     */
    public SpannableString[] getStyledValueFormattedSeparate(Context context, Double value, SBCurrencyStyle sbCurrencyStyle) {
        Double value_ = (value == null) ? 0 : value;

        final String[] valuesString = getValueFormattedSeparate(value_);
        SpannableString[] values = new SpannableString[]{
                new SpannableString(valuesString[0]),
                new SpannableString(valuesString[1]),
                new SpannableString(valuesString[2]),
        };

        int start0 = 0;

        // A leading sign gets the symbol style too. charAt(0) needs the sign or the symbol to be
        // non-empty.
        if (valuesString[0].charAt(0) == '-' || valuesString[0].charAt(0) == '+') {
            start0 = 1;
            values[0] = setStyledSymbol(context, values[0], 0, start0, sbCurrencyStyle);
        }
        values[0] = setStyledSymbol(context, values[0], start0, valuesString[0].length(), sbCurrencyStyle);

        values[1] = setStyledValue(context, values[1], 0, valuesString[1].length(), sbCurrencyStyle);
        values[2] = setStyledValue(context, values[2], 0, valuesString[2].length(), sbCurrencyStyle);
        return values;
    }

    /**
     * Get indexes of symbol characters from a formatted string value.
     * Example: "-R$ 5,00" becomes [1, 3]
     *
     * @param value - formatted value as String
     * @return array with the indexes
     */
    private int[] getIndexesOfSymbol(String value) {
        // Assumes the symbol sits directly after an optional one-character sign; its real position
        // is not searched. "-R$ 5,00" gives [1, 3], and a string without the symbol gives [0, 0].
        String symbol = getSymbol();
        if (value.contains(symbol)) {
            int[] indexes = new int[2];
            indexes[0] = (value.charAt(0) == '-' || value.charAt(0) == '+') ? 1 : 0;
            indexes[1] = indexes[0] + symbol.length();
            return indexes;
        }
        return new int[2];
    }

    /**
     * Returns a styled SpannableString for only symbol characters.
     *
     * @param context         - Context to recover resources like color
     * @param value           - SpannableString as object
     * @param start           - start of styled range
     * @param end             - end of styled range
     * @param sbCurrencyStyle - currency style
     * @return SpannableString styled
     */
    private SpannableString setStyledSymbol(Context context, SpannableString value, int start, int end, SBCurrencyStyle sbCurrencyStyle) {
        // A null color or typeface adds no span. Colors are resource ids resolved through the
        // context. Typefaces are Typeface style constants for StyleSpan.
        if (sbCurrencyStyle.getSymbolColor() != null) {
            value.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, sbCurrencyStyle.getSymbolColor())), start, end, 0);
        }
        if (sbCurrencyStyle.getSymbolTypeface() != null) {
            value.setSpan(new StyleSpan(sbCurrencyStyle.getSymbolTypeface()), start, end, 0);
        }
        return value;
    }

    /**
     * Returns a styled SpannableString for only value characters.
     *
     * @param context         - Context to recover resources like color
     * @param value           - SpannableString as object
     * @param start           - start of styled range
     * @param end             - end of styled range
     * @param sbCurrencyStyle - currency style
     * @return SpannableString styled
     */
    private SpannableString setStyledValue(Context context, SpannableString value, int start, int end, SBCurrencyStyle sbCurrencyStyle) {
        if (sbCurrencyStyle.getValueColor() != null) {
            value.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, sbCurrencyStyle.getValueColor())), start, end, 0);
        }
        if (sbCurrencyStyle.getValueTypeface() != null) {
            value.setSpan(new StyleSpan(sbCurrencyStyle.getValueTypeface()), start, end, 0);
        }
        return value;
    }

    /**
     * Set a smaller sized spanned range of a SpannableString
     *
     * @param value           - SpannableString as object
     * @param start           - start of styled range
     * @param end             - end of styled range
     * @param sbCurrencyStyle - currency style
     * @return SpannableString styled
     */
    private SpannableString setStyledSize(SpannableString value, int start, int end, SBCurrencyStyle sbCurrencyStyle) {
        // smallProportion is the size relative to the surrounding text, 0.65 by default.
        value.setSpan(new RelativeSizeSpan(sbCurrencyStyle.getSmallProportion()), start, end, 0);
        return value;
    }

    /**
     * Set a smaller sized spanned range of a SpannableString
     *
     * @param value           - SpannableString as object
     * @param sValue          - String as formatted value
     * @param sbCurrencyStyle - currency style
     * @return SpannableString styled
     */
    private SpannableString setStyledSize(SpannableString value, String sValue, SBCurrencyStyle sbCurrencyStyle) {

        // Shrinks the sign and symbol when smallSymbols is set. Also shrinks the last
        // smallDecimals characters, never starting before the decimal separator. For "R$5,00",
        // smallDecimals 2 shrinks "00", 3 shrinks ",00", and 10 is clamped to ",00".
        char decimalSeparator = ((DecimalFormat) NumberFormat.getCurrencyInstance()).getDecimalFormatSymbols().getDecimalSeparator();
        String[] arrayStrValue = sValue.split(Pattern.quote(Character.toString(decimalSeparator)));
        // Without a symbol in the text this range is [0, 0], so smallSymbols shrinks nothing
        // there.
        int[] indexesOfSymbol = getIndexesOfSymbol(sValue);

        int indexEnd;
        int indexStart;

        if (sbCurrencyStyle.getSmallSymbols()) {
            indexEnd = indexesOfSymbol[1];
            value = setStyledSize(value, 0, indexEnd, sbCurrencyStyle);
        }

        // A text without the decimal separator gets no decimal shrinking.
        if (sbCurrencyStyle.getSmallDecimals() != 0 && arrayStrValue.length > 1) {
            int decimalPos = (arrayStrValue.length == 3) ? 1 : 0;
            int decimalStart = arrayStrValue[decimalPos].length();
            int decimalEnd = (sValue.length() - sbCurrencyStyle.getSmallDecimals());
            indexStart = (decimalEnd > decimalStart) ? decimalEnd : decimalStart;
            indexEnd = sValue.length();
            value = setStyledSize(value, indexStart, indexEnd, sbCurrencyStyle);
        }
        return value;
    }

    /**
     * Returns styled SpannableString with smaller size.
     *
     * @param stringValues - text to style
     * @return SpannableString styled
     */
    public SpannableString setStyledOnlySize(String stringValues) {
        // Applies only the size spans of the current style, with no colors or typefaces.
        SpannableString[] values = new SpannableString[]{
                new SpannableString(stringValues)
        };
        return setStyledSize(values[0], stringValues, getStyle());
    }

}
