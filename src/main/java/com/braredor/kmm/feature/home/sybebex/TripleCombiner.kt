/*
 * Suspend function object that bundles a date-time, an optional count and a ControlPanel into a
 * Triple, in that order.
 */
package com.braredor.kmm.feature.home.sybebex

import kotlinx.datetime.LocalDateTime
import app.model.ControlPanel

class TripleCombiner : suspend (LocalDateTime, Int?, ControlPanel) -> Triple<LocalDateTime, Int?, ControlPanel> {
    override suspend fun invoke(birthday: LocalDateTime, nofOffers: Int?, controlPanel: ControlPanel) =
        Triple(birthday, nofOffers, controlPanel)
}
