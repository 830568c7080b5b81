package app.account

import app.model.Role

sealed class RoleType {

    object Babysitter : RoleType() {
        override fun toString(): String = "RoleType.Babysitter"
    }

    object Parent : RoleType() {
        override fun toString(): String = "RoleType.Parent"
    }

    object Unknown : RoleType() {
        override fun toString(): String = "RoleType.Unknown"
    }

    companion object {
        fun fromRole(role: Role?): RoleType {
            // Exact, case-sensitive match on the name; a null role or any other name gives
            // Unknown.
            return when (role?.name) {
                "babysitter" -> Babysitter
                "parent" -> Parent
                else -> Unknown
            }
        }

        /** The form 8 callers use: the same reading as fromRole. */
        fun from(role: Role?): RoleType = fromRole(role)

        /** The form the application action and trust factories use. */
        fun of(role: Role?): RoleType = fromRole(role)

        /** The form the settings discount banner uses (its activity attributes are the role). */
        fun fromAttributes(role: Role?): RoleType = fromRole(role)

        /**
         * Never returns null: any code but 1 or 2, including null, gives Unknown.
         */
        fun fromCode(integer: Int?): RoleType {
            return when (integer) {
                1 -> Babysitter
                2 -> Parent
                else -> Unknown
            }
        }
    }
}
