/*
 * Hosts a code-scanning screen that turns a QR code it reads into the start of a payment.
 * intentToShow packs the account id and receipt flag as extras. onCreate reads them back,
 * registers on the default EventBus and reports the payment feature as opened. A fragment calls
 * onQrCodeRead, which shows the loading view, logs progress and hands the content to URLResolver.
 * An EventBusAction.FINISH event later closes the screen, and the other barcode callbacks do
 * nothing.
 */
package br.com.caldavex.android.socialpartner.util.scan

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.databinding.SpActivityQrcodeScannerBinding
import br.com.caldavex.android.socialpartner.model.util.enums.EventBusAction
import br.com.caldavex.android.socialpartner.util.URLResolver
import br.com.caldavex.payment.GeneralBarCodeDTO
import br.com.caldavex.payment.scan.BarcodeScannerListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ScanCodeActivity : AppCompatActivity(), BarcodeScannerListener, QrCodeScannerListener {

    companion object {
        const val EXTRA_SHOW_RECEIPT = "EXTRA_SHOW_RECEIPT"
        const val EXTRA_ACCOUNT_ID = "EXTRA_ACCOUNT_ID"

        fun intentToShow(context: Context, accountId: Long, showReceipt: Boolean): Intent = Intent(context, ScanCodeActivity::class.java).apply {
            // NEW_TASK lets a context that is not an Activity start this screen.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(EXTRA_SHOW_RECEIPT, showReceipt)
            putExtra(EXTRA_ACCOUNT_ID, accountId)
        }
    }

    lateinit var mBinding: SpActivityQrcodeScannerBinding

    var mAccountId: Long? = null
    var mShowReceipt: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.sp_activity_qrcode_scanner)

        // getLong gives 0 when this extra is absent, so the value is null only when the intent
        // carries no extras at all.
        mAccountId = intent?.extras?.getLong(EXTRA_ACCOUNT_ID)
        mShowReceipt = intent?.extras?.getBoolean(EXTRA_SHOW_RECEIPT) ?: true

        // Pairs with unregister in onDestroy; without this registration the FINISH event would
        // never reach getEvent.
        EventBus.getDefault().register(this)

        SocialPartner.getInstance(this).onOpen(this, SPFeature.PAYMENT)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.statusBarColor = ContextCompat.getColor(applicationContext, R.color.sp_status_bar_color)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Reports leaving the payment feature before the default back handling closes the screen.
        SocialPartner.getInstance(this).onLeaving(this, SPFeature.PAYMENT)
        super.onBackPressed()
    }

    override fun onQrCodeRead(content: String) {
        showLoading()
        SocialPartner.getInstance(this).onProgress(SPResult(this, SPFeature.PAYMENT, SPStatus.LOG, R.string.sp_qr_code_read))
        // mAccountId must be non-null here. The loading view stays visible until hideLoading is
        // called or the screen finishes.
        URLResolver.startQrCodePayment(this, mAccountId!!, mShowReceipt, content)
    }

    override fun onGeneralBarCodeRead(barCode: GeneralBarCodeDTO) {}

    override fun onInvalidBilletRead() {}

    override fun onInvalidDealershipRead() {}

    fun showLoading() {
        mBinding.loading.visibility = View.VISIBLE
    }

    fun hideLoading() {
        mBinding.loading.visibility = View.GONE
    }

    /**
     * EventBus calls this on the posting thread for every EventBusAction; only FINISH has an
     * effect.
     */
    @Subscribe
    fun getEvent(event: EventBusAction) {
        when (event) {
            EventBusAction.FINISH -> finish()
            else -> {}
        }
    }

}
