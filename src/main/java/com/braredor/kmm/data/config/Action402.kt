package com.braredor.kmm.data.config

import app.expand.FrontSourceExpand
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** The admin's simulated 402 (payment required) answer, sent from the settings screen. */
@Parcelize
object Action402 : ConfigPlain {
    @IgnoredOnParcel
    override val value: FrontSourceExpand? = null

    override fun toString(): String = "DebugRepositoryConfig.Action402"
}

/** The 402 action under the names the settings item and view model use. */
typealias Action402Config = Action402
typealias DebugConfig = Action402
