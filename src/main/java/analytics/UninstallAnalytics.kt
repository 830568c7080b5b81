/*
 * One uninstall hit named UNINSTALL that stores the given token, which may be null, in its hit
 * type; toString labels it AppLifecycleAnalytics, as the lifecycle hit does.
 */
package analytics

class UninstallAnalytics(param: String?) : Analytics {
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.UninstallHitType(param)
    override val name: String = "UNINSTALL"
    override val metadata: Map<String, Any>? = null
    override val user: Analytics.AnalyticsUser? = null

    override fun toString(): String =
        "AppLifecycleAnalytics.Uninstall(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    companion object
}
