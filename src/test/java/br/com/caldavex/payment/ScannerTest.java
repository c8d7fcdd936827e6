/*
 * Drives the scanner screen and the typed-line fragment under Robolectric. A decoded bar code is
 * fed straight into the scanner fragment and the activity's result is read back. That billet is
 * then delivered to a host activity through the fragment, and a typed line that is too short is
 * refused. The data come from PaymentFactoriesTest, so the billet checked here is the one checked
 * there.
 */
package br.com.caldavex.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import br.com.caldavex.payment.billet.BilletDTO;
import br.com.caldavex.payment.billet.utils.TypefulLineFragment;
import br.com.caldavex.payment.billet.utils.TypefulLineInteractionListener;
import br.com.caldavex.payment.scan.FullBarcodeScannerActivity;
import br.com.caldavex.payment.scan.FullBarcodeScannerFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScannerTest {

    /**
     * Host is the activity the typed-line fragment lives in; onBarcodeRead stores the billet in
     * read for the test, and getScannerActivityIntent names the scanner to start.
     */
    public static class Host extends AppCompatActivity implements TypefulLineInteractionListener {
        BilletDTO read;

        @Override
        public void onBarcodeRead(BilletDTO billetDTO) {
            read = billetDTO;
        }

        @Override
        public Intent getScannerActivityIntent() {
            return FullBarcodeScannerActivity.intentToShow(this);
        }
    }

    private static <T extends Activity> T start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type);
        // The theme is set before setup because AppCompatActivity refuses to create its views
        // without an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        return controller.setup().get();
    }

    private static ShadowActivity scan(String text) {
        FullBarcodeScannerActivity activity = start(FullBarcodeScannerActivity.class);
        FullBarcodeScannerFragment fragment = (FullBarcodeScannerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Hands the fragment a decoded ITF result with no raw bytes, result points or image, so no
        // camera frame is needed.
        fragment.handleResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.ITF), null));
        // Idling runs whatever the fragment posted to the main looper before the activity's result
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity);
    }

    /** L6: the scanner returns the billet read; a bad read is refused; a typed line gives the billet or an error. */
    @Test
    public void scannerAndTypedLine() {
        // The camera permission is granted before any scanner activity is started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        ShadowActivity scanned = scan(PaymentFactoriesTest.BILLET_BARCODE);
        assertEquals(Activity.RESULT_OK, scanned.getResultCode());
        BilletDTO billet = (BilletDTO) scanned.getResultIntent().getSerializableExtra(FullBarcodeScannerActivity.EXTRA_BILLET);
        assertEquals(PaymentFactoriesTest.BILLET_LINE, billet.getTypeFullLineFormatted());

        // A five-digit read is not a valid bar code, so the scanner cancels and shows the error
        // toast.
        assertEquals(Activity.RESULT_CANCELED, scan("12345").getResultCode());
        assertEquals("Código de barras inválido", ShadowToast.getTextOfLatestToast());

        Host host = start(Host.class);
        TypefulLineFragment fragment = TypefulLineFragment.newInstance(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Robolectric records the scanner start instead of launching it; receiveResult then plays
        // the scanner's OK answer back to the host.
        host.findViewById(R.id.icon_read_from_cam).performClick();
        Intent scanner = shadowOf(host).getNextStartedActivity();
        assertEquals(FullBarcodeScannerActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(host).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(FullBarcodeScannerActivity.EXTRA_BILLET, billet));
        assertEquals(billet.getTypefulLine(), host.read.getTypefulLine());
        assertEquals(260.50, fragment.getBillet(true).getValue(), 0.001);

        ((EditText) host.findViewById(R.id.input_barcode)).setText(PaymentFactoriesTest.BILLET_LINE.substring(2));
        // The line without its first two characters is too short, so the fragment gives no billet
        // and puts the error on the input layout.
        assertNull(fragment.getBillet(true));
        assertEquals("Código de barras inválido", ((TextInputLayout) host.findViewById(R.id.input_layout_barcode)).getError().toString());
    }
}
