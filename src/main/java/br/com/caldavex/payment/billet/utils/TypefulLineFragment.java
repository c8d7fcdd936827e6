package br.com.caldavex.payment.billet.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import br.com.caldavex.payment.R;
import br.com.caldavex.payment.billet.BilletDTO;
import br.com.caldavex.payment.billet.BilletFactory;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A simple {@link Fragment} subclass that holds the TypefulLine data entry input
 * and an icon that launches a scanner. <br/>
 * Use the {@link TypefulLineFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TypefulLineFragment extends Fragment {
    /**
     * Request code for the scanner launch; onActivityResult reacts only to results carrying this
     * code.
     */
    public static final int REQUEST_CODE_READ_FROM_CAM=42;
    private static final String ARG_HINT = "hint";
    private static final String ARG_HINT_COLOR = "hintColor";
    private static final String ARG_TEXT = "text";
    private static final String ARG_TEXT_COLOR = "textColor";
    private static final String ARG_TEXT_SIZE = "textSize";
    private static final String ARG_FONT_FAMILY = "fontFamily";
    private static final String ARG_INPUT_LAYOUT_BACKGROUND_RESOURCE_ID = "layoutBg";
    private static final String ARG_INPUT_EDIT_TEXT_BACKGROUND_COLOR = "textBg";
    private static final String ARG_IMAGE_RES_ID = "iconResId";
    private String mHint;
    private int mHintColor;
    private String mText;
    private int mTextColor;
    private String mFontFamily;
    private int mTextSize;
    private int mLayoutBGResId;
    private int mTextBgColor;
    private int mImageResId;

    //Views
    private TextInputEditText mEditText;
    private ImageView mImageView;
    private TextInputLayout mInputLayout;

    /**
     * Set in onAttach and cleared in onDetach, so every callback checks it for null.
     */
    private TypefulLineInteractionListener mListener;


    /***
     * Returns new instance of TypefulLineFragment
     *
     * @param hint                  String value to be set on input layout hint
     * @param hintColor             Color int of hint
     * @param text                  String value to be set on the edit text
     * @param textColor             Color int of text
     * @param textSize              Size int of text
     * @param fontFamily            String name of font
     * @param layoutBackgroundResId Drawable resource identifier of the background layout
     * @param textBackground        Color int of text edit box
     * @param iconResId             resource identifier of the icon image that will launch scanner
     * @return this fragment
     */
    public static TypefulLineFragment newInstance(String hint, int hintColor, String text, int textColor, int textSize, String fontFamily, int layoutBackgroundResId, int textBackground, int iconResId) {
        // Stores every value in the arguments Bundle, so the configuration survives the fragment
        // being recreated.
        TypefulLineFragment fragment = new TypefulLineFragment();

        Bundle args = new Bundle();
        args.putString(ARG_HINT, hint);
        args.putInt(ARG_HINT_COLOR, hintColor);
        args.putString(ARG_TEXT, text);
        args.putInt(ARG_TEXT_COLOR, textColor);
        args.putInt(ARG_TEXT_SIZE, textSize);
        args.putString(ARG_FONT_FAMILY, fontFamily);
        args.putInt(ARG_INPUT_LAYOUT_BACKGROUND_RESOURCE_ID, layoutBackgroundResId);
        args.putInt(ARG_INPUT_EDIT_TEXT_BACKGROUND_COLOR, textBackground);
        args.putInt(ARG_IMAGE_RES_ID, iconResId);

        fragment.setArguments(args);
        return fragment;
    }

    /***
     * Returns new instance of TypefulLineFragment
     *
     * @param textColor             Color int of text
     * @param textSize              Size int of text
     * @param textBackground        Color int of text edit box
     * @param iconResId             resource identifier of the icon image that will launch scanner
     * @return this fragment
     */
    public static TypefulLineFragment newInstance(int textColor, int textSize, int textBackground, int iconResId) {
        // Arguments left out here fall back to the defaults read in onCreate: the barcode string
        // as hint, empty text, no font and no layout background.
        TypefulLineFragment fragment = new TypefulLineFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_TEXT_COLOR, textColor);
        args.putInt(ARG_TEXT_SIZE, textSize);
        args.putInt(ARG_INPUT_EDIT_TEXT_BACKGROUND_COLOR, textBackground);
        args.putInt(ARG_IMAGE_RES_ID, iconResId);

        fragment.setArguments(args);
        return fragment;
    }

    /***
     * Returns new instance of TypefulLineFragment
     *
     * @param textColor             Color int of text
     * @param textSize              Size int of text
     * @param iconResId             resource identifier of the icon image that will launch scanner
     * @return this fragment
     */
    public static TypefulLineFragment newInstance(int textColor, int textSize, int iconResId) {
        TypefulLineFragment fragment = new TypefulLineFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_TEXT_COLOR, textColor);
        args.putInt(ARG_TEXT_SIZE, textSize);
        args.putInt(ARG_IMAGE_RES_ID, iconResId);

        fragment.setArguments(args);
        return fragment;
    }


    /***
     * Returns new instance of TypefulLineFragment
     *
     * @param iconResId             resource identifier of the icon image that will launch scanner
     * @return this fragment
     */
    public static TypefulLineFragment newInstance(int iconResId) {
        TypefulLineFragment fragment = new TypefulLineFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE_RES_ID, iconResId);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys missing from the arguments get sentinels: 0 for colours, -1 for sizes, ids and the
        // text background. Setup later treats these as "leave the layout value".
        Bundle bundle = getArguments();
        // When there are no arguments at all, the fields keep Java defaults. Then no hint is set,
        // and the text background of 0 is still applied because it differs from -1.
        if (bundle != null) {
            mHint = bundle.getString(ARG_HINT, getString(R.string.barcode));
            mHintColor = bundle.getInt(ARG_HINT_COLOR, 0);
            mText = bundle.getString(ARG_TEXT, "");
            mTextColor = bundle.getInt(ARG_TEXT_COLOR, 0);
            mFontFamily = bundle.getString(ARG_FONT_FAMILY, "");
            mTextSize = bundle.getInt(ARG_TEXT_SIZE, -1);
            mLayoutBGResId = bundle.getInt(ARG_INPUT_LAYOUT_BACKGROUND_RESOURCE_ID, -1);
            // -1 marks "no background colour". Opaque white is also -1 as an int, so passing it
            // has no effect.
            mTextBgColor = bundle.getInt(ARG_INPUT_EDIT_TEXT_BACKGROUND_COLOR, -1);
            mImageResId = bundle.getInt(ARG_IMAGE_RES_ID, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are set up right after lookup. They rely on the fields filled in onCreate, which
        // runs before this method.
        View rootView = inflater.inflate(R.layout.fragment_manual_barcode, container, false);
        mInputLayout = rootView.findViewById(R.id.input_layout_barcode);
        setupInputLayout();
        mEditText = rootView.findViewById(R.id.input_barcode);
        setupEditText();
        mImageView = rootView.findViewById(R.id.icon_read_from_cam);
        setupImageView();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to any other context throws.
        if (context instanceof TypefulLineInteractionListener) {
            mListener = (TypefulLineInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement TypefulLineInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Dropping the reference keeps scanner results from reaching a host that is no longer
        // attached.
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or foreign results are ignored and the typed text stays as it was.
        if (requestCode == REQUEST_CODE_READ_FROM_CAM && resultCode == Activity.RESULT_OK) {
            //We came from the scanner
            if (data != null && data.getExtras() != null && data.getExtras().containsKey("billet")) {
                BilletDTO billetDTO = (BilletDTO) data.getExtras().getSerializable("billet");
                mText = billetDTO != null ? billetDTO.getTypefulLine() : "";
                if (mListener != null) {
                    mListener.onBarcodeRead(billetDTO);
                }
            } else {
                mText = "";
                if (mListener != null) {
                    mListener.onBarcodeRead(null);
                }
            }
            // The field is overwritten even when the scan gives nothing, so an old value never
            // stays next to a failed read.
            mEditText.setText(mText);
        }
    }

    private void setupInputLayout() {
        if (!TextUtils.isEmpty(mHint)) {
            mInputLayout.setHint(mHint);
            mInputLayout.setHintAnimationEnabled(true);
        }
        if (mLayoutBGResId > 0) {
            // The padding is saved before the background is set and restored after. Setting a
            // background drawable can replace the view padding with the drawable's own padding.
            int paddingLeft = mInputLayout.getPaddingLeft();
            int paddingTop = mInputLayout.getPaddingTop();
            int paddingRight = mInputLayout.getPaddingRight();
            int paddingBottom = mInputLayout.getPaddingBottom();
            mInputLayout.setBackgroundDrawable(getResources().getDrawable(mLayoutBGResId));
            mInputLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    private void setupEditText() {
        // A colour of 0 means "not given". A fully transparent colour therefore cannot be applied
        // to the hint or the text.
        if (mHintColor != 0) {
            mEditText.setHintTextColor(mHintColor);
        }
        if (!TextUtils.isEmpty(mText)) {
            mEditText.setText(mText);
        }
        if (mTextColor != 0) {
            mEditText.setTextColor(mTextColor);
        }
        if (!TextUtils.isEmpty(mFontFamily)) {
            mEditText.setTypeface(Typeface.create(mFontFamily, Typeface.NORMAL));
        }
        // The size is applied in dp, and only when it is above 8. Smaller or missing sizes keep
        // the size from the layout.
        if (mTextSize > 0 && mTextSize > 8) {
            mEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
        }
        if (mTextBgColor != -1) {
            mEditText.setBackgroundColor(mTextBgColor);
        }
    }

    private void setupImageView() {
        if (mImageResId > 0) {
            mImageView.setImageResource(mImageResId);
        }
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScanner();
            }
        });
    }

    private BilletDTO mountBillet() {
        BilletDTO billet = null;
        String barCode;
        // The text is trimmed before parsing. Any exception from the factory turns into a null
        // result, so callers only ever see null for invalid input.
        barCode = mEditText.getText().toString().trim();
        try {
            billet = BilletFactory.createFromTypefulLine(barCode);
        } catch (Exception e) {
            // invalid input leaves the billet null
        }
        return billet;
    }

    public void startScanner() {
        if (mListener != null) {
            Intent scannerIntent = mListener.getScannerActivityIntent();
            // The activity is started from the fragment, so its result comes back to this
            // fragment's onActivityResult. Nothing happens while detached.
            startActivityForResult(scannerIntent, REQUEST_CODE_READ_FROM_CAM);
        }
    }

    /**
     * Returns null for input that does not parse. setError only controls whether that failure is
     * shown. A valid result, or a call with setError false, always clears any earlier error.
     */
    public BilletDTO getBillet(boolean setError) {
        BilletDTO billetDTO = mountBillet();
        if (billetDTO == null) {
            if (setError) {
                mInputLayout.setErrorEnabled(true);
                mInputLayout.setError(getString(R.string.invalid_barcode));
            } else {
                mInputLayout.setErrorEnabled(false);
                mInputLayout.setError(null);
            }
        } else {
            mInputLayout.setErrorEnabled(false);
            mInputLayout.setError(null);
        }
        return billetDTO;
    }
}
