/*
 * Shows a camera preview through the Fotoapparat library, lets the user switch lens and cycle the
 * flash from the toolbar menu, and saves one photo to the app's external pictures directory before
 * finishing. Callers launch it with a startCamera overload, which packs file name, facing and an
 * optional overlay image into the intent, and onCreate reads them back. The camera is built and
 * started in onResume only once the CAMERA permission is granted, and stopped in onPause, so
 * mFotoapparat stays null until the first grant. shouldRequestPermission survives recreation, so
 * the system prompt is requested once and later resumes without permission show the denial dialog
 * instead.
 */
package br.com.caldavex.customization.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import br.com.caldavex.customization.R;
import br.com.caldavex.customization.databinding.ActivityCaptureBinding;
import br.com.caldavex.customization.intents.GenericIntents;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.capability.Capabilities;
import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.WhenDoneListener;

import java.io.File;
import java.util.Set;

import kotlin.Unit;

import static io.fotoapparat.selector.AspectRatioSelectorsKt.standardRatio;
import static io.fotoapparat.selector.FlashSelectorsKt.autoFlash;
import static io.fotoapparat.selector.FlashSelectorsKt.off;
import static io.fotoapparat.selector.FlashSelectorsKt.torch;
import static io.fotoapparat.selector.FocusModeSelectorsKt.autoFocus;
import static io.fotoapparat.selector.FocusModeSelectorsKt.continuousFocusPicture;
import static io.fotoapparat.selector.FocusModeSelectorsKt.fixed;
import static io.fotoapparat.selector.LensPositionSelectorsKt.back;
import static io.fotoapparat.selector.LensPositionSelectorsKt.front;
import static io.fotoapparat.selector.ResolutionSelectorsKt.highestResolution;
import static io.fotoapparat.selector.SelectorsKt.firstAvailable;

/**
 * Activity created to take a picture from user camera
 */
