package br.com.caldavex.customization.intents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Intents of system screens the app sends the user to.
 */
public class GenericIntents {

    /**
     * The app's details page in the system settings, where its permissions are changed.
     */
    public static Intent openAppSettings(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }
}
