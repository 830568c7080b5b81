package com.braredor.kmm.feature.home.sybebex

import birthday.Birthday
import app.model.ControlPanel

/**
 * Returns the three inputs unchanged as a Triple, in argument order.
 */
class TripleCombiner : suspend (Birthday, Int?, ControlPanel) -> Triple<Birthday, Int?, ControlPanel> {
    override suspend fun invoke(birthday: Birthday, nofOffers: Int?, controlPanel: ControlPanel) =
        Triple(birthday, nofOffers, controlPanel)
}
