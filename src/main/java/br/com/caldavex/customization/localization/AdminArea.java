/*
 * Maps administrative areas (27 entries, all tied to BRAZIL) to their federation and to string
 * resources for a full name and a short name, and resolves areas back from text. Lookups by ISO
 * code go through Federation.fromCountryISOCode. getByFederation then filters values() in
 * declaration order. The name and short-name lookups compare each candidate's resolved string with
 * the input, so results depend on the Context's current locale resources. An unknown code, a null
 * federation or empty text yields null or an empty list.
 */
package br.com.caldavex.customization.localization;

import android.content.Context;
import android.text.TextUtils;

import br.com.caldavex.customization.R;

import java.util.ArrayList;

public enum AdminArea {

    ACRE(Federation.BRAZIL, R.string.admin_area_bra_ac, R.string.admin_area_bra_ac_short),
    ALAGOAS(Federation.BRAZIL, R.string.admin_area_bra_al, R.string.admin_area_bra_al_short),
    AMAZONAS(Federation.BRAZIL, R.string.admin_area_bra_am, R.string.admin_area_bra_am_short),
    AMAPA(Federation.BRAZIL, R.string.admin_area_bra_ap, R.string.admin_area_bra_ap_short),
    BAHIA(Federation.BRAZIL, R.string.admin_area_bra_ba, R.string.admin_area_bra_ba_short),
    CEARA(Federation.BRAZIL, R.string.admin_area_bra_ce, R.string.admin_area_bra_ce_short),
    DISTRITO_FEDERAL(Federation.BRAZIL, R.string.admin_area_bra_df, R.string.admin_area_bra_df_short),
    ESPIRITO_SANTO(Federation.BRAZIL, R.string.admin_area_bra_es, R.string.admin_area_bra_es_short),
    GOIAS(Federation.BRAZIL, R.string.admin_area_bra_go, R.string.admin_area_bra_go_short),
    MARANHAO(Federation.BRAZIL, R.string.admin_area_bra_ma, R.string.admin_area_bra_ma_short),
    MINAS_GERAIS(Federation.BRAZIL, R.string.admin_area_bra_mg, R.string.admin_area_bra_mg_short),
    MATO_GROSSO_DO_SUL(Federation.BRAZIL, R.string.admin_area_bra_ms, R.string.admin_area_bra_ms_short),
    MATO_GROSSO(Federation.BRAZIL, R.string.admin_area_bra_mt, R.string.admin_area_bra_mt_short),
    PARA(Federation.BRAZIL, R.string.admin_area_bra_pa, R.string.admin_area_bra_pa_short),
    PARAIBA(Federation.BRAZIL, R.string.admin_area_bra_pb, R.string.admin_area_bra_pb_short),
    PERNAMBUCO(Federation.BRAZIL, R.string.admin_area_bra_pe, R.string.admin_area_bra_pe_short),
    PIAUI(Federation.BRAZIL, R.string.admin_area_bra_pi, R.string.admin_area_bra_pi_short),
    PARANA(Federation.BRAZIL, R.string.admin_area_bra_pr, R.string.admin_area_bra_pr_short),
    RIO_DE_JANEIRO(Federation.BRAZIL, R.string.admin_area_bra_rj, R.string.admin_area_bra_rj_short),
    RIO_GRANDE_DO_NORTE(Federation.BRAZIL, R.string.admin_area_bra_rn, R.string.admin_area_bra_rn_short),
    RONDONIA(Federation.BRAZIL, R.string.admin_area_bra_ro, R.string.admin_area_bra_ro_short),
    RORAIMA(Federation.BRAZIL, R.string.admin_area_bra_rr, R.string.admin_area_bra_rr_short),
    RIO_GRANDE_DO_SUL(Federation.BRAZIL, R.string.admin_area_bra_rs, R.string.admin_area_bra_rs_short),
    SANTA_CATARINA(Federation.BRAZIL, R.string.admin_area_bra_sc, R.string.admin_area_bra_sc_short),
    SERGIPE(Federation.BRAZIL, R.string.admin_area_bra_se, R.string.admin_area_bra_se_short),
    SAO_PAULO(Federation.BRAZIL, R.string.admin_area_bra_sp, R.string.admin_area_bra_sp_short),
    TOCANTINS(Federation.BRAZIL, R.string.admin_area_bra_to, R.string.admin_area_bra_to_short);

    /**
     * String resource ids that the lookups and list builders resolve with Context.getString; the
     * short-name id backs short-name matching.
     */
    private int nameResId;
    private int shortNameResId;
    /**
     * Owning federation. getByFederation groups areas by equals on this field, so every constant
     * must set it.
     */
    private Federation federation;

