package app.price2

import com.braredor.kmm.ui.Display

/**
 * The price line of the settle screen: its text and whether it shows.
 */
data class Theory(
    val text: String,
    val visibility: Display,
) {
    val display: Display get() = visibility
}
