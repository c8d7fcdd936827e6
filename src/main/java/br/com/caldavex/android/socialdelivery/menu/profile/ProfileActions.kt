/*
 * Defines the profile menu entries, each pairing a display title with a drawable resource id, and
 * builds the ordered list to show for a company id and a logout flag.
 */
package br.com.caldavex.android.socialdelivery.menu.profile

import br.com.caldavex.android.socialdelivery.R

enum class ProfileActions(var title : String, var icon : Int) {

    WALLET(
            title = "Carteira",
            icon = R.drawable.sd_ic_menu_wallet
    ),
    ADDRESS(
            title = "Endereços de entrega",
            icon = R.drawable.sd_ic_menu_location
    ),
    DISCOUNT(
            title = "Descontos",
            icon = R.drawable.sd_ic_offer
    ),
    HELP(
            title = "Ajuda",
            icon = R.drawable.sd_ic_help
    ),
    LEGAL_DOCUMENTS(
            title = "Termos de uso de privacidade",
            icon = R.drawable.sd_ic_terms_of_use
    ),
    CHANGE_PASSWORD(
            title = "Alterar senha",
            icon = R.drawable.sd_ic_change_password
    ),
    EXIT(
            title = "Sair",
            icon = R.drawable.sd_ic_logout
    );

    companion object {
        /**
         * Adds entries in a fixed order: wallet, address, help when companyId is "1", legal
         * documents, then change password and exit when canShowLogout is true. For example,
         * companyId "2" with false gives three entries, and "1" with true gives six.
         */
        fun getActionsType(companyId : String, canShowLogout : Boolean) : List<ProfileActions> {

            val list = ArrayList<ProfileActions>()

            list.add(WALLET)

            list.add(ADDRESS)

            // The comparison is exact and case-sensitive, so values such as " 1" or "01" leave
            // help out.
            if(companyId.equals("1")){
                list.add(HELP)
            }
            list.add(LEGAL_DOCUMENTS)

            if(canShowLogout){
                list.add(CHANGE_PASSWORD)
                list.add(EXIT)
            }


            return list
        }
    }

}
