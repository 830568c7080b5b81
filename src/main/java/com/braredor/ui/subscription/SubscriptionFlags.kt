package com.braredor.ui.subscription

/** Switches of the legacy subscribe flow. */
object SubscriptionFlags {
    /** When set, the message page leads the pager even after it was dismissed. */
    @JvmStatic
    var showMessageAlways: Boolean = false

    fun alwaysShowMessage(): Boolean = showMessageAlways
}
