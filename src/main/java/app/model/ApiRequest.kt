package app.model

/** A feed's list request as the feed holds it: the paged list that SybebexFeedSerial hands in. */
typealias ApiRequest = InfoList
