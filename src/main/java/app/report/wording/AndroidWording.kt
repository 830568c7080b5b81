/*
 * Supplies the unbook report dialog's texts from Android string resources, so that
 * ReportStateMapper can build dialog states with them. Every property is a getter, so the strings
 * are read from the context again on each access instead of being cached.
 */
package app.report.wording

import android.content.Context
import app.errors.ApiErrorMessages
import app.res3.ResourceIds

class AndroidWording(private val appContext: Context, wordingErrorFactory: ApiErrorMessages) :
    ReportStateMapper(wordingErrorFactory = wordingErrorFactory) {
    /**
     * ReportStateMapper.withFallbackText puts errorTitle into the input's error text.
     */
    override val errorTitle: String
        get() = this.appContext.getString(ResourceIds.unbookReportErrorTitle)
    override val errorSubtitle: String
        get() = this.appContext.getString(ResourceIds.unbookReportErrorSubtitle)
    override val wording: Wording
        get() = Wording(
            titleText = this.appContext.getString(ResourceIds.unbookReportTitle),
            subtitleText = this.appContext.getString(ResourceIds.unbookReportSubtitle),
            inputHintText = this.appContext.getString(ResourceIds.unbookReportInputHint),
            saveText = this.appContext.getString(ResourceIds.unbookReportSave),
            closeText = this.appContext.getString(ResourceIds.unbookReportClose),
        )
}
