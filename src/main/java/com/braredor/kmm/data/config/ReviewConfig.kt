package com.braredor.kmm.data.config

/** The review requests under the names the review post view model sends them by. */
object ReviewConfig {
    typealias Post = ReviewRepositoryConfig.PostParams

    /** A review of a sybebex: its rating, the private (personal) and public (professional) texts. */
    fun Post(sybebexId: Int, rating: Int, privateDescription: String?, publicDescription: String?) =
        ReviewRepositoryConfig.PostParams(sybebexId, rating.toFloat(), privateDescription, publicDescription)
}
