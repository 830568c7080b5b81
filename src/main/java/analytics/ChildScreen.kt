/*
 * Lists the child create, edit and dialog screens as singleton Analytics screen hits; each object
 * supplies only its dotted name, while the hit type and the null metadata and user come from the
 * sealed base.
 */
package analytics

sealed class ChildScreen private constructor(override val name: String) : Analytics {
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.ScreenHitType

    override val metadata: Map<String, Any>? = null
    override val user: Analytics.AnalyticsUser? = null

    object Create : ChildScreen("child.create")
    object DialogImagePicker : ChildScreen("child.dialog_image_picker")
    object Edit : ChildScreen("child.edit")
    object DialogAction : ChildScreen("child.dialog_action")

    override fun toString(): String =
        "ChildAnalytics.Screen(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    companion object
}
