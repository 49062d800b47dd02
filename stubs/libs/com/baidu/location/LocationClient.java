// Stand-in for the Baidu location SDK's client (the real one needs a device and the vendor's
// servers). It hands on to the platform: LocationManager gives the fixes, Geocoder the address and
// the place name, and the registered listeners get each result on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final LocationManager locationManager;
    private final Geocoder geocoder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.scanSpan < 1000) {
                locationManager.removeUpdates(this);
            }
            locate(location);
        }
    };

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(app);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /** Takes effect at the next start. */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Asks the enabled providers (GPS only when the option opens it) for fixes every scan span.
     * With no provider enabled or no location permission, the listeners get one
     * TypeCriteriaException result.
     */
    public void start() {
        started = true;
        List<String> providers = new ArrayList<>();
        if (option.openGps && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        try {
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0,
                        platformListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(platformListener);
            providers.clear();
        }
        if (providers.isEmpty()) {
            BDLocation result = new BDLocation();
            result.locType = BDLocation.TypeCriteriaException;
            deliver(result);
        }
    }

    public void stop() {
        started = false;
        locationManager.removeUpdates(platformListener);
    }

    /**
     * Turns a platform fix into a result. When the option asks for the address or POIs, the
     * Geocoder is asked off the main thread; when it fails (no network), the result is a
     * TypeNetWorkException that still carries the fix.
     */
    private void locate(Location location) {
        BDLocation result = new BDLocation();
        result.locType = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        result.latitude = location.getLatitude();
        result.longitude = location.getLongitude();
        result.radius = location.getAccuracy();
        if (!option.isNeedAddress && !option.isNeedPoiList) {
            deliver(result);
            return;
        }
        new Thread(() -> {
            try {
                List<Address> found = geocoder.getFromLocation(result.latitude, result.longitude, 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    if (option.isNeedAddress && address.getMaxAddressLineIndex() >= 0) {
                        result.addrStr = address.getAddressLine(0);
                    }
                    if (option.isNeedPoiList && address.getFeatureName() != null) {
                        result.poiList.add(new Poi(address.getFeatureName()));
                    }
                }
            } catch (IOException e) {
                result.locType = BDLocation.TypeNetWorkException;
            }
            deliver(result);
        }).start();
    }

    /** Results that arrive after stop() are dropped. */
    private void deliver(BDLocation result) {
        mainHandler.post(() -> {
            if (!started) {
                return;
            }
            for (BDAbstractLocationListener listener : listeners) {
                listener.onReceiveLocation(result);
            }
        });
    }
}
