/*
 * Camera scanning screen that decodes a barcode, turns its text into a dealership or billet DTO
 * and reports it to the host activity. The host must implement BarcodeScannerListener: onAttach
 * stores it and asks for the camera permission if not yet granted, and a denial shows a dialog
 * whose dismissal finishes the activity. onCreateView builds the scanner view and arms a single
 * decode, onResume and onPause start and stop it, and the decode callback passes the result to
 * handleResult. handleResult picks the factory by the first character and reports a DTO or an
 * invalid read, or nothing once detached.
 */
package br.com.caldavex.payment.scan;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.caldavex.customization.intents.GenericIntents;
import br.com.caldavex.payment.GeneralBarCodeDTO;
import br.com.caldavex.payment.R;
import br.com.caldavex.payment.billet.BilletFactory;
import br.com.caldavex.payment.dealership.DealershipFactory;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

public class FullBarcodeScannerFragment extends Fragment {

    public static final String         TAG                  = "FullBarcodeScanFrag";
    public static final int            TAKE_PICTURE_PERMISSION = 0; // request code of the camera permission request

    private BarcodeScannerListener     mListener;
    private DecoratedBarcodeView       mScannerView;
    private BarcodeCallback            callback = new BarcodeCallback() { // receives the single decoded barcode
        @Override
        public void barcodeResult(BarcodeResult result) {
            // A null result is dropped without notifying the listener.
            if (result != null) handleResult(result);
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mScannerView = new DecoratedBarcodeView(getActivity());
        // Clears the prompt text the decorated view draws over the camera preview.
        mScannerView.setStatusText(null);
        // decodeSingle stops decoding after the first barcode, so handleResult runs at most once
        // per view.
        mScannerView.decodeSingle(callback);
        return mScannerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // resume() opens the camera and starts decoding; the pause() in onPause releases it while
        // the fragment is not in the foreground.
        mScannerView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.pause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing fast here ensures mListener is set before any scan is handled;
        // FullBarcodeScannerActivity meets this requirement.
        if (context instanceof BarcodeScannerListener) {
            mListener = (BarcodeScannerListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement BarcodeScannerListener");
        }

        // Requested only when missing; the answer arrives in onRequestPermissionsResult under
        // TAKE_PICTURE_PERMISSION.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // ask permission to use the camera, this is used directly by the system
            // as part of the flow (dialog) to request permissions.
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    TAKE_PICTURE_PERMISSION);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a result arriving after detach is dropped; handleResult checks for null
        // before each listener call.
        mListener = null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        // Result of permission request

        switch (requestCode) {
            // A cancelled request gives an empty grantResults, which fails the length check, so no
            // dialog appears and the screen stays open; a granted permission shows nothing either.
            case TAKE_PICTURE_PERMISSION: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    // if permission was not granted it will use this dialog to notify the user
                    // it can be dismissed or access the configuration from the app to change the permission

                    new AlertDialog.Builder(getContext())
                            .setMessage(R.string.error_permission_camera)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {

                                    // close the activity
                                    getActivity().finish();

                                }
                            }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Dismissing fires the dismiss listener, which finishes the
                                    // host activity.
                                    dialog.dismiss();
                                }
                            })
                            .setNeutralButton(R.string.button_open_settings, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // open the app's settings
                                    Intent intent = GenericIntents.openAppSettings(getContext());
                                    startActivity(intent);
                                    // This dismissal also finishes the host activity once the
                                    // settings screen has been started.
                                    dialog.dismiss();
                                }
                            })

                            .show();
                }
                break;
            }
        }
    }

    // with the information obtained from the barcode, create the appropriate
    // object and send to the listener (activity) and process the input for type
    public void handleResult(BarcodeResult rawResult) {
        try {
            GeneralBarCodeDTO barcode;
            String barcodeText = rawResult.getText();
            // For example, text beginning "8" goes to DealershipFactory, and any other text goes
            // to BilletFactory. An empty text throws at charAt(0) and ends in the catch below, as
            // a null text or a factory exception would.
            if (barcodeText.charAt(0) == '8') { // dealership barcodes start with 8
                barcode = DealershipFactory.createFromBarcode(barcodeText);
                if (barcode == null && mListener != null) {
                    mListener.onInvalidDealershipRead();
                }
            } else {
                // name() passes the ZXing format constant's name, such as "ITF" or "CODE_128".
                barcode = BilletFactory.createFromBarcode(barcodeText, rawResult.getBarcodeFormat().name());
                if (barcode == null && mListener != null) {
                    mListener.onInvalidBilletRead();
                }
            }
            // A null barcode was already reported above, so only a parsed DTO reaches
            // onGeneralBarCodeRead.
            if (mListener != null && barcode != null) {
                mListener.onGeneralBarCodeRead(barcode);
            }
        } catch (Exception err) {
            // Any exception, including one from the dealership path, is reported as an invalid
            // billet.
            if (mListener != null) {
                mListener.onInvalidBilletRead();
            }
        }
    }
}
