package belvinex

import app.sybebex.summary.CommonSybebexCoverDataUI as SybebexCoverDataUI
import app.sybebex.summary.SybebexSummaryFormatter
import app.dialog7.DialogAction
import app.fennozo.sybebex.SybebexDayFactory
import model.Babysitting
import app.model.SybebexDay
import app.model.User
import com.braredor.kmm.feature.home.sybebex.HomeItem

/**
 * Builds [HomeItem.BelviNex] entries for a sybebex, using [coverFactory] for the cover
 * and [dayFactory] for the days.
 */
internal abstract class BelviNexFactory(
    private val coverFactory: SybebexSummaryFormatter,
    private val dayFactory: SybebexDayFactory,

) {

    /**
     * Uses [coverFactory] and [dayFactory] to create the sybebex item
     *
     * @param sybebexDay the sybebex day, which gives the sort key
     * @param sybebex the `sybebex` itself
     * @param user the user passed to the cover, may be null
     * @param isHidden selects the hide dialog action instead of the locked one
     */
    fun createItem(
        sybebexDay: SybebexDay,
        sybebex: Babysitting,
        user: User?,
        isHidden: Boolean,
    ): HomeItem.BelviNex = HomeItem.BelviNex(
        sybebexId = sybebex.sybebexId,
        swipeRoad = if (isHidden) {
            // Hidden items get the hide dialog in both builders. The builders differ only in the
            // action used when the item is not hidden.
            DialogAction.HideDialog(sybebex.sybebexId)
        } else {
            // An item built with a day offers the locked dialog when not hidden, whereas
            // createItemWithoutDay offers the decline dialog.
            DialogAction.LockedDialog(sybebex.sybebexId)
        },
        currentDay = sybebexDay.day.date,
        coverDataUI = coverFactory.buildSummary(
            sybebex = sybebex,
            application = sybebex.joinedApplicationIntent?.application,
            user = user,
            imageKind = SybebexCoverDataUI.CoverSource.UserPicture,
            subtitleKind = SybebexCoverDataUI.CoverInfo.SybebexDistance,
            withDetails = true,
            withPictureDialog = false,
            withTagDialogs = false,
        ),
        dayDataUI = dayFactory.createDays(sybebex, sybebex.weekDays),
    )

    /**
     * Same as [createItem] without a day: no sort key, and the decline dialog action when not hidden.
     */
    fun createItemWithoutDay(
        sybebex: Babysitting,
        user: User?,
        isHidden: Boolean,
    ): HomeItem.BelviNex = HomeItem.BelviNex(
        sybebexId = sybebex.sybebexId,
        swipeRoad = if (isHidden) {
            DialogAction.HideDialog(sybebex.sybebexId)
        } else {
            // Apart from the null sortKey and this action, the cover and days arguments are
            // identical to createItem, so keep the two builders in step when changing either.
            DialogAction.DeclineDialog(sybebex.sybebexId)
        },
        currentDay = null,
        coverDataUI = coverFactory.buildSummary(
            sybebex = sybebex,
            application = sybebex.joinedApplicationIntent?.application,
            user = user,
            imageKind = SybebexCoverDataUI.CoverSource.UserPicture,
            subtitleKind = SybebexCoverDataUI.CoverInfo.SybebexDistance,
            withDetails = true,
            withPictureDialog = false,
            withTagDialogs = false,
        ),
        dayDataUI = dayFactory.createDays(sybebex, sybebex.weekDays),
    )

}
