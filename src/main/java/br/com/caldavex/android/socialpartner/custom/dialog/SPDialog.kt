/*
 * A reusable modal dialog fragment that shows an optional image, title, HTML-formatted message and
 * up to two buttons, configured through fragment arguments. setBuilderParams copies an
 * SPDialogBuilder's values into the arguments Bundle and keeps the click listeners, message and
 * error type directly in fields. When the view is created, initFromArguments reads the arguments
 * back and setUpViews fills and shows or hides each view. Every click goes through one shared
 * listener to onViewClicked, which cancels the dialog and then calls the matching listener with a
 * Bundle from an overridable data hook. Listeners and errorType are not written to the arguments,
 * so a recreated instance does not get them back from there.
 */
package br.com.caldavex.android.socialpartner.custom.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.giba.request.auth.FatalAuthFailureError

import com.google.android.material.textfield.TextInputEditText

/**
 * Subclasses extend it by overriding initFromArguments, setUpViews and the click and data hooks.
 * The layout must contain close_button, dialog_title, dialog_message, image and buttons_container,
 * because setUpViews dereferences each lookup with !!.
 */
open class SPDialog : DialogFragment() {

    protected var imageResId: Int? = null

    protected var title: CharSequence? = null

    /**
     * Set both by setBuilderParams and again from the arguments in initFromArguments, so the two
     * sources normally agree.
     */
    var message: String? = null

    /**
     * Assigned only in setBuilderParams and read only by isFatalAuthError.
     */
    protected var errorType: String? = null

    protected var positiveText: CharSequence? = null

    protected var negativeText: CharSequence? = null

    /**
     * Nullable, but initFromArguments always assigns it, defaulting to true, before onViewCreated
     * and setUpViews read it with !!.
     */
    protected var cancelable: Boolean? = null

    /**
     * Only LinearLayout.HORIZONTAL selects the horizontal button layout; null or any other value
     * gives the vertical one.
     */
    protected var buttonsOrientation: Int? = null

    protected var positiveTextColor: Int? = null

    protected var negativeTextColor: Int? = null

    protected var positiveClickListener: SPDialogClickListener? = null

    protected var negativeClickListener: SPDialogClickListener? = null

    protected var positiveButton: AppCompatButton? = null

    protected var negativeButton: AppCompatButton? = null

    /**
     * Filled when the inflated layout has a view with id input; it takes focus and forces the soft
     * keyboard open.
     */
    protected var inputFocus: TextInputEditText? = null

    /**
     * One listener shared by the close, positive and negative buttons; onViewClicked tells them
     * apart by view id.
     */
    var clickListener: View.OnClickListener =
        View.OnClickListener { view -> onViewClicked(view) }


    companion object {
        /**
         * Tag used by the one-argument show overload.
         */
        val DIALOG_TAG = "dialog_tag"

        protected val ARG_TITLE = "ARG_TITLE"
        protected val ARG_MESSAGE = "ARG_MESSAGE"
        protected val ARG_IMAGE_RES_ID = "ARG_IMAGE_RES_ID"
        protected val ARG_CANCELABLE = "ARG_CANCELABLE"
        protected val ARG_POSITIVE_TEXT = "ARG_POSITIVE_TEXT"
        protected val ARG_NEGATIVE_TEXT = "ARG_NEGATIVE_TEXT"
        protected val ARG_BUTTONS_ORIENTATION = "ARG_BUTTONS_ORIENTATION"
        protected val ARG_POSITIVE_TEXT_COLOR = "ARG_POSITIVE_TEXT_COLOR"
        protected val ARG_NEGATIVE_TEXT_COLOR = "ARG_NEGATIVE_TEXT_COLOR"
    }

