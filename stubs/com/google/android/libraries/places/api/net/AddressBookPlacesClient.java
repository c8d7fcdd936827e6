// Stand-in for the Places SDK's PlacesClient implementation (the real one asks Google's servers): answers from a small
// address book of Brazilian addresses, the class path resource places-addresses.json. A prediction is an address
// holding every word of the query (case and accents ignored); fetchPlace gives the address's coordinates and its
// parts with Google's component types. Results arrive on the main looper; a request whose cancellation token is
// cancelled before then is cancelled, and no listener but the cancel one hears of it.
package com.google.android.libraries.places.api.net;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddressBookPlacesClient implements PlacesClient {

    private static final String ADDRESS_BOOK = "/places-addresses.json";
    private static final int MAX_PREDICTIONS = 5;

    private static List<Entry> entries;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AddressBookPlacesClient() {
    }

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        // Only the query, countries and cancellation token are read; type filter, origin and
        // session token are ignored, though the real client applies them.
        List<String> words = words(request.getQuery());
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Entry entry : addressBook()) {
            // An empty or punctuation-only query gives no predictions, and at most five are taken,
            // in address-book order.
            if (predictions.size() == MAX_PREDICTIONS || words.isEmpty()) {
                break;
            }
            if (!inCountries(entry, request.getCountries()) || !entry.matches(words)) {
                continue;
            }
            predictions.add(new AutocompletePrediction(entry.placeId,
                    entry.primaryText(), matches(entry.primaryText(), words),
                    entry.secondaryText(), matches(entry.secondaryText(), words)));
        }
        return answer(FindAutocompletePredictionsResponse.newInstance(predictions), null, request.getCancellationToken());
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Entry entry : addressBook()) {
            if (entry.placeId.equals(request.getPlaceId())) {
                // A fetch gets no cancellation token here, so it always completes.
                return answer(FetchPlaceResponse.newInstance(entry.toPlace(request.getPlaceFields())), null, null);
            }
        }
        return answer(null, new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: no place with id "
                + request.getPlaceId())), null);
    }

    private <T> Task<T> answer(final T result, final Exception error, final CancellationToken token) {
        final TaskCompletionSource<T> source = token != null ? new TaskCompletionSource<T>(token) : new TaskCompletionSource<T>();
        mainHandler.post(() -> {
            if (token != null && token.isCancellationRequested()) {
                return; // the token cancels the task
            }
            if (error != null) {
                source.trySetException(error);
            } else {
                source.trySetResult(result);
            }
        });
        return source.getTask();
    }

    private static boolean inCountries(Entry entry, List<String> countries) {
        if (countries == null || countries.isEmpty()) {
            return true;
        }
        for (String country : countries) {
            if (country.equalsIgnoreCase(entry.countryCode)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- text matching

    /** Lower case without accents, one char for one char, so positions in the folded text are those of the original. */
    static String fold(String text) {
        StringBuilder folded = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            // NFD splits an accented char into its base plus marks and only the base is kept, so
            // 'São' folds to 'sao' and 'Ç' to 'c'.
            String decomposed = Normalizer.normalize(String.valueOf(text.charAt(i)), Normalizer.Form.NFD);
            folded.append(Character.toLowerCase(decomposed.charAt(0)));
        }
        return folded.toString();
    }

    static List<String> words(String query) {
        List<String> words = new ArrayList<>();
        if (query != null) {
            for (String word : fold(query).split("[^\\p{L}\\p{N}]+")) {
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
        }
        return words;
    }

    private static List<int[]> matches(String text, List<String> words) {
        String folded = fold(text);
        List<int[]> ranges = new ArrayList<>();
        for (String word : words) {
            // This is a substring search, so 'paul' marks part of 'Paulista'; ranges of different
            // words may overlap, and each becomes its own span.
            for (int at = folded.indexOf(word); at >= 0; at = folded.indexOf(word, at + word.length())) {
                ranges.add(new int[]{at, at + word.length()});
            }
        }
        return ranges;
    }

    // ---------------------------------------------------------------- the address book

    private static synchronized List<Entry> addressBook() {
        // The book is read once, on first use on the caller's thread, and kept for the process; if
        // reading fails, entries stays null and every later call retries and throws again.
        if (entries == null) {
            List<Entry> loaded = new ArrayList<>();
            try (InputStream in = AddressBookPlacesClient.class.getResourceAsStream(ADDRESS_BOOK)) {
                if (in == null) {
                    throw new IllegalStateException("Address book " + ADDRESS_BOOK + " is not on the class path");
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    bytes.write(buffer, 0, n);
                }
                JSONArray array = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("addresses");
                for (int i = 0; i < array.length(); i++) {
                    loaded.add(new Entry(array.getJSONObject(i)));
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("Cannot read the address book " + ADDRESS_BOOK, e);
            }
            entries = loaded;
        }
        return entries;
    }

    private static final class Entry {
        final String placeId;
        final String route;
        final String routeShort;
        final String number;
        final String district;
        final String city;
        final String state;
        final String stateCode;
        final String zipCode;
        final String country;
        final String countryCode;
        final double lat;
        final double lng;
        final String searchText;

        Entry(JSONObject json) throws JSONException {
            placeId = json.getString("placeId");
            route = json.getString("route");
            routeShort = json.optString("routeShort", route);
            number = json.optString("number", "");
            district = json.getString("district");
            city = json.getString("city");
            state = json.getString("state");
            stateCode = json.getString("stateCode");
            zipCode = json.getString("zipCode");
            country = json.getString("country");
            countryCode = json.getString("countryCode");
            lat = json.getDouble("lat");
            lng = json.getDouble("lng");
            // The ZIP code appears with and without its hyphen, so '12345678' and '12345-678'
            // (split into '12345' and '678') both match.
            searchText = fold(route + " " + routeShort + " " + number + " " + district + " " + city + " " + state
                    + " " + stateCode + " " + zipCode + " " + zipCode.replace("-", "") + " " + country);
        }

        boolean matches(List<String> words) {
            for (String word : words) {
                if (!searchText.contains(word)) {
                    return false;
                }
            }
            return true;
        }

        String primaryText() {
            return number.isEmpty() ? routeShort : routeShort + ", " + number;
        }

        String secondaryText() {
            return district + ", " + city + " - " + stateCode + ", " + country;
        }

        Place toPlace(List<Place.Field> fields) {
            String address = primaryText() + " - " + district + ", " + city + " - " + stateCode + ", " + zipCode + ", " + country;
            List<AddressComponent> components = new ArrayList<>();
            if (!number.isEmpty()) {
                components.add(new AddressComponent(number, number, Arrays.asList("street_number")));
            }
            components.add(new AddressComponent(route, routeShort, Arrays.asList("route")));
            components.add(new AddressComponent(district, district, Arrays.asList("sublocality_level_1", "sublocality", "political")));
            components.add(new AddressComponent(city, city, Arrays.asList("administrative_area_level_2", "political")));
            components.add(new AddressComponent(state, stateCode, Arrays.asList("administrative_area_level_1", "political")));
            components.add(new AddressComponent(country, countryCode, Arrays.asList("country", "political")));
            components.add(new AddressComponent(zipCode, zipCode, Arrays.asList("postal_code")));
            return new Place(
                    fields.contains(Place.Field.ID) ? placeId : null,
                    fields.contains(Place.Field.NAME) ? primaryText() : null,
                    fields.contains(Place.Field.LAT_LNG) ? new LatLng(lat, lng) : null,
                    fields.contains(Place.Field.ADDRESS) ? address : null,
                    fields.contains(Place.Field.ADDRESS_COMPONENTS) ? new AddressComponents(components) : null);
        }
    }
}
