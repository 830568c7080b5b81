/*
 * Describes one tracking hit as a kind, a name, optional metadata and an optional user. The nested
 * sealed class lists the kinds: three are singletons and two carry a value.
 */
package analytics

interface Analytics {
    val hitType: AnalyticsHitType
    val name: String
    val metadata: Map<String, Any>?
    val user: AnalyticsUser?

    sealed class AnalyticsHitType {
        object UserHitType : AnalyticsHitType() {
            override fun toString(): String = "AnalyticsHitType.User"
        }

        object ScreenHitType : AnalyticsHitType() {
            override fun toString(): String = "AnalyticsHitType.Screen"
        }

        object EventHitType : AnalyticsHitType() {
            override fun toString(): String = "AnalyticsHitType.Event"
        }

        // Keeps whatever value the lifecycle hit was built with; as a data class, two instances
        // with equal values compare equal.
        data class LifecycleHitType(val onCreate: Any?) : AnalyticsHitType() {
            override fun toString(): String = "AnalyticsHitType.Lifecycle(onCreate=$onCreate)"
        }

        data class UninstallHitType(val token: String?) : AnalyticsHitType() {
            override fun toString(): String = "AnalyticsHitType.Uninstall(token=$token)"
        }
    }

    abstract class AnalyticsUser
}
