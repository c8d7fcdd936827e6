/*
 * Field kinds for SPEditText.setType; mask is the pattern passed to SPTextFormat.addMask, and it
 * is empty for kinds that have none.
 */
package br.com.caldavex.android.socialpartner.custom.view.edittext

enum class SPEditTextTypeEnum(val mask: String) {
    EMAIL(""),
    PHONE("(##) ####-####|(##) #####-####"),
    CPF("###.###.###-##"),
    CNPJ("##.###.###/####-##"),
    CPF_OR_CNPJ("###.###.###-##|##.###.###/####-##"),
    CEP("#####-###"),
    CURRENCY(""),
    DATEPICKER(""),
    TIMERPICKER("")
}
