/*
 * Publishes the device position as LocationDetails strings while it has active observers. When it
 * becomes active it checks for fine or coarse location permission. With either permission it posts
 * the last known location once and registers fused-provider updates on the main looper. When it
 * becomes inactive it removes that registration, so updates are only requested while someone
 * observes.
 */
package mx.telsalix.terminal1.domain.home

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.annotation.RequiresPermission
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class LocationLiveData(var context: Context) : LiveData<LocationDetails>() {
    companion object {
        /**
         * The request asks for high accuracy every 6000 ms and accepts results as often as every
         * 1500 ms (6000 / 4). It lives in the companion, so all instances share one request
         * object.
         */
        const val UPDATE_INTERVAL = 6000L
        val locationRequest: LocationRequest = LocationRequest.create().apply {
            interval = UPDATE_INTERVAL
            fastestInterval = UPDATE_INTERVAL / 4
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

    private val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    private val locationCallBack = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
        }
    }

    override fun onActive() {
        super.onActive()
        // Either permission is enough to continue. If neither is granted the method returns
        // quietly, and observers never receive a value.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // The last location can arrive as null, for example when no fix exists yet.
        fusedLocationClient.lastLocation.addOnSuccessListener {
            setLocationData(it)
        }
        startLocationUpdates()
    }

    private fun setLocationData(location: Location?) {
        // A null location is ignored, so the previous value stays in place.
        location?.let {
            // Longitude is passed before latitude, and both are converted with toString.
            value = LocationDetails(
                it.longitude.toString(),
                it.latitude.toString()
            )
        }
    }

    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    internal fun startLocationUpdates() {

        // Callbacks run on the main looper, so they may touch UI state directly.
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallBack, Looper.getMainLooper()
        )
    }

    override fun onInactive() {
        super.onInactive()
        // The same callback instance that was registered is passed here, so the removal matches
        // the registration.
        fusedLocationClient.removeLocationUpdates(locationCallBack)
    }
}
