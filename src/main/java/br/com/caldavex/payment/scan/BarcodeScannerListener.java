/*
 * Callbacks that deliver a parsed barcode or report an invalid billet or dealership read.
 */
package br.com.caldavex.payment.scan;

import br.com.caldavex.payment.GeneralBarCodeDTO;

public interface BarcodeScannerListener {
    void onGeneralBarCodeRead(GeneralBarCodeDTO scanData);
    void onInvalidBilletRead();
    void onInvalidDealershipRead();
}
