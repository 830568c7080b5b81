package app.community.divider

/** The full-width divider factory that the community module binds. */
class ChatRepositoryImpl : CommunityListDividerFullFactory()
