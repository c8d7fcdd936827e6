/*
 * Holds one financial institution as a serializable, mutable record: an identifier, an optional
 * bank code, short and full names, a priority flag, an image flag and the transfer services it
 * supports. The priority flag is the only input to priorityToString, which turns it into one of
 * two Portuguese group labels. The companion builds a fixed sample list of institutions on demand.
 * Each call returns a fresh list of new objects, so changes to one result do not reach the next.
 */
package br.com.caldavex.android.socialpartner.model.transactions.payment.dto

import br.com.caldavex.android.socialpartner.model.transactions.payment.enums.SPBFinancialServices

import java.io.Serializable
import java.util.ArrayList

/**
 * ispb, shortName and name have no default and must always be given, while bankCode may stay null.
 * The financialServices default is evaluated on each construction, so instances made without it
 * each get their own empty list rather than sharing one.
 */
class FinancialInstitutionDTO(
    var ispb: Long,
    var bankCode: String? = null,
    var shortName: String,
    var name: String,
    var priority: Boolean = false,

    var hasImage: Boolean = false,

    var financialServices: ArrayList<SPBFinancialServices> = arrayListOf()
) : Serializable {

    fun priorityToString(): String {
        // A true priority yields "Principais" and false yields "Outros"; no other label is
        // possible.
        return if (priority)
            "Principais"
        else
            "Outros"
    }

    companion object {
        /**
         * The empty message means the deprecation warning carries no explanation or replacement.
         */
        @Deprecated(message = "")
        fun getMoc(): ArrayList<FinancialInstitutionDTO> {
            // Six entries come back in a fixed, unsorted order. Bradesco, Banco do Brasil and Itaú
            // are the only ones with both priority and hasImage set. Citibank is the only one
            // offering just DOC, while the rest list DOC, TED and PIX.
            return arrayListOf(

                FinancialInstitutionDTO(
                    ispb = 1297,
                    bankCode = "297",
                    shortName = "Bradesco",
                    name = "Banco Bradesco S.A.",
                    priority = true,
                    hasImage = true,
                    financialServices = arrayListOf(
                        SPBFinancialServices.DOC,
                        SPBFinancialServices.TED,
                        SPBFinancialServices.PIX
                    )
                ),
                FinancialInstitutionDTO(
                    ispb = 1745,
                    bankCode = "745",
                    shortName = "Citibank",
                    name = "Banco Citibank S.A.",
                    priority = false,
                    hasImage = false,
                    financialServices = arrayListOf(SPBFinancialServices.DOC)
                ),
                FinancialInstitutionDTO(
                    ispb = 1001,
                    bankCode = "001",
                    shortName = "Banco do Brasil",
                    name = "Banco do Brasil S.A.",
                    priority = true,
                    hasImage = true,
                    financialServices = arrayListOf(
                        SPBFinancialServices.DOC,
                        SPBFinancialServices.TED,
                        SPBFinancialServices.PIX
                    )
                ),
                FinancialInstitutionDTO(
                    ispb = 1341,
                    bankCode = "341",
                    shortName = "Itaú",
                    name = "Itaú Unibanco S.A.",
                    priority = true,
                    hasImage = true,
                    financialServices = arrayListOf(
                        SPBFinancialServices.DOC,
                        SPBFinancialServices.TED,
                        SPBFinancialServices.PIX
                    )
                ),
                FinancialInstitutionDTO(
                    ispb = 1422,
                    bankCode = "422",
                    shortName = "Safra",
                    name = "Banco Safra S.A.",
                    priority = false,
                    hasImage = false,
                    financialServices = arrayListOf(
                        SPBFinancialServices.DOC,
                        SPBFinancialServices.TED,
                        SPBFinancialServices.PIX
                    )
                ),
                FinancialInstitutionDTO(
                    ispb = 1077,
                    bankCode = "077",
                    shortName = "Inter",
                    name = "Banco Inter S.A.",
                    priority = false,
                    hasImage = false,
                    financialServices = arrayListOf(
                        SPBFinancialServices.DOC,
                        SPBFinancialServices.TED,
                        SPBFinancialServices.PIX
                    )
                )
            )
        }
    }
}
