/*
 * Screen that hosts the full-screen scanner and turns its callbacks into an activity result for
 * the caller. It implements BarcodeScannerListener, so each callback ends in setScanResult, which
 * sets RESULT_OK with the barcode as an extra or RESULT_CANCELED, then finishes. Invalid reads
 * show a toast first, and the toolbar's navigation button cancels the same way.
 */
package br.com.caldavex.payment.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.caldavex.payment.GeneralBarCodeDTO;
import br.com.caldavex.payment.R;
import br.com.caldavex.payment.billet.BilletDTO;
import br.com.caldavex.payment.dealership.DealershipDTO;

public class FullBarcodeScannerActivity extends AppCompatActivity implements BarcodeScannerListener {

    /**
     * Result extra keys; the caller reads the DTO back under the key that matches its type.
     */
    public static final String EXTRA_DEALERSHIP = "dealership";
    public static final String EXTRA_BILLET     = "billet";

    // builds the intent that opens this activity
    public static Intent intentToShow(Context context){
        return new Intent(context, FullBarcodeScannerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_scanner);
        setupToolbar();
    }

    // sets up the toolbar; the navigation button cancels the scan

    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling without data gives the caller the same result as
                    // setScanResult(null) after an invalid read.
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            });
        }
    }

    // The implementation of the listener
    // Here the code basically returns to the previous activity

    @Override
    public void onGeneralBarCodeRead(GeneralBarCodeDTO scanData) {
        setScanResult(scanData);
    }

    @Override
    public void onInvalidBilletRead() {
        // The toast is shown before finishing, so the message still appears after control returns
        // to the caller.
        Toast.makeText(this, R.string.invalid_barcode, Toast.LENGTH_LONG).show();
        setScanResult(null);
    }

    @Override
    public void onInvalidDealershipRead() {
        Toast.makeText(this, R.string.invalid_barcode, Toast.LENGTH_LONG).show();
        setScanResult(null);
    }

    // set result and finishes the activity
    protected void setScanResult(GeneralBarCodeDTO barCode){
        // A billet lands under EXTRA_BILLET and a dealership under EXTRA_DEALERSHIP; a DTO of
        // neither type still gives RESULT_OK, with no extra set.
        if (barCode != null) {
            Intent data = new Intent();
            if (barCode instanceof BilletDTO) {
                data.putExtra(EXTRA_BILLET, barCode);
            }
            if (barCode instanceof DealershipDTO)
                data.putExtra(EXTRA_DEALERSHIP, barCode);
            setResult(Activity.RESULT_OK, data);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        // Finishing in both branches means every scan outcome, valid or not, closes this screen.
        finish();
    }

}
