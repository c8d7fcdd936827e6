/*
 * Holds how a formatted amount is drawn: colors and typeface styles for the currency symbol and
 * for the digits, and how much of the text is shrunk. SBCurrency reads these values when it builds
 * spans: color ids go through ContextCompat.getColor, typefaces become StyleSpan, and the small
 * settings become RelativeSizeSpan ranges.
 */
package br.com.caldavex.android.socialpartner.util.currency;

import br.com.caldavex.android.socialpartner.R;

import java.io.Serializable;

public class SBCurrencyStyle implements Serializable {

    /**
     * A null color or typeface means SBCurrency adds no span of that kind. A typeface of 0 is
     * passed to StyleSpan, where 0 is Typeface.NORMAL.
     */
    private Integer valueColor;
    private Integer valueTypeface = 0;

    private Integer symbolColor;
    private Integer symbolTypeface = 0;

    /**
     * Number of trailing characters to shrink, where 0 turns this off. The range never starts
     * before the decimal separator. For "R$5,00", 2 shrinks "00", and 5 is clamped to ",00".
     */
    private Integer smallDecimals = 0;
    private Boolean smallSymbols = false;
    /**
     * Size factor for RelativeSizeSpan, so 0.65 draws the shrunk text at 65% of its normal size.
     */
    private Float smallProportion = 0.65f;

    private Integer borderColor = R.color.sp_pale_olive_green;
    private Integer incomeColor = R.color.sp_turquoise_blue;
    private Integer outcomeColor = R.color.colorPrimary;

    /**
     * SBCurrency returns this same instance when it has no style and no custom currency, so
     * changing it through a setter changes every such SBCurrency.
     */
    public static SBCurrencyStyle DEFAULT_GRAY = new SBCurrencyStyle(R.color.sp_slate_grey, 0, R.color.sp_slate_grey, 0, false, 0);

    public SBCurrencyStyle() {

    }

    /**
     * Symbol arguments come before value arguments. smallProportion and the three border and flow
     * colors keep their field defaults.
     */
    public SBCurrencyStyle(Integer symbolColor, Integer symbolTypeface,Integer valueColor, Integer valueTypeface,
            Boolean smallSymbols, Integer smallDecimals) {
        this.valueColor = valueColor;
        this.valueTypeface = valueTypeface;
        this.symbolColor = symbolColor;
        this.symbolTypeface = symbolTypeface;
        this.smallSymbols = smallSymbols;
        this.smallDecimals = smallDecimals;
    }

    /**
     * Copies every field. Integer, Float and Boolean are immutable, so the copy changes
     * independently of the source.
     */
    public SBCurrencyStyle (SBCurrencyStyle sbCurrencyStyle) {
        this.valueColor = sbCurrencyStyle.valueColor;
        this.valueTypeface = sbCurrencyStyle.valueTypeface;
        this.symbolColor = sbCurrencyStyle.symbolColor;
        this.symbolTypeface = sbCurrencyStyle.symbolTypeface;
        this.smallSymbols = sbCurrencyStyle.smallSymbols;
        this.smallDecimals = sbCurrencyStyle.smallDecimals;
        this.smallProportion = sbCurrencyStyle.smallProportion;

        this.borderColor = sbCurrencyStyle.borderColor;
        this.incomeColor = sbCurrencyStyle.incomeColor;
        this.outcomeColor = sbCurrencyStyle.outcomeColor;
    }

    public Integer getValueColor() {
        return valueColor;
    }

    public void setValueColor(Integer valueColor) {
        this.valueColor = valueColor;
    }

    public Integer getValueTypeface() {
        return valueTypeface;
    }

    public void setValueTypeface(Integer valueTypeface) {
        this.valueTypeface = valueTypeface;
    }

    public Integer getSymbolColor() {
        return symbolColor;
    }

    public void setSymbolColor(Integer symbolColor) {
        this.symbolColor = symbolColor;
    }

    public Integer getSymbolTypeface() {
        return symbolTypeface;
    }

    public void setSymbolTypeface(Integer symbolTypeface) {
        this.symbolTypeface = symbolTypeface;
    }

    public Float getSmallProportion() {
        return smallProportion;
    }

    public void setSmallProportion(Float smallProportion) {
        this.smallProportion = smallProportion;
    }

    public Integer getSmallDecimals() {
        return smallDecimals;
    }

    public void setSmallDecimals(Integer smallDecimals) {
        this.smallDecimals = smallDecimals;
    }

    public Boolean getSmallSymbols() {
        return smallSymbols;
    }

    public void setSmallSymbols(Boolean smallSymbols) {
        this.smallSymbols = smallSymbols;
    }

    public Integer getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Integer borderColor) {
        this.borderColor = borderColor;
    }

    public Integer getIncomeColor() {
        return incomeColor;
    }

    public void setIncomeColor(Integer incomeColor) {
        this.incomeColor = incomeColor;
    }

    public Integer getOutcomeColor() {
        return outcomeColor;
    }

    public void setOutcomeColor(Integer outcomeColor) {
        this.outcomeColor = outcomeColor;
    }

}
