/*
 * Base screen for entering a six-character confirmation code; subclasses supply the check and
 * resend service calls and the delivery methods. onCreateView inflates the bound layout, attaches
 * the resend handler and installs a watcher that submits the code once six characters are typed.
 * onResume fills in the message and the method list and starts a 60-second countdown that keeps
 * the resend link hidden until it ends. The timer is cancelled in onDestroyView, and onDestroy
 * calls cancelAll on the Giba instance with this fragment.
 */
package br.com.caldavex.android.socialpartner.auth.confirm

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.custom.SPFlowFragment
import br.com.caldavex.android.socialpartner.databinding.SpFragmentConfirmationCodeBinding
import br.com.caldavex.giba.Giba

@Suppress("PrivatePropertyName")
abstract class ConfirmationCodeFragment : SPFlowFragment(){
    /**
     * Input length at which the watcher submits the code.
     */
    private val MAX_CODE_LENGTH = 6

    private lateinit var mBinding: SpFragmentConfirmationCodeBinding

    /**
     * Shared by initWaitingCount, which replaces it, and onDestroyView, which stops it.
     */
    private var mCountDownTimer: CountDownTimer? = null

    override fun getContentDataBinding(): ViewDataBinding {
        return mBinding
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        restoreState(savedInstanceState)

        mBinding = SpFragmentConfirmationCodeBinding.inflate(inflater,  container, false)
        // The handler exposes onResendCodeClicked to the layout's data binding.
        mBinding.setHandler(ConfirmationCodeHandler())

        initViews()

        return mBinding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        if(isAdded){
            // The keys fill the message's format placeholder, joined with " ou ". For example,
            // keys "SMS" and "E-mail" give "SMS ou E-mail", and the values are listed one per line
            // below it.
            val methods = getConfirmationCodeMethods().keys.joinToString(" ou ")
            mBinding.message.text = String.format(mBinding.message.text.toString(), methods)
            mBinding.validationMethods.text = getConfirmationCodeMethods().values.joinToString("\n")

            initWaitingCount()
        }
    }

    override fun onDestroyView() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        Giba.getInstance().cancelAll(this)
        super.onDestroy()
    }

    /// Abstract region

    protected abstract fun checkConfirmCodeService(confirmCode: String)
    protected abstract fun resendConfirmCodeService()

    /**
     * Keys name the delivery methods in the message; values are shown as the detail list.
     */
    protected abstract fun getConfirmationCodeMethods() : Map<String, String?>

    /// Private region

    @SuppressLint("SetTextI18n")
    private fun initViews(){
        mBinding.resendText.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        mBinding.inputCode.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(code: Editable) {

                // Submission fires only at exactly six characters. Clearing the field afterwards
                // re-enters this method with length 0, which does nothing.
                if(code.length == MAX_CODE_LENGTH){
                    if(validateCode()){
                        hideSoftInputKeyboard()

                        checkConfirmCodeService(code.toString())
                        mBinding.inputCode.text?.clear()
                    }
                }
            }

        })
    }

    @SuppressLint("SetTextI18n")
    fun initWaitingCount(){
        mBinding.countText.visibility = View.VISIBLE
        mBinding.resendText.visibility = View.GONE

        // Cancelling first stops a second resume from leaving two timers writing to the same
        // views.
        mCountDownTimer?.cancel()
        mCountDownTimer = object : CountDownTimer(60000, 1000){
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // A tick at 60000 ms gives 60 s and shows "01:00"; at 59000 ms it shows "00:59".
                val seconds = (millisUntilFinished / 1000)
                var minutes = (seconds / 60)
                val secondsLeft = (seconds % 60)

                mBinding.countText.text = "${minutes.toString().padStart(2, '0')}:${secondsLeft.toString().padStart(2, '0')}"
            }

            // The resend link appears only once the full minute has run out.
            override fun onFinish() {
                mBinding.countText.visibility = View.GONE
                mBinding.resendText.visibility = View.VISIBLE
            }

        }.start()
    }

    private fun validateCode() : Boolean{

        var valid = true
        var focusView : View? = null

        // Only blank input is rejected, after trimming. Six spaces, for instance, show the error
        // and move focus back to the field.
        if(TextUtils.isEmpty(mBinding.inputCode.text.toString().trim())){
            focusView = mBinding.inputCode
            mBinding.inputLayoutCode.error = getString(R.string.sp_error_msg_invalid_code)
            valid = false
        }else{
            mBinding.inputLayoutCode.error = null
            mBinding.inputLayoutCode.isErrorEnabled = false
        }

        if(!valid){
            if (focusView != null) {
                requestFocus(focusView)
            }
        }

        return valid
    }

    /**
     * The old input is cleared before the new code is requested; the countdown is not restarted
     * here.
     */
    private fun resendEmail(){
        mBinding.inputCode.text?.clear()
        resendConfirmCodeService()
    }

    /// Sub classes region

    inner class ConfirmationCodeHandler{
        fun onResendCodeClicked(){
            resendEmail()
        }
    }
}
