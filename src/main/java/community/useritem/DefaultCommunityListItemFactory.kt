package community.useritem

import common.CommonFactory

/**
 * Adds nothing to the base class and uses its createItem unchanged.
 */
class DefaultCommunityListItemFactory(
    commonFactory: CommonFactory
) : CommunityListItemFactory(commonFactory)
