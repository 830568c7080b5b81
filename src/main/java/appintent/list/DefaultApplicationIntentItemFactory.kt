/*
 * Concrete ApplicationIntentItemFactory that adds no behavior and only passes the info factory to
 * its base.
 */
package appintent.list

import app.applicationdata.CommonApplicationInfoFactory

class DefaultApplicationIntentItemFactory(
    infoFactory: CommonApplicationInfoFactory,
) : ApplicationIntentItemFactory(infoFactory)
