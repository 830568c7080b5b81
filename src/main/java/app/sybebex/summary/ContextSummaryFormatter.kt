/*
 * Supplies the Android wording for the summary cards by resolving each status label, subject,
 * category, price and date template with Context.getString and a ResourceIds entry. Already
 * formatted values from the base class are passed in as format arguments. Each getter looks up its
 * resource again on every access rather than caching the string.
 */
package app.sybebex.summary

import android.content.Context
import app.account.SybebexType
import app.account.PriceUnit
import app.account.SubjectType
import app.res3.ResourceIds
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.ui.DistanceFormatter
import com.braredor.kmm.ui.PageLabelFormatter
import com.braredor.kmm.util.StringCase

/**
 * Only appContext is kept as a field; showFullName and the three formatters are handed straight to
 * SybebexSummaryFormatter, which owns them.
 */
class ContextSummaryFormatter(
    private val appContext: Context,
    showFullName: Boolean,
    currencyFactory: PageLabelFormatter,
    dateFactory: DateFormatter,
    distanceFactory: DistanceFormatter,
    apiConfig: RemoteUrls
): SybebexSummaryFormatter(currencyFactory, dateFactory, distanceFactory, apiConfig, showFullName) {
    /**
     * Reads the tagCancelled resource; buildSummary places this text in the cancelled slot when
     * matchesStatus is true.
     */
    override val titleText: String get() = appContext.getString(ResourceIds.tagCancelled)
    override val pendingText: String get() = appContext.getString(ResourceIds.tagPending)
    override val confirmedText: String get() =  appContext.getString(ResourceIds.tagConfirmed)
    /**
     * Reads tagFlagged; buildSummary uses this property as the flagged slot's text, not the
     * cancelled slot's.
     */
    override val cancelledText: String get() = appContext.getString(ResourceIds.tagFlagged)
    /**
     * Reads tagPastDue; buildSummary shows it in the pastDue slot when isNewlyMatched is true.
     */
    override val completedText: String get() = appContext.getString(ResourceIds.tagPastDue)

    /**
     * The dateRange template receives the start date as its first argument and the end date as its
     * second.
     */
    override fun formatDateRange(startDateFormatted: String, endDateFormatted: String): String = appContext.getString(ResourceIds.dateRange, startDateFormatted, endDateFormatted)
    /**
     * Each listed subject maps to its own resource with no arguments, while Other passes its
     * free-text label into the subjectOther template.
     */
    override fun formatSybebexTag(sybebexTag: SubjectType): String = when (sybebexTag) {
        SubjectType.French -> appContext.getString(ResourceIds.subjectFrench)
        SubjectType.English -> appContext.getString(ResourceIds.subjectEnglish)
        SubjectType.Math -> appContext.getString(ResourceIds.subjectMath)
        SubjectType.Homework -> appContext.getString(ResourceIds.subjectHomework)
        SubjectType.Physic ->appContext.getString(ResourceIds.subjectPhysic)
        SubjectType.Piano -> appContext.getString(ResourceIds.subjectPiano)
        SubjectType.Spanish -> appContext.getString(ResourceIds.subjectSpanish)
        is SubjectType.Other -> appContext.getString(ResourceIds.subjectOther, sybebexTag.label)
    }
    /**
     * A null category resolves to typeNone, so a sybebex without a category still gets a status
     * label.
     */
    override fun getStatusText(category: SybebexType?): String = when(category) {
        SybebexType.Punctual -> appContext.getString(ResourceIds.typePunctual)
        SybebexType.Recurrent -> appContext.getString(ResourceIds.typeRecurrent)
        SybebexType.Holiday -> appContext.getString(ResourceIds.typeHoliday)
        SybebexType.Tutoring -> appContext.getString(ResourceIds.typeTutoring)
        null -> appContext.getString(ResourceIds.typeNone)
    }
    /**
     * A missing price unit is worded as a total price.
     */
    override fun formatPrice(formattedPrice: String, priceUnit: PriceUnit?): String = when(priceUnit) {
        PriceUnit.Total, null -> appContext.getString(ResourceIds.priceTotal, formattedPrice)
        PriceUnit.PerHour -> appContext.getString(ResourceIds.pricePerHour, formattedPrice)
    }
    /**
     * The distance text comes first and the location second. For example, "3 km" and "Lyon" are
     * joined with the locationSeparator resource, "Lyon" alone comes back with no separator, and
     * two nulls give an empty string.
     */
    override fun joinLocation(distance: DistanceFormatter.FormattedDistance?, location: String?): String {
        val distanceInfo = when (distance) {
            is DistanceFormatter.FormattedDistance.CustomDistance -> distance.distance
            null -> null
        }
        return listOfNotNull(distanceInfo, location).joinToString(appContext.getString(ResourceIds.locationSeparator))
    }

    /**
     * The template is filled with the date, start time and end time in that order, and the whole
     * result is then passed through StringCase.capitalize.
     */
    override fun formatDateTimeRange(startDateFormatted: String, startTimeFormatted: String, endTimeFormatted: String): String =
        StringCase.capitalize(appContext.getString(ResourceIds.dateTimeRange, startDateFormatted, startTimeFormatted, endTimeFormatted))

}
