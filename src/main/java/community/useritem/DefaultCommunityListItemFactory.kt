/*
 * Concrete factory that adds nothing to its base's item-building logic.
 */
package community.useritem

import app.community.CommunityListItemFactory as CommonFactory

class DefaultCommunityListItemFactory(
    commonFactory: CommonFactory
) : CommunityListItemFactory(commonFactory)
