/*
 * Static helpers that read the device's location state and turn coordinates into place text with
 * Android's Geocoder. One reports whether a GPS or network provider is on, and one picks the most
 * accurate cached fix across enabled providers. Three reverse-geocode one latitude/longitude pair,
 * asking for at most one result, and catch every exception, falling back to a null list, the
 * initial string, or a localized unknown label.
 */
package com.ixvovik.util;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.ixvovik.R;

import java.util.List;
import java.util.Locale;

public class LocationUtils {

    public static boolean isEnableLocationService(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // True when either of these two providers is enabled; other providers are not consulted.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static Location getLastKnownLocation(Activity activity, LocationManager locationManager) {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) continue;
            // A lower getAccuracy value means a tighter radius in metres, so a 5 m fix replaces a
            // 40 m one; providers with no cached fix are skipped, and null comes back when none
            // has one.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    public static List<Address> getListAddress(Context context, double latitude, double longitude) {
        List<Address> addresses;
        try {
            Geocoder gcd = new Geocoder(context, Locale.getDefault());
            addresses = gcd.getFromLocation(latitude, longitude, 1);
        } catch (Exception e) {
            e.printStackTrace();
            // Callers must handle null for a failure and also an empty list, which the geocoder
            // can return without throwing.
            addresses = null;
        }
        return addresses;
    }

    public static String getCity(Context context, double latitude, double longitude) {
        String str = "";
        try {
            Geocoder gcd = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = gcd.getFromLocation(latitude, longitude, 1);
            // An empty result makes get(0) throw, which the catch absorbs, leaving str at its
            // initial value.
            str = addresses.get(0).getLocality();
            // Fallback order is locality, admin area, country, then feature name, each tried only
            // while StringUtils.isStringNull flags the current value.
            if (StringUtils.isStringNull(str)) {
                str = addresses.get(0).getAdminArea();
            }

            if (StringUtils.isStringNull(str)) {
                str = addresses.get(0).getCountryName();
            }

            if (StringUtils.isStringNull(str)) {
                str = addresses.get(0).getFeatureName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getAddress(Context context, double opLat, double opLng, boolean isGetUnknowField) {
        String address = "";
        try {
            Geocoder gcd = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = gcd.getFromLocation(opLat, opLng, 1);
            address = addresses.get(0).getAddressLine(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This check sits after the try so a failed lookup also reaches the unknown label when the
        // flag is set; with the flag clear the raw value is returned.
        if (StringUtils.isStringNull(address)) {
            if (isGetUnknowField) {
                address = context.getString(R.string.unknown);
            }
        }
        return address;
    }
}
