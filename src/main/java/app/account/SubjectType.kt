package app.account

sealed class SubjectType(val code: Int, open val subject: String) {

    // The names the sybebex form reads: id is the code, label the subject text.
    val id: Int
        get() = code

    val label: String
        get() = subject

    data object Homework : SubjectType(0, "")

    data object French : SubjectType(1, "")

    data object Math : SubjectType(2, "")

    data object Piano: SubjectType(3, "")

    data object English : SubjectType(4, "")

    data object Spanish : SubjectType(5, "")

    data object Physic: SubjectType(6, "")

    data class Other(override val subject: String) : SubjectType(7, subject)

    companion object {
        fun from(id: Int, label: String?): SubjectType? = fromCode(id, label)

        // The name the tag dialog calls.
        fun create(id: Int, label: String?): SubjectType? = fromCode(id, label)

        // The name the info page reads a tag dialog result by.
        fun createTag(id: Int, label: String?): SubjectType? = fromCode(id, label)

        /**
         * Codes 0 to 6 map to fixed subjects; 7 builds Other with a null subject as empty text.
         * Any other code, or null, gives null.
         */
        fun fromCode(integer: Int?, subject: String?): SubjectType? = when (integer) {
            0 -> Homework
            1 -> French
            2 -> Math
            3 -> Piano
            4 -> English
            5 -> Spanish
            6 -> Physic
            7 -> Other(subject.orEmpty())
            else -> null
        }
    }
}
