/*
 * Maps subclass-supplied wording into SubscriptionRecapConditionDataUI, copying both texts
 * unchanged and reading the wording getter once per toRecapCondition call.
 */
package subscription.recap

abstract class SubscriptionRecapConditionProvider {

    data class Wording(
        val fullText: String,
        val underlineText: String
    )

    abstract val wording: Wording

    fun toRecapCondition(): SubscriptionRecapConditionDataUI {
        return wording
            .let {
                SubscriptionRecapConditionDataUI(
                    fullText = it.fullText,
                    underlineText = it.underlineText
                )
            }
    }

}
