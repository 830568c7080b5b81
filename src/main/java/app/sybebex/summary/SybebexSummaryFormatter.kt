/*
 * Builds the display model for one sybebex card from the sybebex, an optional application and the
 * viewing user. Raw values go first through the injected currency, date and distance formatters,
 * and the resulting pieces are then turned into wording by the abstract hooks that a subclass
 * implements. Each status tag is computed the same way: a predicate becomes a Display value,
 * hidden tags get empty text, and a dialog action is attached only when the tag is visible and tag
 * dialogs are requested. The second buildSummary overload only unpacks its config objects and
 * forwards to the first. All constructor fields are private vals, so buildSummary keeps no state
 * between calls.
 */
package app.sybebex.summary

import app.account.SybebexCoverType
import app.account.SybebexType
import app.account.Period
import app.account.PriceUnit
import app.account.SubjectType
import app.account.displayName
import app.account.fullDisplay
import app.account.getCoverCategory
import app.account.getPriceUnit
import app.account.getServiceType
import app.account.isEligible
import app.account.isFlagged
import app.account.isNewlyMatched
import app.account.matchesLatestStatus
import app.account.matchesStatus
import app.account.toMessageItem
import app.dialog7.DialogAction
import app.model.Application2
import app.model.Sybebex
import app.model.User
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.DistanceFormatter
import com.braredor.kmm.ui.PageLabelFormatter
import com.braredor.kmm.ui.isVisible
import com.braredor.kmm.ui.visibilityOf
import image.ImageUrl

/**
 * Builds the cover model for one sybebex card. Subclasses supply every user-facing string, so
 * this class only decides what is shown and which dialog each element opens.
 */
