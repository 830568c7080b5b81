/*
 * Catalogues sybebex screens and dialogs as singleton Analytics hits of type ScreenHitType. Each
 * object passes a literal dotted name grouped by prefix (details, edit, post steps, dialogs), and
 * the .bs and .pa suffixes split variants of one dialog. Unlike SybebexEvent, which builds names
 * from a SybebexType at construction, every name here is fixed, so per-category variants are
 * separate objects.
 */
package analytics

sealed class SybebexScreen private constructor(override val name: String) : Analytics {
    /**
     * Every object shares this hit type and the null metadata and user below, so a screen hit
     * carries nothing beyond its name.
     */
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.ScreenHitType
    override val metadata: Map<String, Any>? = null
    override val user: Analytics.AnalyticsUser? = null

    object Details : SybebexScreen("sybebex.details")
    object DetailsApply : SybebexScreen("sybebex.details.apply")
    /**
     * Its name puts a dot before bs, while DetailsApplyDialogPartnerBabysitter below ends in
     * _babysitter, so the two send different names and are counted apart.
     */
    object DetailsApplyDialogYoopalaBabysitter : SybebexScreen("sybebex.details.apply.dialog_yoopala.bs")
    object DetailsMap : SybebexScreen("sybebex.details.map")
    /**
     * There is one edit screen per SybebexType. Keep these in step with categoryName's cases.
     */
    object EditPunctual : SybebexScreen("sybebex.edit.punctual")
    object EditTutoring : SybebexScreen("sybebex.edit.tutoring")
    object EditRecurrent : SybebexScreen("sybebex.edit.recurrent")
    object EditHoliday : SybebexScreen("sybebex.edit.holiday")
    /**
     * The post flow starts with shared category, start date and start time screens, then splits
     * into per-category info and end-date screens; punctual has an info screen but no end date.
     */
    object PostCategory : SybebexScreen("sybebex.post.category")
    object PostStartDate : SybebexScreen("sybebex.post.start_date")
    object PostStartTime : SybebexScreen("sybebex.post.start_time")
    object PostPunctualInfo : SybebexScreen("sybebex.post.punctual.info")
    object PostTutoringInfo : SybebexScreen("sybebex.post.tutoring.info")
    object PostTutoringEndDate : SybebexScreen("sybebex.post.tutoring.end_date")
    object PostTutoringTag : SybebexScreen("sybebex.post.tutoring.tag")
    object PostRecurrentInfo : SybebexScreen("sybebex.post.recurrent.info")
    object PostRecurrentEndDate : SybebexScreen("sybebex.post.recurrent.end_date")
    object PostHolidayInfo : SybebexScreen("sybebex.post.holiday.info")
    object PostHolidayEndDate : SybebexScreen("sybebex.post.holiday.end_date")
    /**
     * The name says smart_alert, matching the smart_alert suffix of SybebexEvent.PostSoldeNor
     * rather than this object's own name.
     */
    object PostSoldeNor : SybebexScreen("sybebex.post.smart_alert")
    // The name the smart alert page reads it by.
    typealias SoldeNor = PostSoldeNor
    object DialogEditActions : SybebexScreen("sybebex.dialog_edit_actions")
    object DialogYoopalaParent : SybebexScreen("sybebex.dialog_yoopala.pa")
    object DialogTagCustom : SybebexScreen("sybebex.dialog_tag_custom")
    object DialogTagAll : SybebexScreen("sybebex.dialog_tag_all")
    /**
     * The pa and bs tag sets differ: past due and archived exist only as pa, and hidden only as
     * bs.
     */
    object DialogTagPastDuePa : SybebexScreen("sybebex.dialog_tag_past_due.pa")
    object DialogTagArchivedPa : SybebexScreen("sybebex.dialog_tag_archived.pa")
    object DialogTagFavoritePa : SybebexScreen("sybebex.dialog_tag_favorite.pa")
    object DialogTagHolidayPa : SybebexScreen("sybebex.dialog_tag_holiday.pa")
    object DialogTagPunctualPa : SybebexScreen("sybebex.dialog_tag_punctual.pa")
    object DialogTagRecurrentPa : SybebexScreen("sybebex.dialog_tag_recurrent.pa")
    object DialogTagTutoringPa : SybebexScreen("sybebex.dialog_tag_tutoring.pa")
    object DialogTagFullBs : SybebexScreen("sybebex.dialog_tag_full.bs")
    object DialogTagFullPa : SybebexScreen("sybebex.dialog_tag_full.pa")
    object DialogTagFavoriteBs : SybebexScreen("sybebex.dialog_tag_favorite.bs")
    object DialogTagHiddenBs : SybebexScreen("sybebex.dialog_tag_hidden.bs")
    object DialogTagHolidayBs : SybebexScreen("sybebex.dialog_tag_holiday.bs")
    object DialogTagPunctualBs : SybebexScreen("sybebex.dialog_tag_punctual.bs")
    object DialogTagRecurrentBs : SybebexScreen("sybebex.dialog_tag_recurrent.bs")
    object DialogTagTutoringBs : SybebexScreen("sybebex.dialog_tag_tutoring.bs")
    object DialogChoosePriceUnit : SybebexScreen("sybebex.dialog_choose_price_unit")
    object DialogDisableBooked : SybebexScreen("sybebex.dialog_disable_booked")
    object DialogDisableDeleted : SybebexScreen("sybebex.dialog_disable_deleted")
    object DialogDisableFull : SybebexScreen("sybebex.dialog_disable_full")
    object DialogDisableInactive : SybebexScreen("sybebex.dialog_disable_inactive")
    /**
     * Its underscored parent suffix differs from the dotted .pa form of the earlier parent dialog
     * object, so the two report distinct screen names.
     */
    object DialogPartnerParent : SybebexScreen("sybebex.dialog_yoopala_parent")
    object DialogBankAccountForce : SybebexScreen("sybebex.dialog_bank_account_force")
    object DialogKycForce : SybebexScreen("sybebex.dialog_kyc_force")
    object DetailsApplyDialogPartnerBabysitter :
        SybebexScreen("sybebex.details.apply.dialog_yoopala_babysitter")

    object DialogBankAccountPersuade : SybebexScreen("sybebex.dialog_bank_account_persuade")
    object DialogActionUnbook : SybebexScreen("sybebex.dialog_action_unbook")
    object DialogActionDelete : SybebexScreen("sybebex.dialog_action_delete")
    object DialogActionEnd : SybebexScreen("sybebex.dialog_action_end")

    /**
     * Logs show the label SybebexAnalytics.Screen, not the class name; name is quoted and the null
     * fields print as null.
     */
    override fun toString(): String =
        "SybebexAnalytics.Screen(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    companion object
}
