/*
 * A parcelable singleton debug action whose expand is always null and kept out of the parcel.
 */
package com.braredor.kmm.data.config

import app.expand.FrontSourceExpand
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
object DebugRepositoryConfig: DebugAction {
    @IgnoredOnParcel
    override val expand: FrontSourceExpand? = null

    override fun toString(): String = "DebugRepositoryConfig.Action401"
}
