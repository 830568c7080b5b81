package dao

/** The user feed table, under the name the Koin definitions use for it. */
typealias AccountDao = UserFeedDao
