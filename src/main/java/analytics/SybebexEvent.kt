package analytics

import app.account.SybebexType

/**
 * Event hits whose names are joined by underscores. Screen names use dots instead. metadata and
 * user are always null, so only the name tells two events apart.
 */
sealed class SybebexEvent private constructor(override val name: String) : Analytics {
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.EventHitType
    override val metadata: Map<String, Any>? = null
    override val user: Analytics.AnalyticsUser? = null

    object PostFirstSubmit : SybebexEvent("sybebex_post_first_submit")
    object PostRenewSubmit : SybebexEvent("sybebex_post_renew_submit")

    /**
     * categoryName is a member extension, so it needs a SybebexEvent receiver, and `this`
     * cannot be used in a superclass constructor argument. Any instance would do; e.g.
     * PostCategory(SybebexType.Holiday) gets the name "sybebex_post_category_holiday".
     */
    class PostCategory(category: SybebexType) : SybebexEvent("sybebex_post_category_${with(PostRenewSubmit) { category.categoryName() }}")
    class PostStartDate(category: SybebexType) : SybebexEvent("sybebex_post_start_date_${with(PostRenewSubmit) { category.categoryName() }}")
    class PostSubject(category: SybebexType) : SybebexEvent("sybebex_post_subject_${with(PostRenewSubmit) { category.categoryName() }}")
    class PostStartTime(category: SybebexType) : SybebexEvent("sybebex_post_start_time_${with(PostRenewSubmit) { category.categoryName() }}")
    class PostEndDate(category: SybebexType) : SybebexEvent("sybebex_post_end_date_${with(PostRenewSubmit) { category.categoryName() }}")
    class PostInfo(category: SybebexType) : SybebexEvent("sybebex_post_info_${with(PostRenewSubmit) { category.categoryName() }}")
    class PostSoldeNor(category: SybebexType) : SybebexEvent("sybebex_post_smart_alert_${with(PostRenewSubmit) { category.categoryName() }}")

    // Suffix used in event names for each sybebex category
    fun SybebexType.categoryName(): String {
        /**
         * There is no else branch, so a new SybebexType value will not compile until it gets a
         * suffix here.
         */
        return when (this) {
            SybebexType.Punctual -> "punctual"
            SybebexType.Recurrent -> "recurrent"
            SybebexType.Holiday -> "holiday"
            SybebexType.Tutoring -> "tutoring"
        }
    }

    override fun toString(): String =
        "SybebexAnalytics.Event(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    /**
     * Empty, but it still gives SybebexEvent.Companion as a receiver for extensions.
     */
    companion object
}
