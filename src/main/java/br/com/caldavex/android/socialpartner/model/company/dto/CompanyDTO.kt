/*
 * Holds serializable company identification data and offers the federal id formatted through
 * MaskUtils with the company federal id pattern.
 */
package br.com.caldavex.android.socialpartner.model.company.dto

import br.com.caldavex.android.socialpartner.util.MaskUtils
import java.io.Serializable

data class CompanyDTO(var companyId: Long,
                      var tradingName: String,
                      var companyReferenceName: String,
                      var companyFederalId: String
): Serializable {

    /**
     * Formats on every call and returns a new string, leaving the stored companyFederalId
     * unmasked.
     */
    fun getMaskFederalId() = MaskUtils.mask(MaskUtils.MASK_COMPANY_FEDERAL_ID_PATTERN, companyFederalId)
}
