/*
 * Finds one address for where the device last was. It checks or requests fine-location permission,
 * reads the last fix from GPS and then from the network provider, and reverse-geocodes it to at
 * most one result. That result is kept in foundAddress, which the confirm button needs before it
 * does anything. Every failure puts a message in the same text view where the address would go.
 */
package com.app.sugarcosmetics.addresscreen

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import java.io.IOException
import java.util.Locale

/**
 * Finds the device's last known location (LocationManager), shows it as an address (Geocoder) and, on confirm,
 * returns it under Constants.Intent.address, or opens the add-address form with it when started
 * without a request code.
 */
class CurrentLocationActivity : SugarActivity(), View.OnClickListener {

    /** Implemented by screens that start this one and want its clicks. */
    interface ClickListener

    /**
     * Stays null until geocoding succeeds, and while it is null the confirm button does nothing.
     */
    private var foundAddress: Address? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_current_location)
        findViewById<Button>(R.id.button_confirm_location).setOnClickListener(this)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            findLocation()
        } else {
            // Request code 1 is the only permission request made, so the result handler doesn't
            // check the code.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, as when the request is interrupted, counts as refused.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            findLocation()
        } else {
            findViewById<TextView>(R.id.textview_current_location).text = resources.getString(R.string.location_permission_not_granted)
        }
    }

    private fun findLocation() {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        try {
            // Only last known fixes are read and no new fix is requested, so a device with none on
            // either provider shows the not-found message.
            val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            // Asks Geocoder for at most one match; a null location and an empty result both give
            // null here.
            val found = location?.let { Geocoder(this, Locale.getDefault()).getFromLocation(it.latitude, it.longitude, 1) }?.firstOrNull()
            if (found == null) {
                findViewById<TextView>(R.id.textview_current_location).text = resources.getString(R.string.title_location_not_found)
                return
            }
            // The street falls back to the first full address line when the result has no
            // thoroughfare.
            foundAddress = Address(found.thoroughfare ?: found.getAddressLine(0), found.subLocality, found.locality, found.countryName,
                null, null, null, null, found.adminArea, found.postalCode, null, found.countryCode, found.countryName, null, null, null, null)
            findViewById<TextView>(R.id.textview_current_location).text = found.getAddressLine(0)
        } catch (e: SecurityException) {
            findViewById<TextView>(R.id.textview_current_location).text = resources.getString(R.string.location_permission_not_granted)
        } catch (e: IOException) {
            findViewById<TextView>(R.id.textview_current_location).text = resources.getString(R.string.title_location_not_found)
        }
    }

    override fun onClick(view: View?) {
        if (view?.id != R.id.button_confirm_location || foundAddress == null) return
        // callingActivity is set only when this screen was started for a result, and then the
        // address goes back in that result. Otherwise the add form opens with it under
        // Constants.Bundle.addressList. Either way this screen finishes.
        if (callingActivity != null) {
            setResult(RESULT_OK, Intent().putExtra(Constants.Intent.address, foundAddress))
        } else {
            val bundle = Bundle()
            bundle.putParcelable(Constants.Bundle.addressList, foundAddress)
            startActivity(Intent(this, AddressActivity::class.java).putExtras(bundle))
        }
        finish()
    }
}
