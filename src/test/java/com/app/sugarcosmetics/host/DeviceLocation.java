// Stand-in for the device's location service (a GPS fix and the platform geocoder): neither can be had
// under Robolectric. The device is allowed location, stands at a fix, and the geocoder names the nearest
// of a few known places.
package com.app.sugarcosmetics.host;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

@Implements(Geocoder.class)
public class DeviceLocation {

    /** latitude, longitude, street, area, city, state, pincode */
    private static final String[][] PLACES = {
            {"12.9756", "77.6050", "1 MG Road", "Ashok Nagar", "Bengaluru", "Karnataka", "560001"},
            {"18.9322", "72.8264", "5 Marine Drive", "Churchgate", "Mumbai", "Maharashtra", "400001"},
    };

    /** Lets the app use location and puts the device at the given fix. */
    public static void standAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String[] p : PLACES) {
            double d = Math.hypot(Double.parseDouble(p[0]) - latitude, Double.parseDouble(p[1]) - longitude);
            if (d < best) {
                best = d;
                nearest = p;
            }
        }
        List<Address> found = new ArrayList<>();
        Address a = new Address(Locale.getDefault());
        a.setLatitude(Double.parseDouble(nearest[0]));
        a.setLongitude(Double.parseDouble(nearest[1]));
        a.setThoroughfare(nearest[2]);
        a.setSubLocality(nearest[3]);
        a.setLocality(nearest[4]);
        a.setAdminArea(nearest[5]);
        a.setPostalCode(nearest[6]);
        a.setCountryName("India");
        a.setCountryCode("IN");
        a.setAddressLine(0, nearest[2] + ", " + nearest[3] + ", " + nearest[4] + " " + nearest[6]);
        found.add(a);
        return found.subList(0, Math.min(maxResults, found.size()));
    }
}
