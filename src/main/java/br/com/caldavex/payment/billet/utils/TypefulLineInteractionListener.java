package br.com.caldavex.payment.billet.utils;

import android.content.Intent;

import br.com.caldavex.payment.billet.BilletDTO;

/***
 * Interface to be implemented by the host of the TypefulLineFragment
 */
public interface TypefulLineInteractionListener {

    /***
     * Called with the payment slip read by the scanner, so the BilletDTO object can be used as desired
     * @param billetDTO Filled Object, or null when nothing was read
     */
    void onBarcodeRead(BilletDTO billetDTO);

    /***This method will be called by TypefulLineFragment when the user wants to read the barcode with the scanner
     * @return Intent
     */
    Intent getScannerActivityIntent();

}