public class CaptureActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Intent extra key under which a successful capture returns the saved file's Uri.
     */
    public static final String EXTRA_FILE_URI_RESULT = "extraResult";
    /**
     * Result code set when saving reports no result; it differs from RESULT_OK (-1) and
     * RESULT_CANCELED (0).
     */
    public static final int SAVE_IMAGE_ERROR_RESULT_CODE = -11;
    /**
     * Request code passed to startActivityForResult by every startCamera overload.
     */
    public static final int CAMERA_REQUEST_CODE = 800;

    private static final String EXTRA_FILE_NAME = "extraFileName";
    private static final String EXTRA_FACING = "extraFacingCamera";
    private static final String EXTRA_LAYER = "extraLayer";

    /**
     * These values equal Camera.CameraInfo.CAMERA_FACING_BACK and CAMERA_FACING_FRONT (0 and 1),
     * which lets onCreate assign cameraInfo.facing directly to mFacing.
     */
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    private static final int REQUEST_CAMERA_PERMISSION = 801;

    /**
     * FLASH_ICONS and FLASH_TITLES are indexed by mCurrentFlash: 0 off, 1 auto, 2 torch (titled
     * "on"); their length sets the cycle length in checkFlashMode.
     */
    private static final int[] FLASH_ICONS = {
            R.drawable.ic_flash_off,
            R.drawable.ic_flash_auto,
            R.drawable.ic_flash_on,
    };

    private static final int[] FLASH_TITLES = {
            R.string.flash_off,
            R.string.flash_auto,
            R.string.flash_on
    };

    /**
     * Bundle key that carries shouldRequestPermission across recreation.
     */
    private final String SAVED_SHOULD_REQUEST_PERMISSION = "shouldRequestPermission";

    private ActivityCaptureBinding mBinding;

    private AlertDialog mPermissionDeniedDialog;

    /**
     * True while the system permission prompt may still be shown; cleared when it is requested or
     * granted.
     */
    protected boolean shouldRequestPermission;

    private Fotoapparat mFotoapparat;

    private int mFacing;

    /**
     * Drawable id of the overlay image; 0 means no overlay.
     */
    private int mLayerResId;

    /**
     * Index of the applied flash mode; reset to 0 whenever the camera is rebuilt, matching the
     * off() flash set in buildFotoapparat.
     */
    private int mCurrentFlash;

    private String mFileName;

    public static void startCamera(Activity activity, String fileName, int facingCamera) {
        // Passing 0 as the layer resource means no overlay image.
        startCamera(activity, fileName, facingCamera, 0);
    }

    public static void startCamera(Activity activity, String fileName, int facingCamera, int layerResId) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra(EXTRA_FILE_NAME, fileName);
        intent.putExtra(EXTRA_FACING, facingCamera);
        intent.putExtra(EXTRA_LAYER, layerResId);
        activity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    public static void startCamera(@NonNull Context context, @NonNull Fragment fragment, String fileName, int facingCamera) {
        startCamera(context, fragment, fileName, facingCamera, 0);
    }

    public static void startCamera(@NonNull Context context, @NonNull Fragment fragment, String fileName, int facingCamera, int layerResId) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra(EXTRA_FILE_NAME, fileName);
        intent.putExtra(EXTRA_FACING, facingCamera);
        intent.putExtra(EXTRA_LAYER, layerResId);
        // Launching through the fragment delivers the result to that fragment's onActivityResult.
        fragment.startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(CaptureActivity.this, R.layout.activity_capture);

        Bundle bundle = getIntent().getExtras();
        // Without extras, mFacing and mLayerResId keep their default 0, meaning back lens and no
        // overlay.
        if (bundle != null) {
            mFacing = bundle.getInt(EXTRA_FACING, FACING_BACK);
            mFileName = bundle.getString(EXTRA_FILE_NAME, "picture.jpg");
            mLayerResId = bundle.getInt(EXTRA_LAYER, 0);
        }

        // With exactly one camera, the lens of camera 0 is used, whatever facing was requested.
        if (getNumberOfCameras() == 1) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // FACING_BACK (0) serves here as the camera index, not as a facing value.
            Camera.getCameraInfo(FACING_BACK, cameraInfo);
            mFacing = cameraInfo.facing;
        }

        // A fresh start may ask for permission; after recreation the saved flag is restored,
        // defaulting to true if absent.
        shouldRequestPermission = savedInstanceState == null || savedInstanceState.getBoolean(SAVED_SHOULD_REQUEST_PERMISSION, true);

        initViews();
        setUpToolbar();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SAVED_SHOULD_REQUEST_PERMISSION, shouldRequestPermission);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_with_switch_camera, menu);

        // Switching lens needs at least two cameras.
        if (getNumberOfCameras() <= 1) {
            menu.removeItem(R.id.switch_camera);
        }

        try {
            // Before permission is granted there is no camera to query, so the flash item is
            // hidden; invalidateOptionsMenu after the build brings it back. An
            // IllegalStateException from the library is swallowed, leaving the menu as inflated.
            if (mFotoapparat == null) {
                menu.removeItem(R.id.switch_flash);
                return true;
            }
            // Capabilities arrive asynchronously, so the flash item may disappear after the menu
            // is first shown; with one flash mode or none there is nothing to cycle.
            mFotoapparat.getCapabilities().whenDone(new WhenDoneListener<Capabilities>() {
                @Override
                public void whenDone(Capabilities capabilities) {
                    if (capabilities.getFlashModes().size() <= 1) {
                        menu.removeItem(R.id.switch_flash);
                    }
                }
            });
        } catch (IllegalStateException ignored) {
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.switch_flash) {
            mFotoapparat.getCapabilities().whenDone(new WhenDoneListener<Capabilities>() {
                @Override
                public void whenDone(Capabilities capabilities) {
                    Set<Flash> flashModes = capabilities.getFlashModes();

                    // checkFlashMode advances the index and returns null for a mode the device
                    // lacks, so the loop skips it; index 0 always yields a builder. Example: from
                    // 0 with auto unsupported and torch supported, the first call gives 1 and
                    // null, the second gives 2 and torch.
                    UpdateConfiguration.Builder builder = checkFlashMode(flashModes);
                    while (builder == null) {
                        builder = checkFlashMode(flashModes);
                    }

                    // Icon and title follow the index the loop left behind.
                    item.setTitle(FLASH_TITLES[mCurrentFlash]);
                    item.setIcon(FLASH_ICONS[mCurrentFlash]);

                    mFotoapparat.updateConfiguration(builder.build());
                }
            });
            return true;
        }
        if (itemId == R.id.switch_camera) {
            if (getNumberOfCameras() > 1) {
                // Toggles between the two facing values; the whole camera is rebuilt because the
                // lens position is set only in buildFotoapparat.
                mFacing = mFacing == FACING_BACK ? FACING_FRONT : FACING_BACK;
                mFotoapparat.stop();
                buildFotoapparat();
                mFotoapparat.start();
                // The new instance starts with flash off, so the index and menu are reset to
                // match.
                mCurrentFlash = 0;
                invalidateOptionsMenu();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the camera is rebuilt and restarted after each pause, including
        // on return from the settings screen.
        requestCameraPermissionIfNeeded();
    }

    @Override
    protected void onPause() {
        // mFotoapparat is null until permission is granted; an IllegalStateException from stop is
        // ignored.
        try {
            if (mFotoapparat != null) {
                mFotoapparat.stop();
            }
        } catch (IllegalStateException ignored) {
        }

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An interrupted request can deliver an empty array, which is ignored here; the next
            // onResume then shows the denial dialog because shouldRequestPermission is already
            // false.
            if (grantResults.length == 1) {
                switch (grantResults[0]) {
                    case PackageManager.PERMISSION_GRANTED:
                        // Only the flag changes; the camera is started by
                        // requestCameraPermissionIfNeeded from onResume.
                        shouldRequestPermission = false;
                        break;
                    case PackageManager.PERMISSION_DENIED:
                        onCameraPermissionDenied();
                        break;
                }
            }
        }
    }

    //  PRIVATE METHODS  \\

    private void initViews() {
        // Built once and reused, so onCameraPermissionDenied can check isShowing and avoid showing
        // it twice.
        mPermissionDeniedDialog = new AlertDialog.Builder(this).setMessage(R.string.error_permission_camera)
                .setCancelable(false)
                .setPositiveButton(R.string.button_latter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Finishing without setResult returns RESULT_CANCELED to the caller.
                        finish();
                    }
                })
                .setNeutralButton(R.string.button_open_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity stays open; when the user returns, onResume checks the
                        // permission again.
                        Intent settings = GenericIntents.openAppSettings(CaptureActivity.this);
                        startActivity(settings);
                        dialog.dismiss();
                    }
                })
                .create();

        mPermissionDeniedDialog.setCanceledOnTouchOutside(false);

        if (mLayerResId != 0) {
            mBinding.imageLayer.setImageResource(mLayerResId);
        }
    }

    private void buildFotoapparat() {
        // Uses the highest resolution within a standard aspect ratio, focus falling back from
        // continuous-picture to auto to fixed, and flash initially off.
        mFotoapparat = Fotoapparat.with(CaptureActivity.this)
                .into(mBinding.cameraView)
                .previewScaleType(ScaleType.CenterCrop)
                .lensPosition(mFacing == FACING_BACK ? back() : front())
                .photoResolution(standardRatio(highestResolution()))
                .focusMode(firstAvailable(
                        continuousFocusPicture(),
                        autoFocus(),
                        fixed()
                ))
                .flash(off())
                .build();
    }

    /**
     * Attached only after the camera is built in the granted branch, and detached while permission
     * is being requested or denied.
     */
    private View.OnClickListener mTakePictureListener = new View.OnClickListener() {
        @Override
        final public void onClick(View v) {
            // Saves under the requested name in the app-specific external pictures directory; both
            // branches set a result and then finish.
            final File fileToSave = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), mFileName);
            mFotoapparat.takePicture()
                    .saveToFile(fileToSave)
                    .whenDone(new WhenDoneListener<Unit>() {
                        @Override
                        public void whenDone(@Nullable Unit unit) {
                            // A null Unit means the save did not complete, and the caller receives
                            // SAVE_IMAGE_ERROR_RESULT_CODE with no data.
                            if (unit != null) {
                                Intent intent = new Intent();
                                intent.putExtra(EXTRA_FILE_URI_RESULT, Uri.fromFile(fileToSave));
                                setResult(RESULT_OK, intent);
                            } else {
                                setResult(SAVE_IMAGE_ERROR_RESULT_CODE);
                            }
                            finish();
                        }
                    });
        }
    };

    private void setUpToolbar() {
        setSupportActionBar(mBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private UpdateConfiguration.Builder checkFlashMode(Set<Flash> flashModes) {
        // Advances modulo 3 (for example 2 becomes 0) before checking support; the index moves
        // even when null is returned, so the caller's next call tries the following mode.
        mCurrentFlash = (mCurrentFlash + 1) % FLASH_ICONS.length;

        switch (mCurrentFlash) {
            case 1:
                if (flashModes.contains(Flash.Auto.INSTANCE)) {
                    return UpdateConfiguration.builder()
                            .flash(autoFlash());
                }
                break;

            case 2:
                if (flashModes.contains(Flash.Torch.INSTANCE)) {
                    return UpdateConfiguration.builder()
                            .flash(torch());
                }
                break;

            // Off needs no capability check, which guarantees the caller's loop ends within three
            // calls.
            default:
                return UpdateConfiguration.builder()
                        .flash(off());
        }

        return null;
    }

    // PERMISSION STUFF  \\

    private void requestCameraPermissionIfNeeded() {
        // When granted, attach the capture button, build and start the camera, and refresh the
        // menu so its items reflect the new instance.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            mBinding.takePicture.setOnClickListener(mTakePictureListener);
            buildFotoapparat();
            mFotoapparat.start();
            mCurrentFlash = 0;
            invalidateOptionsMenu();
        } else if (shouldRequestPermission) {
            mBinding.takePicture.setOnClickListener(null);
            shouldRequestPermission = false;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
        } else {
            // Denied and already asked: show the dialog that offers the app settings.
            onCameraPermissionDenied();
        }
    }

    private void onCameraPermissionDenied() {
        mBinding.takePicture.setOnClickListener(null);

        // Prevents a second show when both onResume and the permission callback report denial.
        if (!mPermissionDeniedDialog.isShowing()) {
            mPermissionDeniedDialog.show();
        }
    }

    // CAMERA STUFF  \\

    private int getNumberOfCameras() {
        // Before Lollipop, camera2 is unavailable, so the legacy count is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return Camera.getNumberOfCameras();
        }

        CameraManager manager = (CameraManager) getApplicationContext()
                .getSystemService(Context.CAMERA_SERVICE);

        int numberOfCameras = 0;

        if (manager != null) {
            try {
                // Any exception or a missing CameraManager yields 0 cameras, which hides the
                // switch item and skips the single-camera lens override in onCreate.
                numberOfCameras = manager.getCameraIdList().length;
            } catch (Exception ignored) {
            }
        }

        return numberOfCameras;
    }
}
