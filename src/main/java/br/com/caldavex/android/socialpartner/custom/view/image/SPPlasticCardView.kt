package br.com.caldavex.android.socialpartner.custom.view.image

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.databinding.SpPlasticCardViewBinding

import kotlin.math.roundToInt

class SPPlasticCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val BACKGROUND_DEFAULT_IMAGE = R.drawable.sp_bg_card
    private val TEXT_DEFAULT_COLOR = R.color.sp_slate_grey
    private val TEXT_DEFAULT_SIZE = resources.getDimension(R.dimen.sp_small_font_size)
    private val MARGIN_DEFAULT_BOTTOM = resources.getDimension(R.dimen.mini_margin)

    private val RADIUS = 7f
    private val DX = 2f
    private val DY = 2F

    private lateinit var view: SpPlasticCardViewBinding

    private var mMaskResId: Int = 0
    private var mBrandResId: Int = 0
    private var mCvvTextColor: Int = 0
    private var mNumberTextColor: Int = 0
    private var mValidThruTextColor: Int = 0
    private var mHolderNameTextColor: Int = 0
    private var mTextShadow: Boolean = false
    private var mCvvTextSize: Float = 0f
    private var mNumberTextSize: Float = 0f
    private var mValidThruTextSize: Float = 0f
    private var mHolderNameTextSize: Float = 0f
    private var mCvv: String? = null
    private var mCvvHint: String? = null
    private var mNumber: String? = null
    private var mNumberHint: String? = null
    private var mValidThru: String? = null
    private var mValidThruHint: String? = null
    private var mHolderName: String? = null
    private var mHolderNameHint: String? = null
    private var mMaskWidth: Int = 0
    private var mMaskHeight: Int = 0
    private var mBrandHeight: Int = 0
    private var mMarginBottom: Float = 0f

    init {
        view = SpPlasticCardViewBinding.inflate(LayoutInflater.from(context), this, true)
        attrs?.let {

            val a =
                context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.SPCardView,
                    0, 0
                )
            try {
                mMaskResId = a.getResourceId(R.styleable.SPCardView_spMask, BACKGROUND_DEFAULT_IMAGE)
                mBrandResId = a.getResourceId(R.styleable.SPCardView_spBrand, 0)
                mCvvTextColor = a.getResourceId(R.styleable.SPCardView_spCvvTextColor, TEXT_DEFAULT_COLOR)
                mNumberTextColor = a.getResourceId(R.styleable.SPCardView_spNumberTextColor, TEXT_DEFAULT_COLOR)
                mValidThruTextColor = a.getResourceId(R.styleable.SPCardView_spValidThruTextColor, TEXT_DEFAULT_COLOR)
                mHolderNameTextColor = a.getResourceId(R.styleable.SPCardView_spHolderNameTextColor, TEXT_DEFAULT_COLOR)
                mTextShadow = a.getBoolean(R.styleable.SPCardView_spTextShadow, false)
                mCvvTextSize = a.getDimension(R.styleable.SPCardView_spCvvTextSize, TEXT_DEFAULT_SIZE)
                mNumberTextSize = a.getDimension(R.styleable.SPCardView_spNumberTextSize, TEXT_DEFAULT_SIZE)
                mValidThruTextSize = a.getDimension(R.styleable.SPCardView_spValidThruTextSize, TEXT_DEFAULT_SIZE)
                mHolderNameTextSize = a.getDimension(R.styleable.SPCardView_spHolderNameTextSize, TEXT_DEFAULT_SIZE)
                mCvv = a.getString(R.styleable.SPCardView_spCvv)
                mCvvHint = a.getString(R.styleable.SPCardView_spCvvHint)
                mNumber = a.getString(R.styleable.SPCardView_spNumber)
                mNumberHint = a.getString(R.styleable.SPCardView_spNumberHint)
                mValidThru = a.getString(R.styleable.SPCardView_spValidThru)
                mValidThruHint = a.getString(R.styleable.SPCardView_spValidThruHint)
                mHolderName = a.getString(R.styleable.SPCardView_spHolderName)
                mHolderNameHint = a.getString(R.styleable.SPCardView_spHolderNameHint)
                mMaskWidth = a.getInteger(R.styleable.SPCardView_spMaskWidth, 0)
                mMaskHeight = a.getInteger(R.styleable.SPCardView_spMaskHeight, 0)
                mBrandHeight = a.getInteger(R.styleable.SPCardView_spBrandHeight, 0)
                mMarginBottom = a.getDimension(R.styleable.SPCardView_spMarginBottom, MARGIN_DEFAULT_BOTTOM)
                setUpView()
            } catch (e: Exception){
            } finally {
                a.recycle()
            }
        }
    }

    private fun setUpView() {
        setMask(mMaskResId)
        setBrand(mBrandResId)
        setCvvTextColor(mCvvTextColor)
        setNumberTextColor(mNumberTextColor)
        setValidThruTextColor(mValidThruTextColor)
        setHolderNameTextColor(mHolderNameTextColor)

        setCvvTextSize(mCvvTextSize)
        setNumberTextSize(mNumberTextSize)
        setValidThruTextSize(mValidThruTextSize)
        setHolderNameTextSize(mHolderNameTextSize)

        setCvv(mCvv)
        setCvvHint(mCvvHint)
        setNumber(mNumber)
        setNumberHint(mNumberHint)
        setValidThru(mValidThru)
        setValidThruHint(mValidThruHint)
        setHolderName(mHolderName)
        setHolderNameHint(mHolderNameHint)

        setMargin()
    }

    private fun dpToPx(dp: Int): Int {
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    fun setMask(maskResId: Int) {
        view.mask.setImageResource(maskResId)
        if(mMaskWidth > 0 && mMaskHeight > 0) {
            val widthInPixels = dpToPx(mMaskWidth)
            val heightInPixels = dpToPx(mMaskHeight)

            view.mask.layoutParams.width = widthInPixels
            view.mask.layoutParams.height = heightInPixels
        }
    }

    fun setBrand(brandResId: Int) {
        view.brand.setImageResource(brandResId)

        if(mBrandHeight > 0) {
            val heightInPixels = dpToPx(mBrandHeight)
            view.brand.layoutParams.height = heightInPixels
        }
    }

    fun setCvv(cvv: String?) {
        when {
            cvv.isNullOrEmpty() -> view.cvvContainer.visibility = View.INVISIBLE
            else -> {
                view.cvvContainer.visibility = View.VISIBLE
                view.cvv.text = cvv
            }
        }
    }

    fun setCvvHint(cvvHint: String?) {
        when {
            cvvHint.isNullOrEmpty() -> return
            else -> {
                view.cvv.hint = cvvHint
            }
        }
    }

    fun setNumber(number: String?) {
        view.number.text = number
    }

    fun setNumberHint(numberHint: String?) {
        when {
            numberHint.isNullOrEmpty() -> return
            else -> {
                view.number.hint = numberHint
            }
        }
    }

    fun setValidThru(validThru: String?) {
        when {
            validThru.isNullOrEmpty() -> view.validThru.visibility = View.INVISIBLE
            else -> {
                view.validThru.visibility = View.VISIBLE
                view.validThru.text = validThru
            }
        }
    }

    fun setValidThruHint(validThruHint: String?) {
        when {
            validThruHint.isNullOrEmpty() -> return
            else -> {
                view.validThru.hint = validThruHint
            }
        }
    }

    fun setHolderName(holderName: String?) {
        view.holdername.text = holderName
    }

    fun setHolderNameHint(holderNameHint: String?) {
        when {
            holderNameHint.isNullOrEmpty() -> return
            else -> {
                view.holdername.hint = holderNameHint
            }
        }
    }

    fun setCvvTextColor(colorResId: Int) {
        if (mTextShadow) {
            view.cvvText.setShadowLayer(RADIUS, DX, DY , ContextCompat.getColor(context, R.color.sp_text_shadow))
            view.cvv.setShadowLayer(RADIUS, DX, DY , ContextCompat.getColor(context, R.color.sp_text_shadow))
        }
        val color = ContextCompat.getColor(context, colorResId)
        view.cvvText.setTextColor(color)
        view.cvvText.setHintTextColor(color)
        view.cvv.setTextColor(color)
        view.cvv.setHintTextColor(color)
    }

    fun setNumberTextColor(colorResId: Int) {
        if (mTextShadow) {
            view.number.setShadowLayer(RADIUS, DX, DY , ContextCompat.getColor(context, R.color.sp_text_shadow))
        }
        val color = ContextCompat.getColor(context, colorResId)
        view.number.setTextColor(color)
        view.number.setHintTextColor(color)
    }

    fun setValidThruTextColor(colorResId: Int) {
        if (mTextShadow) {
            view.validThru.setShadowLayer(RADIUS, DX, DY , ContextCompat.getColor(context, R.color.sp_text_shadow))
        }
        val color = ContextCompat.getColor(context, colorResId)
        view.validThru.setTextColor(color)
        view.validThru.setHintTextColor(color)
    }

    fun setHolderNameTextColor(colorResId: Int) {
        if (mTextShadow) {
            view.holdername.setShadowLayer(RADIUS, DX, DY , ContextCompat.getColor(context, R.color.sp_text_shadow))
        }
        val color = ContextCompat.getColor(context, colorResId)
        view.holdername.setTextColor(color)
        view.holdername.setHintTextColor(color)
    }

    fun setCvvTextSize(size: Float) {
        view.cvvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        view.cvv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setNumberTextSize(size: Float) {
        view.number.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setValidThruTextSize(size: Float) {
        view.validThru.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setHolderNameTextSize(size: Float) {
        view.holdername.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    private fun setMargin() {
        view.number.apply {
            val params = layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = mMarginBottom.roundToInt()
            layoutParams = params
        }
        view.holdername.apply {
            val params = layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = mMarginBottom.roundToInt()
            layoutParams = params
        }
        view.cardValidContainer.apply {
            val params = layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = mMarginBottom.roundToInt()
            layoutParams = params
        }
    }

}
