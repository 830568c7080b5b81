/*
 * Supplies the abuse-report dialog texts from Android string resources through the given context.
 * The shared mapper can then build and update states without touching resources itself.
 */
package app.abusereport

import android.content.Context
import app.errors.ApiErrorMessages
import app.res3.ResourceIds

class AndroidAbuseReportStateMapper(
    private val appContext: Context,
    wordingErrorFactory: ApiErrorMessages
) : AbuseReportStateMapper(wordingErrorFactory) {

    /**
     * Builds a new Wording on each call, so all four strings are read again every time.
     */
    override fun getWording(): Wording {
        return Wording(
            titleText = appContext.getString(ResourceIds.abuse_report_title),
            inputHintText = appContext.getString(ResourceIds.abuse_report_input_hint),
            saveText = appContext.getString(ResourceIds.abuse_report_save),
            closeText = appContext.getString(ResourceIds.abuse_report_close),
        )
    }

    /**
     * The three road texts are the subtitles for the application, Sybebex and user AbuseAction
     * subtypes, in that order.
     */
    override fun getRoadAText(): String = appContext.getString(ResourceIds.abuse_report_road_a)

    override fun getRoadBText(): String = appContext.getString(ResourceIds.abuse_report_road_b)

    override fun getRoadCText(): String = appContext.getString(ResourceIds.abuse_report_road_c)

    override fun getSubmitLabelText(): String = appContext.getString(ResourceIds.abuse_report_submit_label)

    override fun getGenericErrorText(): String = appContext.getString(ResourceIds.abuse_report_generic_error)

}