    /**
     * Must run before show, since initFromArguments throws when arguments are missing. Optional
     * ints are stored only when non-null, so containsKey later tells "unset" apart from a real
     * value. Strings are read back with getCharSequence, which works because String is a
     * CharSequence.
     */
    open fun setBuilderParams(builder: SPDialogBuilder): Bundle {
        val args = Bundle()

        args.putString(ARG_TITLE, builder.title)
        args.putString(ARG_MESSAGE, builder.message)

        args.putString(ARG_POSITIVE_TEXT, builder.positiveText)
        args.putString(ARG_NEGATIVE_TEXT, builder.negativeText)

        args.putBoolean(ARG_CANCELABLE, builder.cancelable)
        if (builder.imageResId != null)
            args.putInt(ARG_IMAGE_RES_ID, builder.imageResId!!)

        if (builder.buttonsOrientation != null) {
            args.putInt(ARG_BUTTONS_ORIENTATION, builder.buttonsOrientation!!)
        }

        if (builder.positiveTextColor != null) {
            args.putInt(ARG_POSITIVE_TEXT_COLOR, builder.positiveTextColor!!)
        }
        if (builder.negativeTextColor != null) {
            args.putInt(ARG_NEGATIVE_TEXT_COLOR, builder.negativeTextColor!!)
        }

        // Fragment arguments are set here, so this call belongs before the fragment is added to a
        // manager.
        arguments = args

        // These fields stay in memory only; nothing puts them into the Bundle.
        positiveClickListener = builder.positiveClickListener
        negativeClickListener = builder.negativeClickListener
        message = builder.message
        errorType = builder.errorType

        return args
    }

