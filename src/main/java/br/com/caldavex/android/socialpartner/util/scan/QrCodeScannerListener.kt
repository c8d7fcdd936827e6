/*
 * Callback that receives the decoded text of a scanned QR code.
 */
package br.com.caldavex.android.socialpartner.util.scan

interface QrCodeScannerListener {
    fun onQrCodeRead(content: String)
}
