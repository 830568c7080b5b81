package sybebex.info

/**
 * Builds a sybebex's info block; the text comes from the subclass.
 */
abstract class ContextGateway {
    abstract val infoText: String

    fun createInfoData(sybebexId: Int, isInfoExpanded: Boolean): CommonFennozoSybebexInfoDataUI =
        CommonFennozoSybebexInfoDataUI(sybebexId, isInfoExpanded, infoText)
}