    /**
     * No title bar and a transparent window background, so only the layout's own drawing is
     * visible. setUpViews looks up views in the fragment view returned by onCreateView, not in
     * this separately inflated copy.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val contentView =
            LayoutInflater.from(context).inflate(R.layout.sp_dialog_social_partner, null, false)

        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(contentView)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sp_dialog_social_partner, container, false)
    }

    /**
     * The order matters: the fields must be read from the arguments before setUpViews uses them,
     * and isCancelable goes through the setCancelable override, which also updates the dialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initFromArguments()
        setUpViews(view)
        isCancelable = cancelable!!
    }

    /**
     * Nothing is shown if the manager is already destroyed. commitAllowingStateLoss avoids an
     * exception when showing after state was saved, at the cost that the transaction may not
     * survive a restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!manager.isDestroyed) {
            val transaction = manager.beginTransaction().add(this, tag)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Besides the fragment flag, this also controls back-press cancelling and outside-touch
     * cancelling on the dialog itself.
     */
    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        dialog?.setCanceledOnTouchOutside(cancelable)
        dialog?.setCancelable(cancelable)
    }

    fun show(manager: FragmentManager) = show(manager, DIALOG_TAG)

    /**
     * Missing keys fall back: cancelable defaults to true and buttonsOrientation to
     * LinearLayout.VERTICAL.
     */
    @Throws(IllegalArgumentException::class)
    protected open fun initFromArguments() {
        val args =
            arguments
                ?: throw IllegalArgumentException("SPDialog instance without arguments! Instantiate by SPDialogBuilder.")

        title = args.getCharSequence(ARG_TITLE, null)
        message = args.getCharSequence(ARG_MESSAGE, null)?.toString()

        if (args.containsKey(ARG_IMAGE_RES_ID)) {
            imageResId = args.getInt(ARG_IMAGE_RES_ID)
        }

        positiveText = args.getCharSequence(ARG_POSITIVE_TEXT, null)
        negativeText = args.getCharSequence(ARG_NEGATIVE_TEXT, null)

        cancelable = args.getBoolean(ARG_CANCELABLE, true)
        buttonsOrientation =
            args.getInt(ARG_BUTTONS_ORIENTATION, LinearLayout.VERTICAL)

        if (args.containsKey(ARG_POSITIVE_TEXT_COLOR)) {
            positiveTextColor = args.getInt(ARG_POSITIVE_TEXT_COLOR)
        }

        if (args.containsKey(ARG_NEGATIVE_TEXT_COLOR)) {
            negativeTextColor = args.getInt(ARG_NEGATIVE_TEXT_COLOR)
        }
    }

    /**
     * Called from onViewCreated with the fragment's own view, so rootView and this.view are the
     * same object here.
     */
    @Suppress("DEPRECATION")
    protected open fun setUpViews(rootView: View) {
        // The close button is hidden when the dialog is not cancelable, and otherwise wired to the
        // shared click listener.
        if (!cancelable!!) {
            this@SPDialog.view?.findViewById<AppCompatImageView>(R.id.close_button)!!.visibility =
                View.GONE
        } else {
            this@SPDialog.view?.findViewById<AppCompatImageView>(R.id.close_button)!!.setOnClickListener(
                clickListener
            )
        }
        // Title
        if (TextUtils.isEmpty(title)) {
            this@SPDialog.view?.findViewById<AppCompatTextView>(R.id.dialog_title)!!.visibility =
                View.GONE
        } else {
            this@SPDialog.view?.findViewById<AppCompatTextView>(R.id.dialog_title)!!.visibility =
                View.VISIBLE
            this@SPDialog.view?.findViewById<AppCompatTextView>(R.id.dialog_title)!!.text = title
        }

        // Message
        if (TextUtils.isEmpty(message)) {
            this@SPDialog.view?.findViewById<AppCompatTextView>(R.id.dialog_message)!!.visibility =
                View.GONE
        } else {
            // Newlines become <br/> because HTML parsing folds plain newlines into spaces; for
            // example "Line A\nLine B" shows on two lines instead of as "Line A Line B".
            val spannedMessage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                        message.toString().replace("\n", "<br/>"),
                    Html.FROM_HTML_MODE_LEGACY
                )
            } else {
                Html.fromHtml(message.toString().replace("\n", "<br/>"))
            }
            this@SPDialog.view?.findViewById<AppCompatTextView>(R.id.dialog_message)!!.text =
                spannedMessage
            this@SPDialog.view?.findViewById<AppCompatTextView>(R.id.dialog_message)!!.visibility =
                View.VISIBLE
        }

        // Image
        if (imageResId == null) {
            this@SPDialog.view?.findViewById<AppCompatImageView>(R.id.image)!!.visibility =
                View.GONE
        } else {
            this@SPDialog.view?.findViewById<AppCompatImageView>(R.id.image)!!.setImageResource(
                imageResId!!
            )
            this@SPDialog.view?.findViewById<AppCompatImageView>(R.id.image)!!.visibility =
                View.VISIBLE
        }

        // Buttons
        if (!TextUtils.isEmpty(positiveText) || !TextUtils.isEmpty(negativeText)) {
            // Buttons are inflated only if at least one label is non-empty. For example,
            // HORIZONTAL (0) picks the horizontal layout, while null or VERTICAL (1) picks the
            // vertical one.
            val layoutId: Int =
                if (buttonsOrientation == null || buttonsOrientation != LinearLayout.HORIZONTAL) {
                    R.layout.sp_content_dialog_buttons_vertical
                } else {
                    R.layout.sp_content_dialog_buttons_horizontal
                }
            // Inflated without a parent, so the layout params are given to addView, which puts the
            // view at index 0.
            val buttonsView: View = layoutInflater.inflate(layoutId, null)
            this@SPDialog.view?.findViewById<FrameLayout>(R.id.buttons_container)!!
                .addView(
                    buttonsView,
                    0,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
        }

        // The safe cast yields null when no view has this id or it is not an AppCompatButton, and
        // then the whole block is skipped.
        positiveButton = rootView.findViewById<View>(R.id.positive_button) as? AppCompatButton
        if (positiveButton != null) {
            positiveButton!!.setOnClickListener(clickListener)
            // A button with an empty label is hidden, so giving only negativeText leaves just the
            // negative button visible.
            if (TextUtils.isEmpty(positiveText)) {
                positiveButton!!.visibility = View.GONE
            } else {
                val spannedPositiveText =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(
                            positiveText.toString(),
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    } else {
                        Html.fromHtml(positiveText.toString())
                    }

                positiveButton!!.text = spannedPositiveText
                positiveButton!!.visibility = View.VISIBLE
            }

            // The custom color is applied even when the button is hidden.
            if (positiveTextColor != null) {
                positiveButton!!.setTextColor(positiveTextColor!!)
            }
        }

        negativeButton = rootView.findViewById<View>(R.id.negative_button) as? AppCompatButton
        if (negativeButton != null) {
            negativeButton!!.setOnClickListener(clickListener)
            if (TextUtils.isEmpty(negativeText)) {
                negativeButton!!.visibility = View.GONE
            } else {
                val spannedNegativeTextText =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(
                            negativeText.toString(),
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    } else {
                        Html.fromHtml(negativeText.toString())
                    }
                negativeButton!!.text = spannedNegativeTextText
                negativeButton!!.visibility = View.VISIBLE
            }

            if (negativeTextColor != null) {
                negativeButton!!.setTextColor(negativeTextColor!!)
            }
        }

        inputFocus = rootView.findViewById(R.id.input)
        if (inputFocus != null) {
            inputFocus?.requestFocus()
            // SHOW_FORCED makes the keyboard appear without a tap on the field.
            context?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let {
                (it as InputMethodManager?)?.toggleSoftInput(
                    InputMethodManager.SHOW_FORCED,
                    0
                )
            }
        }

    }

    /**
     * Click ids other than these three are ignored.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.positive_button -> {
                onPositiveClicked()
            }
            R.id.negative_button -> {
                onNegativeClicked()
            }
            R.id.close_button -> {
                cancel()
            }
        }
    }

    /**
     * Changes only the field; initFromArguments overwrites it from the arguments when the view is
     * created.
     */
    fun setIsCancelable(cancel: Boolean) {
        cancelable = cancel
    }

    /**
     * A null listener is ignored and the current one stays in place.
     */
    fun setOnPositiveClicked(listener: SPDialogClickListener?) {
        if (listener != null) {
            positiveClickListener = listener
        }
    }

    fun setOnNegativeClicked(listener: SPDialogClickListener?) {
        if (listener != null) {
            negativeClickListener = listener
        }
    }

    /**
     * Base versions return an empty Bundle; subclasses can override them to pass values such as
     * input contents to the listener.
     */
    protected open fun getPositiveData(): Bundle {
        return Bundle()
    }

    protected open fun getNegativeData(): Bundle {
        return Bundle()
    }

    /**
     * The dialog is cancelled and the keyboard hidden before the listener runs.
     */
    protected open fun onPositiveClicked() {
        cancel()
        positiveClickListener?.onClick(getPositiveData())
    }

    protected open fun onNegativeClicked() {
        cancel()
        negativeClickListener?.onClick(getNegativeData())
    }

    /**
     * The keyboard is hidden first, while the dialog still has a focused view. If the dialog is
     * hosted by a parent fragment, it is also removed from that fragment's child manager, and any
     * exception from that removal is ignored. When shown from an activity's manager,
     * parentFragment is null and only dialog.cancel runs.
     */
    fun cancel() {
        hideSoftInputKeyboard(dialog?.currentFocus)
        dialog?.cancel()
        try {
            if (parentFragment != null) {
                parentFragment!!.childFragmentManager.beginTransaction().remove(this).commit()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Compares the stored string with the fully qualified class name of FatalAuthFailureError, so
     * a null errorType yields false.
     */
    fun isFatalAuthError(): Boolean {
        return errorType == FatalAuthFailureError::class.java.name
    }

    /**
     * The JvmName gives the property getter a JVM name that does not clash with the
     * isFatalAuthError function.
     */
    val isFatalAuthError: Boolean @JvmName("isFatalAuthErrorValue") get() = isFatalAuthError()

    /**
     * Does nothing when the fragment is detached from its activity or no view has focus.
     */
    protected fun hideSoftInputKeyboard(view: View?) {
        if (activity != null && view != null) {
            val imm: InputMethodManager =
                activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

}
