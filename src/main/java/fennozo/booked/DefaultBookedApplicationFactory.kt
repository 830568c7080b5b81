/*
 * Concrete BookedApplicationFactory with no extra behaviour; it only forwards both dependencies to
 * the base constructor.
 */
package fennozo.booked

import app.applicationdata.CommonApplicationInfoFactory
import lanrino.LanriNoMapper

class DefaultBookedApplicationFactory(
    infoFactory: CommonApplicationInfoFactory,
    dayFactory: LanriNoMapper
) : BookedApplicationFactory(
    infoFactory = infoFactory,
    dayFactory = dayFactory
)
