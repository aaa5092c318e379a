/*
 * Runs a started service that writes high-accuracy fused location fixes to the verbose log while
 * it lives. onCreate builds and connects a GoogleApiClient with the location API and registers the
 * service itself for connection callbacks. onConnected then builds the request and subscribes this
 * service as the listener, so every fix arrives at onLocationChanged. onDestroy undoes both steps
 * in reverse order.
 */
package com.prilenia.geofencing.services

import android.Manifest
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import timber.log.Timber

class GPSService : Service(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private lateinit var mGoogleApiClient: GoogleApiClient
    private lateinit var locationRequest: LocationRequest
    override fun onBind(intent: Intent): IBinder? {
        // Binding always throws, so the service can only be used through startService.
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onConnected(bundle: Bundle?) {
        locationRequest = LocationRequest.create()
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        locationRequest.setFastestInterval(1000)
        locationRequest.setInterval(2000)
        // Updates are requested only when both fine and coarse location are granted. Otherwise the
        // connected client stays idle, and nothing here retries.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this)
        }
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
    }

    override fun onCreate() {
        super.onCreate()
        val builder = GoogleApiClient.Builder(this)
        builder.addApi(LocationServices.API)
        builder.addConnectionCallbacks(this)
        builder.addOnConnectionFailedListener(this)
        mGoogleApiClient = builder.build()
        mGoogleApiClient.connect()
    }

    override fun onLocationChanged(location: Location) {
        Timber.v("Location: $location")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is unregistered only while the client is connected, and disconnect runs
        // either way.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
        }
        mGoogleApiClient.disconnect()
    }

}
