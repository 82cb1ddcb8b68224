/*
 * Holds one LocationLiveData built from the application context, so it survives configuration
 * changes, and forwards requests to start location updates to it.
 */
package mx.telsalix.terminal1.domain.home

import android.Manifest
import android.app.Application
import androidx.annotation.RequiresPermission
import androidx.lifecycle.AndroidViewModel

class LocationViewModel(application: Application) : AndroidViewModel(application) {

    val locationLiveData = LocationLiveData(application)

    /**
     * The caller must hold the fine location permission before calling this.
     */
    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    fun startLocationUpdates() {
        locationLiveData.startLocationUpdates()
    }
}
