/*
 * Shows a location in a recycler list card as an address line plus a small map centered on the
 * point. bind stores the location and sets the text. setListener wires the click handlers and
 * receives the map handle in a callback. Both paths end in updateMap, which draws only once both a
 * map handle and a location exist. The locked flag marks that the current location has been drawn
 * and is cleared only when a different location is bound.
 */
package ui.map.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.intent.HomeContent
import app.util.extensions.addMarker
import app.util.extensions.addRadiusCircle
import com.braredor.ui.util.inflate
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import locationcard.R
import maps.CameraUpdates
import maps.MapHandle
import ui.visibility.flag.Location

interface LocationCard {

    val mapView: MapView
    val pinView: View
    val addressView: TextView
    var googleMap: MapHandle?
    var location: Location?
    var locked: Boolean

    fun bind(location: Location?)

    fun setListener(listener: HomeContent)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view), LocationCard {

        override val mapView: MapView = view.findViewById(R.id.location_card_map)
        override val pinView: View = view.findViewById(R.id.location_card_pin)
        override val addressView: TextView = view.findViewById(R.id.location_card_address)

        override var googleMap: MapHandle? = null
        override var location: Location? = null
        override var locked: Boolean = false

        override fun bind(location: Location?) {
            LocationCard.Binder.bind(this, location)
        }

        override fun setListener(listener: HomeContent) {
            LocationCard.Binder.bindListener(this, listener)
        }
    }

    object Binder {

        fun bind(card: LocationCard, location: Location?) {
            // A null location leaves the card's previous text, location and map untouched.
            if (location == null) return
            card.addressView.text = location.address
            // Comparison uses Location equality, so an equal but new instance keeps the lock and
            // skips redrawing.
            if (location != card.location) card.locked = false
            card.location = location
            updateMap(card)
        }

        /**
         * Called from bind and from the map-ready callback, so whichever of the two arrives last
         * draws the map. Once locked, later binds of the same location update the address text but
         * not the map.
         */
        private fun updateMap(card: LocationCard) {
            val googleMap = card.googleMap ?: return
            val location = card.location ?: return
            if (card.locked) return

            // Clearing first removes any marker or circle left from a previously drawn location.
            googleMap.clear()
            val latLng = LatLng(
                location.latitude,
                location.longitude
            )
            googleMap.moveCamera(CameraUpdates.newLatLngZoom(latLng, 15f))

            // A precise address gets a marker, otherwise only an approximate circle is drawn
            val isAddressMapPreciseEnabled = location.isAddressMapPreciseEnabled
            if (isAddressMapPreciseEnabled) {
                googleMap.addMarker(latLng = latLng)
            } else if (!isAddressMapPreciseEnabled) {
                googleMap.addRadiusCircle(
                    radius = 100.0,
                    context = card.pinView.context,
                    latLng = latLng,
                )
            }

            // The pin overlay is hidden once the map has drawn its own marker or circle.
            card.pinView.visibility = View.INVISIBLE
            card.locked = true
        }

        fun bindListener(card: LocationCard, listener: HomeContent) {
            // card.location is read at click time, so the click reports whichever location is
            // bound then, possibly as a null id.
            card.addressView.setOnClickListener {
                listener.onLocationClicked(card.location?.id)
            }
            card.mapView.b(null)
            card.mapView.a { map ->
                card.googleMap = map
                // Redraws once the handle is stored, covering a bind that arrived before the map
                // was ready.
                updateMap(card)
                // With the toolbar and gestures turned off, the map stays a fixed preview, and
                // taps reach the click listener instead.
                map.settings().setToolbarEnabled(false)
                map.settings().setGesturesEnabled(false)
                map.setOnMapClickListener {
                    listener.onLocationClicked(card.location?.id)
                }
            }
        }
    }

    companion object {
        /**
         * Inflates the location card layout into parent and wraps it in a new ViewHolder.
         */
        fun create(parent: ViewGroup): ViewHolder {
            val view = parent.inflate(R.layout.location_card)
            return ViewHolder(view)
        }
    }
}
