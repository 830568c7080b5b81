package app.model

import entity.Identifiable

/**
 * The id is also the entity's string identity, so id 42 gives idString "42".
 */
data class ApplicationIntent(
    val id: Int,
    val categoryId: Int?,
    val hasDeclined: Boolean?,
    val hasViewed: Boolean?,
    val application: Application?,
    val applicationId: Int?,
    val babysitter: User?,
    val babysitterId: Int?,
) : Identifiable {
    override val idString: String
        get() = id.toString()

    // The call form the sybebex days mapper reads it in.
    fun application(): Application? = application

}
