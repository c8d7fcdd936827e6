/*
 * Shows one or more transfer receipts as rows of a vertical RecyclerView and lets the user share
 * them as a single image. onCreate reads the Serializable extras that the companion intentToShow
 * builders put, and initViews joins the single receipt onto the list and hands that list to
 * ReceiptAdapter, whose onBindViewHolder calls fillReceipt for each row. fillReceipt writes the
 * source (main account or card), at most one target (person, bank account or company), the
 * amounts, the date and the ids. Sharing captures the RecyclerView as a bitmap, saves it through
 * FileUtils and sends it through a FileProvider URI and a chooser, reporting progress and errors
 * to SocialPartner. Leaving the screen reports a PAYMENT SUCCESS result that carries the order.
 */
package br.com.caldavex.android.socialpartner.transactions.receipt

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.databinding.SpActivityReceiptBinding
import br.com.caldavex.android.socialpartner.databinding.SpItemReceiptBinding
import br.com.caldavex.android.socialpartner.model.account.dto.AccountSPBDTO
import br.com.caldavex.android.socialpartner.model.account.enums.SBAccountType
import br.com.caldavex.android.socialpartner.model.card.dto.CardWithReferenceDTO
import br.com.caldavex.android.socialpartner.model.company.dto.CompanyDTO
import br.com.caldavex.android.socialpartner.model.profile.dto.UserProfileDTO
import br.com.caldavex.android.socialpartner.model.transactions.orders.dto.CompanyOrderDTO
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.TransferReceiptDTO
import br.com.caldavex.android.socialpartner.util.CardUtils
import br.com.caldavex.android.socialpartner.util.CurrencyUtils
import br.com.caldavex.android.socialpartner.util.DateValidator
import br.com.caldavex.android.socialpartner.util.FileUtils
import br.com.caldavex.android.socialpartner.util.ScreenshotRecyclerView
import br.com.caldavex.android.socialpartner.webservices.bank.BankImageServices
import br.com.caldavex.android.socialpartner.webservices.company.CompanyServices
import br.com.caldavex.android.socialpartner.webservices.profile.ProfileImageServices

import com.squareup.picasso.Picasso

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import org.joda.time.DateTimeZone

class ReceiptActivity : SPAnimatedToolbarActivity() {

    /**
     * Single receipt from EXTRA_TRANSFER_RECEIPT; initViews appends it to mTransferReceiptList, so
     * it must be read before initViews runs.
     */
    private var mTransferReceipt: TransferReceiptDTO? = null
    /**
     * Card reference that fillReceipt uses to supply the account name, masked card number and card
     * brand when a receipt lacks them; stays null unless the second intentToShow builder was used.
     */
    private var mCardWithReferenceDTO: CardWithReferenceDTO? = null
    /**
     * Order sent back in the onLeaving result; null when the launching intent carried none.
     */
    private var mOrder: CompanyOrderDTO? = null

    /**
     * Backing list of the adapter. It is replaced wholesale when EXTRA_TRANSFER_RECEIPT_LIST is
     * present, and the single receipt is added afterwards, so a list of 2 plus a single receipt
     * gives 3 rows with the single one last.
     */
    private var mTransferReceiptList: ArrayList<TransferReceiptDTO> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: SpActivityReceiptBinding = DataBindingUtil.setContentView(this, R.layout.sp_activity_receipt)
        binding.handler = ReceiptHandler()

        val extras = intent?.extras
        // Each extra is fetched twice, once for the null check and once for the cast; an absent
        // extra leaves the field at its default.
        if (extras?.getSerializable(EXTRA_TRANSFER_RECEIPT) != null) {
            mTransferReceipt = extras.getSerializable(EXTRA_TRANSFER_RECEIPT) as TransferReceiptDTO
        }

        if (extras?.getSerializable(EXTRA_ORDER) != null) {
            mOrder = extras.getSerializable(EXTRA_ORDER) as CompanyOrderDTO
        }

        if (extras?.getSerializable(EXTRA_TRANSFER_RECEIPT_LIST) != null) {
            mTransferReceiptList =
                    extras.getSerializable(EXTRA_TRANSFER_RECEIPT_LIST) as ArrayList<TransferReceiptDTO>
        }

