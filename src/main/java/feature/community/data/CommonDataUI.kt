package feature.community.data

/**
 * The shared user row data of the community items: the row built by app.community.CommunityListItemFactory.
 */
typealias CommonDataUI = app.community.CommunityListItemUserCommonDataUI
