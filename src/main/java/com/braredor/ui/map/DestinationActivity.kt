/*
 * Shows a map for one destination, given to the screen as an address id, a sybebex id or a
 * latitude/longitude pair packed in a nested intent bundle. The two factory methods build that
 * bundle, and onCreate reads it back. onCreate passes any id to the view model and observes the
 * matching live data, or it waits for the map and moves the camera to the raw coordinates. An
 * observed address or sybebex finishes the screen with a toast only when its ownership check
 * returns a message. Each lifecycle callback calls super first and then forwards to the MapView,
 * as MapView requires.
 */
package com.braredor.ui.map

import analytics.Analytics
import analytics.SybebexScreen
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.model.viewmodel.BookingViewModel as DestinationViewModel
import com.braredor.ui.util.addressNotYoursError
import com.braredor.ui.util.sybebexNotYoursError
import com.braredor.ui.util.getActionBarSize
import com.braredor.ui.util.getAddressId
import com.braredor.ui.util.getAddressLocationLat
import com.braredor.ui.util.getAddressLocationLng
import com.braredor.ui.util.getAddressMarker
import com.braredor.ui.util.getSybebexId
import com.braredor.ui.util.getLatLng
import com.braredor.ui.util.getStatusBarHeight
import com.braredor.ui.util.putAddressId
import com.braredor.ui.util.putAddressLocationLat
import com.braredor.ui.util.putAddressLocationLng
import com.braredor.ui.util.putAddressMarker
import com.braredor.ui.util.showToastAndFinish
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.toolbar.ToolbarHost2 as ToolbarComponent
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import destination.DestinationIds
import destination.DestinationLayouts
import destination.DestinationToolbar
import app.di20.DestinationComponentHolder as ComponentHolderQ
import icons.DrawableRes
import java.util.zip.DataFormatException
import javax.inject.Inject
import com.google.android.gms.maps.CameraUpdateFactory as CameraUpdates
import com.google.android.gms.maps.GoogleMap as MapHandle
import app.util.extensions.addMarker
import app.util.extensions.addRadiusCircle
import app.model.Address
import model.Babysitting

class DestinationActivity : AnalyticsActivity() {

    companion object {

        /**
         * Stores only the id and the marker flag under the "bundle" extra, so onCreate finds no
         * coordinates and takes the id path.
         */
        fun createIntent(activity: FragmentActivity, addressId: Int, showMarker: Boolean): Intent {
            val intent = Intent(activity, DestinationActivity::class.java)
            val bundle = Bundle()
            bundle.putAddressId(addressId)
            bundle.putAddressMarker(showMarker)
            intent.putExtra("bundle", bundle)
            return intent
        }

        /**
         * Either coordinate may be null. When one is missing, onCreate falls back to the ids in
         * the bundle, and with no id it throws DataFormatException.
         */
        fun createIntentFromCoordinates(
            activity: FragmentActivity,
            lat: Double?,
            lng: Double?,
            showMarker: Boolean,
        ): Intent {
            val intent = Intent(activity, DestinationActivity::class.java)
            val bundle = Bundle()
            bundle.putAddressLocationLat(lat)
            bundle.putAddressLocationLng(lng)
            bundle.putAddressMarker(showMarker)
            intent.putExtra("bundle", bundle)
            return intent
        }

        /**
         * The camera jumps without animation to cameraTarget at zoom 15. The marker or circle of
         * radius 100.0 is drawn at coordinate, which differs from the camera target only when the
         * bundle also carried its own LatLng.
         */
        private fun moveCameraAndMark(
            cameraTarget: LatLng,
            showMarker: Boolean,
            coordinate: LatLng,
            activity: DestinationActivity,
            googleMap: MapHandle,
        ) {
            googleMap.moveCamera(
                CameraUpdates.newLatLngZoom(
                    cameraTarget,
                    15f,
                ),
            )
            // Either an exact marker or a circle around the coordinate
            if (showMarker) {
                googleMap.addMarker(coordinate)
            } else {
                googleMap.addRadiusCircle(100.0, activity, coordinate)
            }
        }

        /**
         * A null address is ignored. The screen finishes only when addressNotYoursError returns a
         * message, and the check runs again on every emission of addressLiveData.
         */
        private fun applyIconFromStatus(activity: DestinationActivity, address: Address?) {
            address ?: return
            addressNotYoursError(address)?.let { message ->
                showToastAndFinish(activity, message)
            }
        }

        /**
         * Runs on every emission of sybebexLiveData, so a later update can still finish the
         * screen.
         */
        private fun applyIconFromType(activity: DestinationActivity, sybebex: Babysitting?) {
            // Null values are ignored. The screen finishes only when sybebexNotYoursError
            // returns a message.
            sybebex ?: return
            sybebexNotYoursError(sybebex)?.let { message ->
                showToastAndFinish(activity, message)
            }
        }
    }