abstract class SybebexSummaryFormatter(
    private val currencyFactory: PageLabelFormatter,
    private val dateFactory: DateFormatter,
    private val distanceFactory: DistanceFormatter,
    private val apiConfig: RemoteUrls,
    private val showFullName: Boolean
) {
    /**
     * The three with-flags only control whether dialog actions are attached; visibility and texts
     * are computed the same way whatever they are.
     */
    fun buildSummary(
        sybebex: Sybebex,
        application: Application2?,
        user: User?,
        imageKind: CommonSybebexCoverDataUI.CoverSource,
        subtitleKind: CommonSybebexCoverDataUI.CoverInfo,
        withDetails: Boolean,
        withPictureDialog: Boolean,
        withTagDialogs: Boolean
    ): SybebexCoverDataUI {
        val userId = user?.id
        val babysittedId = sybebex.sybebexId
        val illuType = SybebexCoverType.of(sybebex)
        val category = sybebex.getCoverCategory()
        val detailsDialog = if (withDetails) DialogAction.DetailsDialog(babysittedId) else null
        // When the viewer's id equals parentId the card shows the other side, the babysitter;
        // otherwise it shows the parent.
        val babysitterUI = if (userId == sybebex.parentId) {
            // If no babysitter is set, the babysitter of the booked application intent is used,
            // and the result may still be null.
            sybebex.babysitter ?: sybebex.bookedApplicationIntent?.babysitter
        } else sybebex.parent
        val cover = when (imageKind) {
            // The illustration type is derived once from the sybebex and is reused as the model's
            // illuType field.
            CommonSybebexCoverDataUI.CoverSource.SybebexIllu -> CommonSybebexCoverDataUI.ImageDataUI.IlluImage(illuType)
            CommonSybebexCoverDataUI.CoverSource.UserPicture -> {
                // The photo falls back to the parent when babysitterUI is null, and the URL is
                // built from apiConfig's token and baseUrl.
                val photo = ImageUrl(apiConfig.token, apiConfig.baseUrl, (babysitterUI ?: sybebex.parent).toMessageItem(user))
                // A picture dialog needs both the flag and a non-null currentPictureId, so a null
                // babysitterUI yields no dialog even though a parent photo is shown.
                val pictureDialog = if (withPictureDialog) babysitterUI?.currentPictureId?.let {
                    DialogAction.PictureDetailsDialog2(it)
                } else null
                CommonSybebexCoverDataUI.ImageDataUI.ParentImage(photo, pictureDialog)
            }
        }
        // A ShortPeriod yields one weekday date with start and end times, and a LongPeriod yields
        // two plain dates, each path using its own hook.
        val period = Period.of(sybebex)
        val dates = when (period) {
            is Period.ShortPeriod -> formatDateTimeRange(
                dateFactory.formatWeekdayDayMonth(period.startDay),
                dateFactory.formatTime(period.startHour),
                dateFactory.formatTime(period.endHour)
            )
            is Period.LongPeriod -> {
                val start = dateFactory.formatDate(period.startDay)
                val end = dateFactory.formatDate(period.endDay)
                formatDateRange(start, end)
            }
        }
        val infos = when (subtitleKind) {
            // A missing start address gives an empty subtitle.
            CommonSybebexCoverDataUI.CoverInfo.AddressInfo -> sybebex.startAddress?.fullDisplay(showFullName) ?: ""
            CommonSybebexCoverDataUI.CoverInfo.SybebexDistance -> {
                // The application's affinity distance takes precedence over the sybebex's
                // control-panel affinity. If both are missing, joinLocation receives a null
                // distance.
                val distance = application?.applicationAffinity?.distanceToStart
                    ?: sybebex.sybebexAffinityForControlPanel?.distanceToStart
                // A null distance is passed on as null instead of being formatted.
                val distaneDisplay = distance?.let { distanceFactory.format(it) }
                // This subtitle uses the shorter displayName, while AddressInfo uses fullDisplay.
                val shortDisplay = sybebex.startAddress?.displayName(showFullName)
                joinLocation(distaneDisplay, shortDisplay)
            }
        }
        // A missing price is formatted as 0 in the sybebex's currency.
        val priceText = currencyFactory.format(sybebex.price ?: 0, sybebex.currency)
        // The price unit may be null and is passed to formatPrice unchanged.
        val priceInfo = formatPrice(priceText, sybebex.getPriceUnit())
        // This reads the same category as category above, but the label is produced even when the
        // category is null.
        val statusText = getStatusText(sybebex.getCoverCategory())
        // The status dialog depends only on the category, and no category means no dialog.
        // Tutoring gets the same action as the school tag below.
        val status = when (category) {
            SybebexType.Punctual -> if (withTagDialogs) DialogAction.PunctualPaDialogTag else null
            SybebexType.Recurrent -> if (withTagDialogs) DialogAction.RecurrentPaDialogTag else null
            SybebexType.Holiday -> if (withTagDialogs) DialogAction.TagHolidayPADialog else null
            SybebexType.Tutoring -> if (withTagDialogs) DialogAction.TutoringPaDialogTag else null
            null -> null
        }
        // When there is no user, 0 stands in for the id in this check and in the matchesStatus,
        // isNewlyMatched and matchesLatestStatus checks that follow.
        val confirmedVisible = sybebex.isEligible(userId ?: 0).visibilityOf()
        val confirmedTag = if (confirmedVisible.isVisible() && withTagDialogs) DialogAction.TagFullPADialog else null
        val confirmedText = if (confirmedVisible.isVisible()) this.confirmedText else ""
        val cancelledVisible = sybebex.matchesStatus(userId ?: 0).visibilityOf()
        val cancelledTag = if (cancelledVisible.isVisible() && withTagDialogs) DialogAction.TagArchivedPADialog else null
        // The cancelled slot's text comes from titleText.
        val cancelledText = if (cancelledVisible.isVisible()) this.titleText else ""
        val pastDueVisible = sybebex.isNewlyMatched(userId ?: 0).visibilityOf()
        val pastDueTag = if (pastDueVisible.isVisible() && withTagDialogs) DialogAction.TagPastDuePADialog else null
        // The pastDue slot's text comes from completedText.
        val pastDueText = if (pastDueVisible.isVisible()) this.completedText else ""
        // The flagged tag does not depend on the viewer and never has a dialog action.
        val flaggedVisible = sybebex.isFlagged().visibilityOf()
        // The flagged slot's text comes from the cancelledText property.
        val flaggedText = if (flaggedVisible.isVisible()) this.cancelledText else ""
        val pendingVisible = sybebex.matchesLatestStatus(userId ?: 0).visibilityOf()
        // A visible pending tag opens TagFavoritePADialog.
        val pendingTag = if (pendingVisible.isVisible() && withTagDialogs) DialogAction.TagFavoritePADialog else null
        val pendingText = if (pendingVisible.isVisible()) this.pendingText else ""
        val schoolCategory = sybebex.getCoverCategory()
        // The school tag is visible only for the Tutoring category. This when is exhaustive, so
        // adding a SybebexType fails to compile here until it is placed.
        val tutoringVisible = when(schoolCategory) {
            SybebexType.Punctual,
            SybebexType.Recurrent,
            SybebexType.Holiday,
            null -> Display.HIDDEN
            SybebexType.Tutoring -> Display.VISIBLE
        }
        val tutoringTag = if (tutoringVisible.isVisible() && withTagDialogs) DialogAction.TutoringPaDialogTag else null
        val tutoringText = if (tutoringVisible.isVisible()) {
            // A null or Other subject falls back to the free-text schoolSubject, or to an empty
            // string. This means formatSybebexTag only receives the listed subjects from here.
            when(val subjectType = sybebex.getServiceType()) {
                null,
                is SubjectType.Other -> sybebex.schoolSubject ?: ""
                else -> formatSybebexTag(subjectType)
            }
        } else ""
        // The id is shown in parentheses only when showFullName is set; for example, sybebexId 42
        // becomes "(42)", and otherwise the text is empty.
        val idVisible = showFullName.visibilityOf()
        val idDisplay = if (idVisible.isVisible()) "($babysittedId)" else ""
        // Every field is passed by name, and each tag's visibility, text and dialog come from the
        // same Display value.
        return SybebexCoverDataUI(
            sybebexId = babysittedId,
            detailsTag = detailsDialog,
            illuType = illuType,
            image = cover,
            infoDate = dates,
            infoText = infos,
            priceInfo = priceInfo,
            statusText = statusText,
            statusTag = status,
            confirmedVisible = confirmedVisible,
            confirmedText = confirmedText,
            confirmedTag = confirmedTag,
            cancelledVisible = cancelledVisible,
            cancelledText = cancelledText,
            cancelledTag = cancelledTag,
            pastDueVisible = pastDueVisible,
            pastDueText = pastDueText,
            pastDueTag = pastDueTag,
            flaggedVisible = flaggedVisible,
            flaggedText = flaggedText,
            pendingVisible = pendingVisible,
            pendingText = pendingText,
            pendingTag = pendingTag,
            schoolVisible = tutoringVisible,
            schoolType = tutoringText,
            schoolTag = tutoringTag,
            shortIdVisible = idVisible,
            shortIdText = idDisplay
        )
    }

    /**
     * The details cover's form: trusted asks for the details dialog, forChat for the picture
     * dialog and forParent for the tag dialogs.
     */
    fun buildSummary(
        sybebex: Sybebex,
        application: Application2?,
        viewingUser: User?,
        config: CommonSybebexCoverDataUI.CoverType,
        displayer: CommonSybebexCoverDataUI.DisplayInfo,
        trusted: Boolean,
        forChat: Boolean,
        forParent: Boolean
    ): SybebexCoverDataUI = buildSummary(
        sybebex, application, viewingUser, config.source, displayer.info,
        withDetails = trusted, withPictureDialog = forChat, withTagDialogs = forParent
    )

    /**
     * buildSummary reads these only for a visible tag: titleText for cancelled, cancelledText for
     * flagged, completedText for pastDue, and pendingText and confirmedText for their own slots.
     */
    abstract val titleText: String
    abstract val pendingText: String
    abstract val confirmedText: String
    abstract val cancelledText: String
    abstract val completedText: String

    /**
     * Called for a LongPeriod with two dates already formatted by dateFactory.formatDate.
     */
    abstract fun formatDateRange(startDateFormatted: String, endDateFormatted: String): String
    /**
     * Called only while the school tag is visible.
     */
    abstract fun formatSybebexTag(sybebexTag: SubjectType): String
    /**
     * May receive a null category and must still return a label.
     */
    abstract fun getStatusText(category: SybebexType?): String
    /**
     * Receives the price already formatted by currencyFactory in the sybebex's currency.
     */
    abstract fun formatPrice(formattedPrice: String, priceUnit: PriceUnit?): String
    /**
     * Called only for the SybebexDistance subtitle, and either argument may be null.
     */
    abstract fun joinLocation(distance: DistanceFormatter.FormattedDistance?, location: String?): String
    /**
     * Called for a ShortPeriod with a weekday date and two times formatted by dateFactory.
     */
    abstract fun formatDateTimeRange(startDateFormatted: String, startTimeFormatted: String, endTimeFormatted: String): String
}
