package banner

import com.braredor.kmm.ui.ButtonState

/**
 * The favorite tag dialog of a babysitter: chip text, the line under it and the close button
 * (MelveZaModel builds it).
 */
data class BannerModel(
    val chipText: String,
    val headerText: String,
    val buttonText: ButtonState,
)
