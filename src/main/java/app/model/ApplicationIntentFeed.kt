/*
 * Groups application intents into four InfoList sections, each paired with its own string id, and
 * derives a string key per section from the feed's integer id. idString exposes that id as text.
 */
package app.model

import entity.Identifiable

data class ApplicationIntentFeed(
    override val id: Int,
    val soldeNorApplicationIntents: InfoList?,
    val soldeNorApplicationIntentsId: String?,
    val relationInCommonApplicationIntents: InfoList?,
    val relationInCommonApplicationIntentsId: String?,
    val otherApplicationIntents: InfoList?,
    val otherApplicationIntentsId: String?,
    val homeApplicationIntents: InfoList?,
    val homeApplicationIntentsId: String?,
) : BaseEntity(), Identifiable {
    override val idString: String
        get() = id.toString()

    /**
     * Each key appends the id through string interpolation, so soldeNorKey(3) ends in "_3", and a
     * null id yields a key ending in "_null".
     */
    companion object KEYS {
        fun soldeNorKey(id: Int?) = "application-intent-feed_smart-alert-application-intents_$id"
        fun relationInCommonKey(id: Int?) = "application-intent-feed_relation-in-common-application-intents_$id"
        fun otherKey(id: Int?) = "application-intent-feed_other-application-intents_$id"
        fun homeKey(id: Int?) = "application-intent-feed_home-application-intents_$id"
    }
}
