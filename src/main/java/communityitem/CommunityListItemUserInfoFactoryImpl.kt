/*
 * Concrete subclass that only hands the common item factory to CommunityListItemUserInfoFactory.
 */
package communityitem

import app.community.CommunityListItemFactory

class CommunityListItemUserInfoFactoryImpl(
    commonFactory : CommunityListItemFactory,
) : CommunityListItemUserInfoFactory(
    commonFactory = commonFactory,
)
