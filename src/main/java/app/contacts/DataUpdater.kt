package app.contacts

/**
 * A repository step that stores or merges a fetched result, under the name the cache writers use.
 */
typealias DataUpdater = DataFetcher
