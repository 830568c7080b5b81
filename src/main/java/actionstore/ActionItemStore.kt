package actionstore

/**
 * What the community actions item view model reads the close row's text from; it is the close text
 * provider (CommunityActionCloseTextProvider is the one bound).
 */
typealias ActionItemStore = app.community.action2.BaseCommunityActionCloseTextProvider
