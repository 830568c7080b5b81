package com.braredor.kmm.data.config

import app.expand.FrontSourceExpand
import kotlinx.datetime.LocalDateTime

// The requests the parent home's view model sends, under the names it builds them by; each is the
// repository request that does that job.

object HomeConfig {
    /** The expand of the parent home list: its pages and the items fetched again for it carry it. */
    fun defaultKey(): FrontSourceExpand = HomeRepositoryConfig.defaultPaConfig

    /**
     * A page of the parent home. With no cursor it is the first page; a retry of the list passes
     * the start time and id of the last item shown, and the page after it loads.
     */
    fun Request(userId: Int, status: LocalDateTime? = null, sybebexId: Int? = null) =
        HomeRepositoryConfig.GetHomePAParams(userId, lastStartTime = status, lastId = sybebexId)
}

object SybebexConfig {
    /** One sybebex fetched again with the home list's expand. */
    fun GetItem(sybebexId: Int, key: FrontSourceExpand) = SybebexRepositoryConfig.GetParams(sybebexId, key)

    /** A sybebex deleted by its parent (its delete confirmation): archived, answered with the list's expand. */
    fun Selection(userId: Int, sybebexId: Int, key: FrontSourceExpand) = SybebexRepositoryConfig.ActionArchiveParams(userId, sybebexId, key)

    /** A sybebex ended (its end confirmation). */
    fun Action(sybebexId: Int) = SybebexRepositoryConfig.ActionEndParams(sybebexId)
}

object ApplicationConfig {
    /** The booked application declined (the unbook confirmation). */
    fun Action(applicationId: Int) = ApplicationRepositoryConfig.ActionDeclineParams(applicationId)
}

object FavoriteConfig {
    typealias Action = AppConfig.FavoriteParam
    typealias SuggestedAction = AppConfig.SuggestedFavoriteParams
}

object ElderelConfig {
    typealias Action = ElderelRepositoryConfig.ElderelRequestParams
    typealias PendingAction = ElderelRepositoryConfig.PendingElderelRequestParams
    typealias SuggestedAction = ElderelRepositoryConfig.SuggestedElderelRequestParams
}
