package app.ui.wording

import com.braredor.kmm.ui.Display

/**
 * A distance and common-friends line: its text, shown or hidden.
 */
data class CommonDistanceFriendDataUI(
    val text: String,
    val display: Display
)
