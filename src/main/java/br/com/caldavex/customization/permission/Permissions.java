/*
 * Checks Android runtime permissions for an Activity and, when one is missing, asks the system to
 * prompt the user. Each single-permission method returns true when the permission is already held
 * or the device runs below API 23, where permissions are granted at install. Otherwise it starts
 * the request and returns false, and the user's answer arrives later through the Activity's
 * onRequestPermissionsResult. Every request uses the same request code, so handlers must read the
 * permissions array in the result to tell requests apart.
 */
package br.com.caldavex.customization.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Permissions {

    /**
     * Request code passed with every permission request; the result callback receives it back.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    /**
     * Returns false only for an empty array. For any other input it returns true, whether the
     * permissions were already held or a request was just started.
     */
    public static boolean multiplePermissions(Activity context, String[] permissions) {
        if (permissions.length == 0)
            return false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean permitted = true;

            // Every permission is checked rather than stopping at the first missing one. If any is
            // missing, the whole array, granted ones included, is passed to the request.
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    permitted = false;
                }
            }
            if (!permitted) {
                ActivityCompat.requestPermissions(context, permissions, REQUEST_CODE_ASK_PERMISSIONS);
            }
        }

        return true;
    }

    /**
     * Returns false right after starting the request, so the caller gets the outcome only from the
     * later result callback.
     */
    public static boolean cameraPermission(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        }

        return true;
    }

    /**
     * Same check-then-request pattern as cameraPermission, applied to writing external storage.
     */
    public static boolean writeExternalPermission(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        }

        return true;
    }


    public static boolean readExternalPermission(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        }

        return true;
    }

    public static boolean callPhonePermission(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        }

        return true;
    }

    public static boolean getAccountsPermission(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.GET_ACCOUNTS}, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        }

        return true;
    }

    /**
     * Checks and requests fine location on its own, not together with coarse location.
     */
    public static boolean fineLocationPermission(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        }

        return true;
    }

    public static boolean readContactsPermission(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        }

        return true;
    }
}