    AdminArea(Federation federation, int nameResId, int shortNameResId) {
        this.federation = federation;
        this.nameResId = nameResId;
        this.shortNameResId = shortNameResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getShortNameResId() {
        return shortNameResId;
    }

    public Federation getFederation() {
        return federation;
    }

    /**
     * Delegates to the federation, so every area here reports "BRA".
     */
    public String getCountryISOCode() {
        return federation.getCountryISOCode();
    }

    /**
     * An empty or unrecognized ISO code makes fromCountryISOCode return null.
     * getByShortNameAndFederation turns that into an empty candidate list and a null result.
     */
    public static AdminArea getByShortNameAndCountryISOCode(Context context, String shortName, String countryISOCode) {
        return getByShortNameAndFederation(context, shortName, Federation.fromCountryISOCode(countryISOCode));
    }

    /**
     * Linear scan that returns the first area whose resolved short name equals the input, ignoring
     * case and the input's surrounding whitespace. For example, " sp " becomes "SP" and matches an
     * area whose short-name string upper-cases to "SP". The resource string itself is not trimmed.
     */
    public static AdminArea getByShortNameAndFederation(Context context, String shortName, Federation federation) {
        // Null or empty input returns null before any resource is read.
        if (TextUtils.isEmpty(shortName)) {
            return null;
        }
        ArrayList<AdminArea> adminAreaList = getByFederation(federation);
        for (AdminArea adminArea : adminAreaList) {
            // Both sides use the default-locale toUpperCase, so a match can depend on the device
            // locale as well as on the resources.
            if (context.getString(adminArea.getShortNameResId()).toUpperCase().equals(shortName.trim().toUpperCase())) {
                return adminArea;
            }
        }

        return null;
    }

    public static AdminArea getByNameAndCountryISOCode(Context context, String name, String countryISOCode) {
        return getByNameAndFederation(context, name, Federation.fromCountryISOCode(countryISOCode));
    }

    /**
     * Same matching as the short-name lookup, but against the full-name resource.
     */
    public static AdminArea getByNameAndFederation(Context context, String name, Federation federation) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        ArrayList<AdminArea> adminAreaList = getByFederation(federation);

        for (AdminArea adminArea : adminAreaList) {
            if (context.getString(adminArea.getNameResId()).toUpperCase().equals(name.trim().toUpperCase())) {
                return adminArea;
            }
        }

        return null;
    }

    public static ArrayList<AdminArea> getByCountryISOCode(String countryISOCode) {
        return getByFederation(Federation.fromCountryISOCode(countryISOCode));
    }

    /**
     * Builds a fresh list on each call. A null federation gives an empty list rather than null,
     * which lets the lookup methods loop without a null check.
     */
    public static ArrayList<AdminArea> getByFederation(Federation federation) {
        ArrayList<AdminArea> adminAreaList = new ArrayList<>();
        if (federation == null) {
            return adminAreaList;
        }

        for (AdminArea adminArea : AdminArea.values()) {
            // Enum equals is identity, so only areas declared with this exact federation are kept,
            // in declaration order.
            if (adminArea.getFederation().equals(federation)) {
                adminAreaList.add(adminArea);
            }
        }

        return adminAreaList;
    }

    public static ArrayList<String> getNamesByCountryISOCode(Context context, String countryISOCode) {
        return getNamesByFederation(context, Federation.fromCountryISOCode(countryISOCode));
    }

    /**
     * Resolves each full name through the Context in getByFederation's order, so index i here
     * lines up with index i of getByFederation for the same federation.
     */
    public static ArrayList<String> getNamesByFederation(Context context, Federation federation) {
        ArrayList<String> adminAreaStringList = new ArrayList<>();
        ArrayList<AdminArea> adminAreaList = getByFederation(federation);

        for (AdminArea adminArea : adminAreaList) {
            adminAreaStringList.add(context.getString(adminArea.getNameResId()));
        }

        return adminAreaStringList;
    }

    public static ArrayList<String> getShortNamesByCountryISOCode(Context context, String countryISOCode) {
        return getShortNamesByFederation(context, Federation.fromCountryISOCode(countryISOCode));
    }

    /**
     * Short-name counterpart of getNamesByFederation, with the same ordering and the same empty
     * result for a null federation.
     */
    public static ArrayList<String> getShortNamesByFederation(Context context, Federation federation) {
        ArrayList<String> adminAreaStringList = new ArrayList<>();
        ArrayList<AdminArea> adminAreaList = getByFederation(federation);

        for (AdminArea adminArea : adminAreaList) {
            adminAreaStringList.add(context.getString(adminArea.getShortNameResId()));
        }

        return adminAreaStringList;
    }
}
