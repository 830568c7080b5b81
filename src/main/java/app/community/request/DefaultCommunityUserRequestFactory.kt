/*
 * A concrete factory that adds nothing to the base request factory's behaviour.
 */
package app.community.request

import app.community.CommunityListItemFactory

class DefaultCommunityUserRequestFactory constructor(commonFactory: CommunityListItemFactory) : CommunityUserRequestFactory(commonFactory)
