package app.util.extensions

import app.model.Address
import com.braredor.util.AppLocale
import data.util.ProfileFormatter

/**
 * Returns the display text for this address
 */
fun Address.getServiceText () = ProfileFormatter.formatDisplayName(this, AppLocale.isDebug())

/** [getServiceText] in the plain-call form the address form view model uses. */
@JvmName("serviceTextOf")
fun getServiceText(address: Address) = address.getServiceText()

/**
 * Returns the display text for this address split into parts
 */
fun Address.getServiceTextLines() = ProfileFormatter.formatNameAndLabel(this, AppLocale.isDebug())
