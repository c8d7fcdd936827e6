/*
 * Holds a bank account's bank, ISPB, branch, number and type along with the holder's registry
 * type, federal ID and names, and formats that ID for display.
 */
package br.com.caldavex.android.socialpartner.model.account.dto

import br.com.caldavex.android.socialpartner.model.auth.dto.RegistryType
import br.com.caldavex.android.socialpartner.util.MaskUtils
import java.io.Serializable

data class AccountSPBDTO (
    var bankCode: String? = null,
    var bankName: String = "",
    var ispb: Long = 0,
    var branch: String = "",
    var accountNumber: String = "",
    var accountType: String = "",
    var registryType: RegistryType = RegistryType.PERSON,
    var federalId: String = "",
    var fullName: String = "",
    var tradingName: String? = null
) : Serializable {

    fun getMaskFederalId(): String {
        // Only an ID of exactly 11 characters gets the federal-ID pattern; every other length,
        // empty included, is masked with the company pattern.
        return if (federalId.length == 11) {
            MaskUtils.mask(MaskUtils.MASK_FEDERAL_ID_PATTERN, federalId)
        } else {
            MaskUtils.mask(MaskUtils.MASK_COMPANY_FEDERAL_ID_PATTERN, federalId)
        }
    }
}
