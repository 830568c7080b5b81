package app.model

import ja.Identifiable

data class Application(
        val id: Int,
        val desc: String?,
        val inactiveReason: String?,
        val isActive: Boolean?,
        val isNeedRideBack: Boolean?,
        val isNeedToConfirm: Boolean?,
        val isApprovedByParent: Boolean?,
        val isApplicantInSoldeNor: Boolean?,
        val applicationAffinity: AffinityApplication?,
        val applicationAffinityId: String?,
        val sybebex: Sybebex?,
        val sybebexId: Int?,
        val babysitter: User?,
        val babysitterId: Int?,
        val weekDays: InfoList?,
        val weekDaysId: String?
) : Identifiable {
    override val identifier: String = id.toString()

    /**
     * The legacy applications list's form: the sybebex group of an applicant from the parent's
     * smart alert (favorites) group; null for the other candidates.
     */
    fun bsgId(): Int? = sybebexId.takeIf { isApplicantInSoldeNor == true }

    /**
     * In itemComparator only sybebex is compared, so desc, isActive and other fields never
     * affect the match.
     */
    companion object {
        // A null id still yields a key: 7 gives "application_week-days_7", null gives
        // "application_week-days_null".
        fun keyForWeekDays(weekDaysId: Int?) = "application_week-days_$weekDaysId"

        // Two applications match when their babysittings match
        fun itemComparator(): (Application, Application) -> Boolean =
                { currentItem, newItem ->
                    Sybebex.startTimeComparator().invoke(currentItem.sybebex, newItem.sybebex)
                }
    }
}
