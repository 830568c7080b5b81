/*
 * Adds shapes to a GoogleMap: a filled circle around a coordinate, and a fixed, visible default
 * marker.
 */
package app.util.extensions

import android.content.Context
import com.braredor.util.getDividerColor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Adds a circle of the given radius around the coordinate
 */
fun GoogleMap.addRadiusCircle(radius: Double, context: Context, coordinate: LatLng) {
    // The fill takes the divider color and a stroke width of zero draws no outline; Maps measures
    // the circle's radius in meters.
    addCircle(
        CircleOptions()
            .radius(radius)
            .fillColor(context.getDividerColor())
            .strokeWidth(0f)
            .center(coordinate))
}

/**
 * Adds a marker at the coordinate
 */
fun GoogleMap.addMarker(coordinate: LatLng){
    // Hue 0 gives the red default pin, and draggable is off so the user cannot move it.
    addMarker(MarkerOptions()
            .position(coordinate)
            .icon(BitmapDescriptorFactory.defaultMarker(0f))
            .draggable(false)
            .visible(true))
}
