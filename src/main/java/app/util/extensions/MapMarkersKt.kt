package app.util.extensions

import android.content.Context
import com.braredor.util.getDividerColor
import com.google.android.gms.maps.model.LatLng
import v40.c_2

/**
 * Adds a circle of the given radius around the coordinate
 */
fun c_2.addRadiusCircle(radius: Double, context: Context, coordinate: LatLng) {
    // Passes radius, the context's divider colour, 0f and the coordinate, in that order, to the
    // chained calls.
    a(
        x40.e_2()
            .S1(radius)
            .I1(getDividerColor(context))
            .T1(0f)
            .H1(coordinate))
}

/**
 * Adds a marker at the coordinate
 */
fun c_2.addMarker(coordinate: LatLng){
    b(x40.g_2()
            .W1(coordinate)
            .S1(x40.b_2.a(0f))
            .H1(false)
            .X1(true))
}
