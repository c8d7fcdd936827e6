package br.com.caldavex.android.socialdelivery.geolocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Localiza o user
 */
public class UserLocationManager implements LocationListener {

    /**
     * Request code that onRequestPermissionsResult matches to recognise its own permission dialog.
     */
    public static final int PERMISSIONS_REQUEST_LOCATION = 902;
    public static final String TAG = "UserLocationManager";
    // Using default timeout of 15 secs waiting for a better precision
    public static final int MAX_TIME_MONITORING_MILLIS = 1000 * 15;
    /**
     * Precision of 1km
     */
    public static final int MIN_PRECISION = 1000;
    /**
     * The context is held weakly. It is read only by the pre-API-18 mock check.
     */
    private WeakReference<Context> mContext;
    /**
     * Each init replaces the shared instance. getInstance throws until init has run once.
     */
    private static UserLocationManager mInstance;
    private LocationManager mLocationManager;
    private ILocationListener mListener;
    private Location mCurrentLocation;
    private Timer mTimer;
    private int mMaxTimeMonitoringMillis;

    /**
     * Notifies once and then clears the listener, so a later timeout does not notify again.
     */
    private final Runnable locationStoppedRunnable = new Runnable() {

        @Override
        public void run() {
            if (mListener != null) {
                mListener.onLocationStopped();
                mListener = null;
            }
        }
    };

    /**
     * Created on the thread that constructs this object. The Timer thread posts here, so
     * onLocationStopped runs on that thread.
     */
    private final Handler timeoutHandler = new Handler();


    private UserLocationManager(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mContext = new WeakReference<>(context);
    }

    /**
     * Retorna a instancia do {@link UserLocationManager} já inicializado
     *
     * @return A instancia inicializada do {@link UserLocationManager}
     */
    public static UserLocationManager getInstance() {
        if (mInstance == null) {
            throw new IllegalStateException("UserLocationManager not initialized");
        }

        return mInstance;
    }

    public static void init(Context context) {
        mInstance = new UserLocationManager(context);
    }

    /**
     * Retorna a localização do usuario caso a mesma ainda seja valida
     *
     * @return Um Location com os valores do gps do usuario no momento
     */
    public Location getCurrentLocation() {
        // Retorna uma localização apenas até cinco minutos da última atualização
        // Validando a mesma para retornar para a requisição
        final int gpsLastLocationRefreshInMillis = 1000 * 60 * 5;
        return mCurrentLocation != null && (System.currentTimeMillis()
                - mCurrentLocation.getTime()) < gpsLastLocationRefreshInMillis ? mCurrentLocation : null;
    }

    /**
     * Retorna a localização do usuario como cabeçalhos
     *
     * @return Map com as propriedades da localização para ser adicionada nos headers das requests
     */
    public Map<String, String> getHeadersForCurrentLocation() {
        // A new map on every call. It stays empty when there is no fresh location.
        Map<String, String> headers = new HashMap<>();
        appendCurrentLocationToHeaders(headers);
        return headers;
    }

    /**
     * Atualiza os cabeçalhos com as informações de localização.
     * Atualizar precisa ser chamado previamente, caso não exista localização válida,
     * o método não fara efeito algum
     *
     * @param headers Map que possa a ser atualizado com as novas propriedades
     */
    public void appendCurrentLocationToHeaders(Map<String, String> headers) {
        Location location = getCurrentLocation();
        if (location != null) {
            // Locale.US keeps a dot as the decimal separator. For example, latitude -23.5505199
            // becomes "-23.550520".
            headers.put("latitude",
                    String.format(Locale.US, "%.6f", location.getLatitude()));
            headers.put("longitude",
                    String.format(Locale.US, "%.6f", location.getLongitude()));
            // Missing accuracy or speed is sent as "0.0".
            headers.put("radius",
                    String.format(Locale.US, "%.1f", location.hasAccuracy() ? location.getAccuracy() : 0));
            headers.put("speed",
                    String.format(Locale.US, "%.1f", location.hasSpeed() ? location.getSpeed() : 0));
            headers.put("isFromMock",
                    isFromMock(location) ? "true" : "false");
        }
    }

    /**
     * Inicializa o gps pegando a localização do usuario ou já carregando a última localização
     * mapeada
     */
    public void requestForLocationUpdate(AppCompatActivity activity, Boolean autoRequestPermission) {
        requestForLocationUpdate(activity, autoRequestPermission, null,
                MAX_TIME_MONITORING_MILLIS);
    }