        if (extras?.getSerializable(EXTRA_CARD_WITH_REFERENCE) != null) {
            mCardWithReferenceDTO = extras.getSerializable(EXTRA_CARD_WITH_REFERENCE) as CardWithReferenceDTO
        }

        // The title replaces the layout's text only when present; of the builders, only the third
        // puts EXTRA_RECEIPT_TITLE.
        val receiptTitle = extras?.getString(EXTRA_RECEIPT_TITLE)
        receiptTitle?.let {
            binding.spTitle.text = it
        }

        // Runs last because it reads the fields filled from the extras above.
        initViews()
    }

    override fun onLeaving() {
        super.onLeaving()
        // The status is always SUCCESS for PAYMENT, whether or not a receipt was shared; order may
        // be null.
        SocialPartner.getInstance(this).onClose(SPResult(this, SPFeature.PAYMENT, SPStatus.SUCCESS, order = mOrder))
    }

    override fun getLoadingView(): View? = null

    override fun hasToolbar(): Boolean = true

    private fun initViews() {
        // Appending here rather than in onCreate keeps the single receipt after any receipts from
        // the list extra.
        mTransferReceipt?.let {
            mTransferReceiptList.add(it)
        }

        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL

        // The adapter keeps the same list reference, so later changes to mTransferReceiptList
        // would show only after a notify call.
        findViewById<RecyclerView>(R.id.receipts).adapter = ReceiptAdapter(mTransferReceiptList)
        findViewById<RecyclerView>(R.id.receipts).layoutManager = mLayoutManager
    }

    /**
     * Three steps, each stopping quietly on a null result: capture the list, save the bitmap, send
     * the file; saveToInternalStorage reports its own save failure.
     */
    private fun shareReceipt() {
        val b: Bitmap?
        val path: File?

        val rv = findViewById<RecyclerView>(R.id.receipts)
        // A null bitmap from ScreenshotRecyclerView ends the share with no message to the user.
        b = ScreenshotRecyclerView.getScreenshotFromRecyclerView(rv)

        if (b != null) {
            path = saveToInternalStorage(b)
            if (path != null) {
                shareImage(path)
            }
        }
    }

    private fun loadBitmapFromView(v: View, width: Int, height: Int): Bitmap {
        val b = Bitmap.createBitmap(800, 2000, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)

        c.drawColor(Color.WHITE)
        v.draw(c)

        return b
    }

    private fun saveToInternalStorage(bitmapImage: Bitmap): File? {
        // The stamp has minute precision (pattern ddMMyyyy_HHmm in the default locale), so two
        // shares within the same minute produce the same file name.
        val time = SimpleDateFormat("ddMMyyyy_HHmm").format(Date())

        val fileName = "qrcode_payment_$time.jpg"

        val file = FileUtils.saveToInternalStorage(this, bitmapImage, fileName)

        // On a failed save the error goes both to SocialPartner as an ERROR progress and to the
        // user as a long toast; the null return makes shareReceipt stop.
        if (file == null) {
            SocialPartner.getInstance(this)
                    .onProgress(SPResult(this, SPFeature.PAYMENT, SPStatus.ERROR,
                            messageRes = R.string.sp_receipt_share_error_on_save_image_msg))
            Toast.makeText(applicationContext, R.string.sp_receipt_share_error_on_save_image_msg, Toast.LENGTH_LONG).show()
        }

        return file
    }

    private fun shareImage(file: File) {
        try {
            // The LOG progress is sent before the URI and intent are built, so a later exception
            // reports both LOG and ERROR.
            SocialPartner
                    .getInstance(application)
                    .onProgress(SPResult(
                            this,
                            SPFeature.PAYMENT,
                            SPStatus.LOG,
                            messageRes = R.string.sp_payment_receipt_shared))

            // The authority must match a FileProvider declared for this package and the file must
            // lie in a path it exposes; otherwise getUriForFile throws IllegalArgumentException,
            // which the catch below handles.
            val photoURI = FileProvider
                    .getUriForFile(applicationContext, "$packageName.provider", file)

            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sp_receipt_share))
            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
            startActivity(Intent.createChooser(shareIntent, getString(R.string.sp_receipt_share)))

        } catch (e: Exception) {
            // Any exception from building the URI or starting the chooser ends up here and is
            // shown as a short toast.
            SocialPartner.getInstance(this)
                    .onProgress(SPResult(
                            this,
                            SPFeature.PAYMENT,
                            SPStatus.ERROR,
                            messageRes = R.string.sp_receipt_share_error_on_share_image_msg))
            Toast.makeText(applicationContext, R.string.sp_receipt_share_error_on_share_image_msg, Toast.LENGTH_SHORT).show()
        }

    }

    private fun saveBitmapOnFileAsJPEG(src: Bitmap, filePath: String, quality: Int): Boolean {
        var out: FileOutputStream? = null
        var ret = false
        try {
            out = FileOutputStream(filePath)
            src.compress(Bitmap.CompressFormat.JPEG, quality, out)
            ret = true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (out != null) {
                try {
                    out.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
        return ret
    }

    /**
     * Inner class so that binding can call the activity's fillReceipt and resources.
     */
    inner class ReceiptAdapter(var mList: List<TransferReceiptDTO>) : RecyclerView.Adapter<ReceiptViewHolder>() {

        override fun onCreateViewHolder(vg: ViewGroup, viewType: Int): ReceiptViewHolder {
            val binding = SpItemReceiptBinding.inflate(LayoutInflater.from(applicationContext), vg, false)
            return ReceiptViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        /**
         * The ViewGroup returned by fillReceipt is not used here.
         */
        override fun onBindViewHolder(vh: ReceiptViewHolder, position: Int) {
            fillReceipt(vh, mList, position)
        }
    }

    inner class ReceiptViewHolder(var binding: SpItemReceiptBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Set as the data-binding handler in onCreate; onShareClicked starts the capture-save-send
     * chain.
     */
    inner class ReceiptHandler {
        fun onShareClicked() {
            shareReceipt()
        }
    }

    // - Rendering

    fun fillReceipt(vh: ReceiptViewHolder, mList: List<TransferReceiptDTO>, position: Int): ViewGroup {
        // The source block has two branches: a MAIN account shows the signed-in user's profile
        // thumbnail and account name with the description hidden, while any other account type
        // shows the card brand icon, the account name and the last card digits.
        val transferReceiptDTO = mList[position]
        var sourceTitle: String

        if (transferReceiptDTO.sbAccountType == SBAccountType.MAIN) {
            val userId = SPAccountAuthenticator.getUserId(this)
            val urlPhoto = ProfileImageServices.getThumbnailSbAccount(this, userId)
            // The thumbnail is loaded only when the service returns a URL, with the avatar
            // drawable as placeholder and error image.
            urlPhoto?.let { loadLogo(vh.binding.sourcePhoto, it, R.drawable.sp_avatar) }

            // Falls back to the digital-account string when there is no card reference or it has
            // no account name.
            val accountName = mCardWithReferenceDTO?.account?.accountName ?: getString(R.string.sp_digital_account)
            vh.binding.sourceName.text = accountName

            sourceTitle = getString(R.string.sp_account).plus(" ").plus(getString(R.string.sp_partner_name))
            vh.binding.sourceDescription.visibility = View.GONE

        } else {
            // The missing values are written into the DTO itself, so rebinding the same item skips
            // these lookups.
            if (transferReceiptDTO.maskedCardNumber == null) {
                transferReceiptDTO.maskedCardNumber = mCardWithReferenceDTO?.card?.maskedCard ?: ""
            }

            // A receipt with no brand and no card brand in the reference throws
            // NullPointerException here and aborts the bind.
            if (transferReceiptDTO.cardBrand == null) {
                transferReceiptDTO.cardBrand =
                        mCardWithReferenceDTO?.card?.brand
                                ?: throw NullPointerException()
            }

            val lastDigits = CardUtils.lastDigitsNumber(transferReceiptDTO.maskedCardNumber)
            val cardDigits = getString(R.string.sp_cards_last_digits, lastDigits)

            // The non-null assertion holds because the block above either set cardBrand or threw.
            val cardBrandDrawable = AppCompatResources.getDrawable(applicationContext, transferReceiptDTO.cardBrand!!.circleImageResId)


            vh.binding.sourcePhoto.setImageDrawable(cardBrandDrawable)

            vh.binding.sourceName.text = transferReceiptDTO.sbAccountName
            vh.binding.sourceDescription.text = cardDigits
            vh.binding.sourceDescription.visibility = View.VISIBLE
        }

        // Only one target is shown, in the priority person, then bank account, then company. With
        // none of them, the target views are left empty.
        Picasso.get().cancelRequest(vh.binding.companyLogo)
        // Target views are cleared before filling because a recycled holder may still show the
        // previous row's target.
        vh.binding.companyLogo.setImageDrawable(null)
        vh.binding.companyTradingName.text = ""
        vh.binding.companyName.text = ""
        vh.binding.companyFederalId.text = ""
        if (transferReceiptDTO.person != null) {
            personTargetValues(vh.binding, transferReceiptDTO.person!!)

        } else if (transferReceiptDTO.bankInfo != null) {
            bankInfoTargetValues(vh.binding, transferReceiptDTO.bankInfo!!)

        } else if (transferReceiptDTO.company != null) {
            companyTargetValues(vh.binding, transferReceiptDTO.company!!)
        }

        vh.binding.receiptLogo.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.sp_logo))
        // The amount is formatted with the receipt's own currency code, as are the discount and
        // amount paid below.
        vh.binding.amount.text = CurrencyUtils.formatValue(transferReceiptDTO.currencyCode, transferReceiptDTO.amount)

        // All optional sections are hidden first and then shown one by one, so with a discount set
        // and amountPaid null, only the discount row and its divider appear.
        vh.binding.viewContainerDiscount.visibility = View.GONE
        vh.binding.dividerDiscount.visibility = View.GONE
        vh.binding.viewContainerTotalAmount.visibility = View.GONE
        vh.binding.dividerTotalAmount.visibility = View.GONE
        vh.binding.viewContainerSummary.visibility = View.GONE
        vh.binding.dividerSummary.visibility = View.GONE
        transferReceiptDTO.discount?.let { discount ->
            vh.binding.viewContainerDiscount.visibility = View.VISIBLE
            vh.binding.dividerDiscount.visibility = View.VISIBLE
            vh.binding.discount.text = CurrencyUtils.formatValue(transferReceiptDTO.currencyCode, discount)
        }

        transferReceiptDTO.amountPaid?.let { amountPaid ->
            vh.binding.viewContainerTotalAmount.visibility = View.VISIBLE
            vh.binding.dividerTotalAmount.visibility = View.VISIBLE
            vh.binding.totalAmount.text = CurrencyUtils.formatValue(transferReceiptDTO.currencyCode, amountPaid)
        }

        transferReceiptDTO.summary?.let { summary ->
            if (summary.isNotBlank()) {
                vh.binding.viewContainerSummary.visibility = View.VISIBLE
                vh.binding.dividerSummary.visibility = View.VISIBLE
                vh.binding.summary.text = transferReceiptDTO.summary
            }
        }

        // The transaction date is converted to the device's default zone before formatting, so the
        // shown time follows the phone's zone setting.
        val receiptDate = transferReceiptDTO.transactionDate.toDateTime(DateTimeZone.getDefault())

        val dateStr = DateValidator.dateTimeToStringDate(receiptDate, DateValidator.DATE_PATTERN_DD_MM_YYYY)
        val timeStr = DateValidator.dateTimeToStringDate(receiptDate, DateValidator.DATE_PATTERN_HH_MM)
        // The date and time are joined by a fixed Portuguese connector word that is not taken from
        // string resources.
        vh.binding.date.text = "$dateStr às $timeStr"

        vh.binding.transactionId.text = transferReceiptDTO.transactionId

        vh.binding.receiptId.text = transferReceiptDTO.transactionHash

        // Returns the content container of the row; the adapter ignores this value.
        return vh.binding.receiptContentContainer
    }

    /**
     * The person's name goes into the trading-name view and the company name view stays empty; the
     * federal id line appears only when federalId is non-null, yet it shows maskFederalId.
     */
    private fun personTargetValues(binding: SpItemReceiptBinding, person: UserProfileDTO) {
        binding.companyTradingName.text = person.fullName

        person.federalId?.let { federalId ->
            binding.companyFederalId.text = getString(R.string.sp_federal_id) + ": " + person.maskFederalId
        }
    }

    private fun bankInfoTargetValues(binding: SpItemReceiptBinding, bankInfo: AccountSPBDTO) {
        // A missing bank code is passed on as an empty string; loadLogo's error placeholder covers
        // a thumbnail that fails to load.
        val bankImg = BankImageServices.getBankThumb(this, bankInfo.bankCode ?: "")
        loadLogo(binding.companyLogo, bankImg)
        binding.companyTradingName.text = bankInfo.bankName
        binding.companyName.text = bankInfo.bankName

        // The label is chosen by string length alone: exactly 11 characters gets the sp_federal_id
        // label, any other length, such as 14, gets the company label.
        val label = if (bankInfo.federalId.length == 11) {
            getString(R.string.sp_federal_id)
        } else {
            getString(R.string.sp_company_federal_id)
        }

        binding.companyFederalId.text = "$label: ${ bankInfo.getMaskFederalId()}"
    }

    private fun companyTargetValues(binding: SpItemReceiptBinding, company: CompanyDTO) {
        // The logo URL is built from the company id, and the reference name is shown with an "@"
        // prefix.
        val companyImg = CompanyServices.mountCompanyPhotoUrl(applicationContext, company.companyId)
        loadLogo(binding.companyLogo, companyImg)

        binding.companyTradingName.text = company.tradingName
        binding.companyName.text = "@".plus(company.companyReferenceName)
        binding.companyFederalId.text = getString(R.string.sp_company_federal_id) + ": " + company.getMaskFederalId()
    }

    /**
     * The placeholder shows while loading and again on error; fit() waits until the ImageView has
     * been measured before resizing and cropping to its bounds.
     */
    private fun loadLogo(imageView: ImageView, logoUrl: String, placeHolderId: Int = R.drawable.sp_ic_empty_company) {
        Picasso.get()
                .load(logoUrl)
                .placeholder(placeHolderId)
                .fit()
                .centerCrop()
                .error(placeHolderId)
                .into(imageView)
    }

    /**
     * Extra keys shared by the intentToShow builders and onCreate; changing one breaks the
     * pairing.
     */
    companion object {
        const val EXTRA_TRANSFER_RECEIPT = "EXTRA_TRANSFER_RECEIPT"
        const val EXTRA_TRANSFER_RECEIPT_LIST = "EXTRA_TRANSFER_RECEIPT_LIST"
        const val EXTRA_ORDER = "EXTRA_ORDER"
        const val EXTRA_CARD_WITH_REFERENCE = "EXTRA_CARD_WITH_REFERENCE"
        const val EXTRA_RECEIPT_TITLE = "EXTRA_RECEIPT_TITLE"

        /**
         * Single receipt plus an optional order; FLAG_ACTIVITY_NEW_TASK lets a non-Activity
         * context start it.
         */
        fun intentToShow(context: Context, receipt: TransferReceiptDTO, order: CompanyOrderDTO?): Intent {
            val intent = Intent(context, ReceiptActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            intent.putExtra(EXTRA_TRANSFER_RECEIPT, receipt)
            intent.putExtra(EXTRA_ORDER, order)

            return intent
        }

        /**
         * Receipt list plus the card reference fillReceipt needs for card receipts missing a
         * number or brand, and an optional order; also sets NEW_TASK.
         */
        fun intentToShow(
            context: Context,
            receipt: ArrayList<TransferReceiptDTO>,
            cardWithReferenceDTO: CardWithReferenceDTO?,
            order: CompanyOrderDTO?
        ): Intent {
            val intent = Intent(context, ReceiptActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            intent.putExtra(EXTRA_TRANSFER_RECEIPT_LIST, receipt)
            intent.putExtra(EXTRA_CARD_WITH_REFERENCE, cardWithReferenceDTO)
            intent.putExtra(EXTRA_ORDER, order)

            return intent
        }

        /**
         * Receipt list plus an optional title, with no order, so onLeaving reports a null order;
         * no NEW_TASK flag is set, so a non-Activity caller must add one.
         */
        fun intentToShow(context: Context, receipt: ArrayList<TransferReceiptDTO>, titleView: String? = null): Intent {
            val intent = Intent(context, ReceiptActivity::class.java)

            intent.putExtra(EXTRA_RECEIPT_TITLE, titleView)
            intent.putExtra(EXTRA_TRANSFER_RECEIPT_LIST, receipt)

            return intent
        }
    }
}
