package app.model

import identity.Identifiable

data class UserAround(
    val distance: Int?,
    val pictureId: Int?,
    val firstName: String,
    val lastName: String,
    val defaultPictureUrl: String?
) : Identifiable {
    override val uniqueId: String = combine(firstName, lastName)

    companion object {
        /**
         * There is no id, which is required for Identifiable.
         * The workaround is to combine First and Last Name into unique Identifiable id
         * and split it back into First and Last Names
         */
        fun split(uniqueId: String) = uniqueId.split("_")
        // For example, "Ann" and "Lee" give "Ann_Lee". A name containing "_" makes split return
        // more than two parts.
        fun combine(firstName: String, lastName: String) = "${firstName}_$lastName"
    }
}