    /**
     * Returns true whenever the GPS provider is enabled, whether or not updates were registered.
     * The listener and the timeout are replaced even when this returns false.
     */
    public boolean requestForLocationUpdate(AppCompatActivity activity, Boolean autoRequestPermission,
                                            ILocationListener listener, int timeOutMilliseconds) {
        // Configure the listener
        mListener = listener;
        // Configure the timeout
        mMaxTimeMonitoringMillis = timeOutMilliseconds;

        // Check if we have a provider enabled
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Validate the permission
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                // Request the permissions only when asked to
                if (autoRequestPermission) {
                    // The request is asynchronous, and the answer arrives in
                    // onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(activity, new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_LOCATION);
                }
            } else {
                // Configure the timeout if we have a valid permission chance
                configureTimeoutTimer();

                // Only enabled providers are used. A provider with no last known location yields
                // null, which onLocationChanged ignores.
                for (String providerName : mLocationManager.getProviders(true)) {
                    // Use the last known location of each provider right away
                    Location crudeLocation = mLocationManager.getLastKnownLocation(providerName);
                    onLocationChanged(crudeLocation);

                    // Register for updates
                    mLocationManager.requestLocationUpdates(providerName, 1, 0, this);
                }
            }
            return true;
        }

        return false;
    }

    public boolean isLocationPermitted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Informa se o GPS esta habilitado
     *
     * @return true se o GPS estiver habilitado
     */
    public boolean isGpsEnable() {
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Abstracao para localizar se a localizacao obtida veio de fake location.
     */
    public boolean isFromMock(Location location) {
        // API 18 and later report mock status per location. Older releases only have the global
        // setting, where any value other than "0" counts as mock.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return location.isFromMockProvider();
        } else {
            String mockLocation = Settings.Secure.getString(mContext.get().getContentResolver(),
                    Settings.Secure.ALLOW_MOCK_LOCATION);
            return !mockLocation.equals("0");
        }
    }

    /**
     * Cancela as requisições de localização caso as mesmas não seja mais necessárias
     */
    public void cancelRequestForLocationUpdate() {
        // The listener is cleared first, so the shortened timeout neither reports start nor stop.
        mListener = null;

        // Updates keep arriving for 1000 * 5 = 5000 ms before removal.
        mMaxTimeMonitoringMillis = 1000 * 5;
        // Configure the shutdown timeout
        configureTimeoutTimer();
    }

    public void onRequestPermissionsResult(AppCompatActivity activityContext, int requestCode, String[] ignore, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_LOCATION) {
            // Only the first result is checked, which is the coarse permission in the request
            // array.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Trigger location updates as soon as the user allow the permission
                requestForLocationUpdate(activityContext, false, mListener, mMaxTimeMonitoringMillis);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The listener is told about every accurate fix, even one that does not replace the cache.
        if (location != null && location.hasAccuracy()) {
            if (mListener != null) {
                mListener.onCurrentLocation(location);
            }
        }

        Location existentLocation = getCurrentLocation();
        // The cache is replaced when it is empty or stale, when it lacks accuracy, or when the new
        // accuracy is equal or better. For example, with a 50 m cache a 30 m fix replaces it and
        // an 80 m fix does not. A fix without accuracy compares as 0 and always replaces the
        // cache.
        if (location != null &&
                (existentLocation == null || !existentLocation.hasAccuracy() ||
                        (location.hasAccuracy() ? location.getAccuracy() : 0) <= existentLocation.getAccuracy())) {
            // Keep always last and better precision location at cache for fast loadings
            mCurrentLocation = location;
        }
    }

    private synchronized void configureTimeoutTimer() {
        // Any earlier timer is cancelled so that only one timeout is pending.
        invalidateTimeoutTimer();

        final Timer timer = new Timer();
        mTimer = timer;

        // Runs on the Timer's own thread. It removes updates for every provider and then stops
        // that timer.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (UserLocationManager.this) {
                    // A newer configuration has replaced this timer
                    if (mTimer != timer) {
                        return;
                    }
                    // Cancel all updates after timeout reached
                    mLocationManager.removeUpdates(UserLocationManager.this);
                    invalidateTimeoutTimer();
                    timeoutHandler.post(locationStoppedRunnable);
                }
            }
        }, mMaxTimeMonitoringMillis);

        // Called synchronously on every (re)configuration, including the first call of each
        // request.
        if (mListener != null) {
            mListener.onLocationStarted();
        }
    }

    private synchronized void invalidateTimeoutTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Required by LocationListener. Status and provider changes are not tracked.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
