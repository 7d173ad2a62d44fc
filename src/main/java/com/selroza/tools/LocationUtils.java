package com.selroza.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

/**
 * The device's last known position, when the app may read it (coarse or fine location).
 */
public class LocationUtils {
    private final Context context;
    private Location location;

    private LocationUtils(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static LocationUtils newInstance(Context context) {
        return new LocationUtils(context);
    }

    /** asks the location providers again; null without permission or without any fix */
    public Location updateLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return location;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return location;
        }
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            JDJRLog.e("LocationUtils", "location not permitted: " + e.getMessage());
        }
        return location;
    }

    /** the position found by the last updateLocation, or null */
    public Location getLocation() {
        return location;
    }
}
