// Stand-in for com.google.android.libraries.places.api.Places (Places SDK, not served; the real one asks Google's
// servers): initialises the SDK and hands out clients that answer from the address book in places-addresses.json.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.AddressBookPlacesClient;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        if (context == null) {
            throw new NullPointerException("Application context must not be null.");
        }
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        apiKey = key;
    }

    /** As in the real SDK, initialize must have been called before. */
    public static synchronized PlacesClient createClient(Context context) {
        if (context == null) {
            throw new NullPointerException("Context must not be null.");
        }
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new AddressBookPlacesClient();
    }
}
