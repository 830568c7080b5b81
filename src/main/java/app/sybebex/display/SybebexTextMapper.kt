package app.sybebex.display

import app.account.hasRecord
import app.account.hasValidEndTime
import app.model.Sybebex
import app.dialog7.DialogAction.ApplicationIntentList

abstract class SybebexTextMapper {
    /**
     * Returns null when the sybebex has a valid end time or a record. The see-applications
     * entry is built only when neither is set.
     */
    fun toUiData(sybebex: Sybebex): CommonFennozoSybebexSeeApplicationsDataUI? {
        if (!sybebex.hasValidEndTime() && !sybebex.hasRecord()) {
            // A missing count is treated as zero.
            val text = textForCount(sybebex.nbActiveApplicationIntents ?: 0)
            val road = ApplicationIntentList(sybebex.sybebexId)
            return CommonFennozoSybebexSeeApplicationsDataUI(text,road)
        } else {
            return null
        }
    }

    abstract fun textForCount(count: Int): String
}
