package br.com.caldavex.android.socialdelivery.callback

/**
 * Ação que uma tela deve tratar ao receber o retorno de outra.
 * */
enum class SDAction {
    /**
     * Values are read together with an SPStatus inside SDResult.
     */
    SELECTED, ADDED, REMOVED, UPDATED, CANCELLED, FOUND, NOT_FOUND
}
