/*
 * A concrete UnbookedApplicationFactory that adds nothing and only passes the info factory up.
 */
package feature.history.unbooked

import app.applicationdata.CommonApplicationInfoFactory

class DefaultUnbookedApplicationFactory(
    infoFactory: CommonApplicationInfoFactory
) : UnbookedApplicationFactory(infoFactory)
