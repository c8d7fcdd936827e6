/*
 * Scanner fragment that sends QR codes to its host activity and leaves every other barcode format
 * to the parent scanner's handling.
 */
package br.com.caldavex.android.socialpartner.util.scan

import android.content.Context

import br.com.caldavex.payment.scan.FullBarcodeScannerFragment

import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeResult

class ScanCodeFragment : FullBarcodeScannerFragment() {

    private var mQrCodeListener: QrCodeScannerListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing at attach means mQrCodeListener is already set whenever handleResult runs while
        // attached.
        if (context !is QrCodeScannerListener)
            throw RuntimeException("$context must implement QrCodeScannerListener")
        else
            mQrCodeListener = context
    }

    override fun handleResult(result: BarcodeResult) {
        if (result.barcodeFormat == BarcodeFormat.QR_CODE) {
            // Passes only the raw decoded text onward.
            mQrCodeListener?.onQrCodeRead(result.text)
        } else {
            super.handleResult(result)
        }
    }
}