    /**
     * Set by buildComponent in onCreate, before super.onCreate and before viewModel is first read.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the factory is read only on first use, after injection has set it.
     */
    private val viewModel: DestinationViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(DestinationViewModel::class.java)
    }

    /**
     * These views are first read after setContentView. Read any earlier, findViewById would find
     * no view.
     */
    private val toolbarComponent: ToolbarComponent by createResettableLazy(getResettables()) { ToolbarComponent.DefaultToolbarHost(this) }

    private val mapViewFull: MapView by createResettableLazy(getResettables()) { findViewById(DestinationIds.mapView) }
    private val gradientView: View by createResettableLazy(getResettables()) { findViewById(DestinationIds.gradientView) }

    override val analyticsScreen: Analytics = SybebexScreen.DetailsMap

    /**
     * Finishes directly instead of running the superclass back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentHolderQ.getComponent(this).buildComponent(this)
        super.onCreate(savedInstanceState)

        // A missing intent or bundle leaves every value null and showMarker false, which leads to
        // the DataFormatException below.
        val bundle = intent?.getBundleExtra("bundle")
        val clientPickedLaLn: LatLng?
        val clientPickedLng: Double?
        val clientPickedLati: Double?
        val addressId: Int?
        val sybebexId: Int?
        val showMarker: Boolean

        if (bundle != null) {
            // Used only as the camera target, and it overrides the lat/lng pair for that purpose
            // when present.
            clientPickedLaLn = bundle.getLatLng()
            clientPickedLng = bundle.getAddressLocationLng()
            clientPickedLati = bundle.getAddressLocationLat()
            addressId = bundle.getAddressId()
            sybebexId = bundle.getSybebexId()
            showMarker = bundle.getAddressMarker()
        } else {
            clientPickedLaLn = null
            clientPickedLng = null
            clientPickedLati = null
            addressId = null
            sybebexId = null
            showMarker = false
        }

        // Coordinates win: ids are handed to viewModel only when lat or lng is missing. The
        // address id takes precedence over the sybebex id, and having neither aborts the
        // launch.
        if (clientPickedLati == null || clientPickedLng == null) {
            if (addressId != null) {
                viewModel.setAddressId(addressId)
            } else if (sybebexId != null) {
                viewModel.setSybebexId(sybebexId)
            } else {
                // Thrown before setContentView, so the activity fails in onCreate without showing
                // any layout.
                throw DataFormatException(invalidDataMessage(this))
            }
        }

        setContentView(DestinationLayouts.layout)

        toolbarComponent.setupToolbar(this, DestinationToolbar.title, DrawableRes.toolbarIcon)

        // Sizes the gradient to cover both bars; for example, 56 and 24 give a height of 80.
        gradientView.layoutParams.height = getActionBarSize() + getStatusBarHeight()

        // Must receive the saved state before getMapAsync or any other MapView call.
        mapViewFull.onCreate(savedInstanceState)

        // The branch depends on which setter ran above. When both coordinates were present neither
        // setter ran, so the has checks fail and control reaches the coordinate path.
        if (viewModel.hasAddressId()) {
            viewModel.addressLiveData.observe(this) { applyIconFromStatus(this, it) }
        } else if (viewModel.hasSybebexId()) {
            viewModel.sybebexLiveData.observe(this) { applyIconFromType(this, it) }
        } else {
            // This branch is reached only when the earlier check found both coordinates present,
            // which the !! operators depend on.
            val clientPickedLngLat = LatLng(clientPickedLati!!, clientPickedLng!!)
            // For example, a bundle LatLng of (1, 2) with lat/lng (3, 4) centres the camera on (1,
            // 2) and marks (3, 4).
            val coordinate: LatLng = clientPickedLaLn ?: clientPickedLngLat
            // The callback runs once the map is ready and passes this activity to the marker and
            // circle helpers.
            mapViewFull.getMapAsync {
                moveCameraAndMark(coordinate, showMarker, clientPickedLngLat, this, it)
            }
        }
    }

    /**
     * The MapView is destroyed after the activity's own teardown, matching the order used in the
     * other callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapViewFull.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapViewFull.onLowMemory()
    }

    /**
     * The toolbar home button closes the screen the same way as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Pauses the map after super so the map stops its rendering and updates together with the
     * activity.
     */
    override fun onPause() {
        super.onPause()
        mapViewFull.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapViewFull.onResume()
    }

    override fun onStart() {
        super.onStart()
        mapViewFull.onStart()
    }

    /**
     * Stops the map after super, mirroring onStart so the start and stop calls stay paired.
     */
    override fun onStop() {
        super.onStop()
        mapViewFull.onStop()
    }
}
