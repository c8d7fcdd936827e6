/*
 * Lists the supported federations with their ISO code, calling-code string, flag drawable and
 * currency code, and resolves a federation from its ISO code. AdminArea uses that lookup to group
 * its areas.
 */
package br.com.caldavex.customization.localization;

import android.text.TextUtils;

import br.com.caldavex.customization.R;

public enum Federation {

    // Federations order
    BRAZIL("BRA", "55", R.drawable.ic_flag_brazil, "BRL");

    private String countryISOCode;
    private String countryCode;
    private int flagResId;
    private String countryCurrency;

    Federation(String countryISOCode, String countryCode, int flagResId, String countryCurrency) {
        this.countryISOCode = countryISOCode;
        this.countryCode = countryCode;
        this.flagResId = flagResId;
        this.countryCurrency = countryCurrency;
    }

    public String getCountryISOCode() {
        return countryISOCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getFlagResId() {
        return flagResId;
    }

    public String getCountryCurrency() {
        return countryCurrency;
    }

    /**
     * Exact, case-sensitive match on the ISO code, so "bra" finds nothing. Null, empty or unknown
     * codes return null.
     */
    public static Federation fromCountryISOCode(String countryISOCode) {
        if (TextUtils.isEmpty(countryISOCode)) {
            return null;
        }
        for (Federation federation : Federation.values()) {
            if (federation.countryISOCode.equals(countryISOCode))
                return federation;
        }
        return null;
    }
}
