/*
 * Collects dialog settings through chained setters and turns them into a styled SPDialog fragment.
 * Setters store raw values in nullable fields. The read-only properties resolve those values: a
 * string resource wins over a literal string, and unset values fall back to empty text or true.
 * build creates the dialog through an overridable factory and hands it this builder. The show
 * methods build a fresh dialog on each call and attach it to a FragmentManager.
 */
package br.com.caldavex.android.socialpartner.custom.dialog

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import br.com.caldavex.android.socialpartner.R

open class SPDialogBuilder(protected var context: Context) {

    var mTitleResId: Int? = null
    var mTitle: String? = null
    var mMessageResId: Int? = null
    var mMessage: String? = null
    var mCancelable: Boolean? = null
    var mCancelableOnTouchOutSide: Boolean? = null
    var mPositiveTextResId: Int? = null
    var mPositiveText: String? = null
    var mNegativeTextResId: Int? = null
    var mNegativeText: String? = null
    var errorType: String? = null
    var imageResId: Int? = null
    var positiveClickListener: SPDialogClickListener? = null
    var negativeClickListener: SPDialogClickListener? = null
    /**
     * Stored as given for the dialog to read; no default is applied here.
     */
    var buttonsOrientation: Int? = null
    var positiveTextColor: Int? = null
    var negativeTextColor: Int? = null

    /**
     * A set resource id wins over mTitle. title(String) does not clear mTitleResId, so an id set
     * earlier still decides the title.
     */
    val title: String
        get() = when {
            mTitleResId != null -> context.getString(mTitleResId!!)
            TextUtils.isEmpty(mTitle) -> ""
            else -> mTitle.orEmpty()
        }

    /**
     * Reports 0 rather than null when no title id is set.
     */
    val titleResId: Int?
        get() = mTitleResId ?: 0

    val message: String
        get() = when {
            mMessageResId != null -> context.getString(mMessageResId!!)
            TextUtils.isEmpty(mMessage) -> ""
            else -> mMessage.orEmpty()
        }

    /**
     * An unset value means cancelable; cancelableOnTouchOutside uses the same default.
     */
    val cancelable: Boolean
        get() = mCancelable ?: true

    val cancelableOnTouchOutside: Boolean
        get() = mCancelableOnTouchOutSide ?: true

    val positiveText: String
        get() = when {
            mPositiveTextResId != null -> context.getString(mPositiveTextResId!!)
            TextUtils.isEmpty(mPositiveText) -> ""
            else -> mPositiveText.orEmpty()
        }

    val negativeText: String
        get() = when {
            mNegativeTextResId != null -> context.getString(mNegativeTextResId!!)
            TextUtils.isEmpty(mNegativeText) -> ""
            else -> mNegativeText.orEmpty()
        }

    fun title(titleRes: Int): SPDialogBuilder {
        mTitleResId = titleRes
        return this
    }

    fun title(title: String): SPDialogBuilder {
        mTitle = title
        return this
    }

    fun errorType(errorType: String): SPDialogBuilder {
        this.errorType = errorType
        return this
    }

    fun message(messageRes: Int): SPDialogBuilder {
        mMessageResId = messageRes
        return this
    }

    fun message(message: String): SPDialogBuilder {
        // Clears the id so the literal text takes effect, since the getter prefers the id.
        mMessageResId = null
        mMessage = message
        return this
    }

    fun positiveText(positiveTextRes: Int): SPDialogBuilder {
        mPositiveTextResId = positiveTextRes
        return this
    }

    fun positiveText(positiveText: String): SPDialogBuilder {
        mPositiveTextResId = null
        mPositiveText = positiveText
        return this
    }

    fun negativeText(negativeTextRes: Int): SPDialogBuilder {
        mNegativeTextResId = negativeTextRes
        return this
    }

    fun negativeText(text: String): SPDialogBuilder {
        mNegativeTextResId = null
        mNegativeText = text
        return this
    }

    fun imageResId(imageResId: Int): SPDialogBuilder {
        this.imageResId = imageResId
        return this
    }

    fun cancelable(cancelable: Boolean): SPDialogBuilder {
        mCancelable = cancelable
        return this
    }

    fun cancelableOnTouchOutside(cancelableOnTouchOutSide: Boolean): SPDialogBuilder {
        mCancelableOnTouchOutSide = cancelableOnTouchOutSide
        return this
    }

    fun onPositiveClick(listener: SPDialogClickListener): SPDialogBuilder {
        positiveClickListener = listener
        return this
    }

    fun onNegativeClick(listener: SPDialogClickListener): SPDialogBuilder {
        negativeClickListener = listener
        return this
    }

    fun buttonsOrientation(orientation: Int): SPDialogBuilder {
        buttonsOrientation = orientation
        return this
    }

    fun positiveTextColor(color: Int): SPDialogBuilder {
        positiveTextColor = color
        return this
    }

    fun negativeTextColor(color: Int): SPDialogBuilder {
        negativeTextColor = color
        return this
    }

    /**
     * Each call creates a new dialog instance bound to this builder's current values.
     */
    fun build(): SPDialog {
        val spDialog = getDialogInstance()

        spDialog.setBuilderParams(this)
        spDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.SPDialog)

        return spDialog
    }

    /**
     * Subclasses override this to supply an SPDialog subclass, which build then configures.
     */
    protected open fun getDialogInstance(): SPDialog =
        SPDialog()

    fun show(manager: FragmentManager) {
        val dialog = build()

        // Uses SPDialog.DIALOG_TAG, the same tag that showIfNeeded defaults to.
        dialog.show(manager, SPDialog.DIALOG_TAG)
    }

    fun show(manager: FragmentManager, tag: String) {
        val dialog = build()

        dialog.show(manager, tag)
    }

    /**
     * Generates a Java overload that uses the default tag.
     */
    @JvmOverloads
    fun showIfNeeded(manager: FragmentManager, tag: String = SPDialog.DIALOG_TAG) {
        if (needsToShow()) {
            show(manager, tag)
        }
    }

    /**
     * Clears only the message and positive-button ids; the title and negative ids stay. The
     * cleared fields then fall back to their literal strings.
     */
    fun clearResId() {
        mMessageResId = null
        mPositiveTextResId = null
    }

    /**
     * Always true, so showIfNeeded always shows the dialog.
     */
    protected fun needsToShow(): Boolean = true
}
