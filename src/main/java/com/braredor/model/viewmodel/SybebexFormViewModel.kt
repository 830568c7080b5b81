/*
 * Holds the state of a multi-step form that creates, copies or edits a sybebex, and turns that
 * state into a create or update request. Screens bind to the input LiveData fields, and the mapper
 * objects derive display values from them. Observers registered in the init blocks remember
 * per-type prices, the last custom tag and an end date kept at the loaded span. Repository results
 * arrive on flows and are matched by request key and sybebexId. A screen calls observeFormFields
 * and observeSources, then copySybebex or loadSybebex for an existing sybebex, and finally submit,
 * which returns the step to show or -1.
 */
package com.braredor.model.viewmodel

import android.app.Application
import android.content.Context
import android.util.SparseArray
import androidx.core.util.forEach
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.account.SybebexType
import app.account.SubjectType
import app.account.getCoverCategory
import app.sybebex.repository.SybebexRepository
import app.expand.FrontSourceExpand
import app.fetch.DataResource
import app.model.Sybebex
import app.model.WeekDay
import braredor.prefs.SybebexPreferences
import app.resources.R
import app.state.AppExecutors
import app.state.TimeSchedule
import app.state.reportError
import app.time.DateTimeMapper
import app.util.extensions.ScheduleMapper
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.util.LocalTimeSchedule
import com.braredor.ui.sybebex.component.enddate.EndDateMerger
import com.braredor.ui.sybebex.component.info.cover.address.AddressTransformations
import com.braredor.ui.sybebex.component.info.cover.category.CategoryTransformations
import com.braredor.ui.sybebex.component.info.cover.date.TitleDateMapper
import com.braredor.ui.sybebex.component.info.cover.duration.DurationFormatter
import com.braredor.ui.sybebex.component.info.cover.kind.KindFormatter
import com.braredor.ui.sybebex.component.info.cover.length.CoverLengthBinder
import com.braredor.ui.sybebex.component.info.cover.price.CoverPriceBinder
import com.braredor.ui.sybebex.component.info.cover.subject.InfoCoverSubjectMapper
import com.braredor.ui.sybebex.component.info.cover.time.CoverTimeBinder
import com.braredor.ui.sybebex.component.info.price.PriceDataMerger
import com.braredor.ui.sybebex.component.info.price.PriceInfoBuilder
import com.braredor.ui.sybebex.component.startdate.calendar.StartDateCalendarMapper
import com.braredor.ui.sybebex.component.starttime.summary.StartTimeSummaryMapper
import com.braredor.ui.sybebex.component.tag.cloud.TagCloudDataMapper
import com.braredor.util.DayIndexUtil
import com.braredor.util.date.CalendarUtils
import com.braredor.util.date.CalendarUtils2 as TimeFormatUtils
import com.braredor.util.distinct
import com.braredor.util.emit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * appExecutors is only handed to reportError. sybebexRepo both sends the requests and delivers
 * every result through its flows, which the first init block collects for the life of
 * viewModelScope.
 */
open class SybebexFormViewModel(
    application: Application,
    private val appExecutors: AppExecutors,
    private val sybebexRepo: SybebexRepository
) : AndroidViewModel(application) {

    /**
     * Set at the end of validateDateRange to the type whose remembered price it has just put back
     * into priceInput.
     */
    private var priceTypeValue: SybebexType? = null
    /**
     * Length of the copied sybebex in milliseconds, set only by a copy load when both local times
     * exist. For example, 18:00 to 20:30 gives 9,000,000. The startDate observer adds it to a new
     * start date so the same span is kept.
     */
    var timeSpanMillis: Long? = null
    /**
     * Id of the sybebex being copied or edited. Load results whose parameter differs are dropped.
     * For an edit, it becomes the id of the update request.
     */
    var sybebexId: Int? = null

    /**
     * Set only by loadSybebex. submit sends an update only while this is true and sybebexId is
     * non-null and non-zero.
     */
    var isEditing: Boolean = false
        private set

    /**
     * Set by copySybebex. submit does not read it, so a copy is sent through the create path.
     */
    var isCopy = false

    /** Sybebex loaded for editing (used for checking changes) */
    private var currentSybebex: Sybebex? = null

    /** Flags of changes */
    private var startDateChanged = false
    /**
     * Each flag is written by its has*Changed method, and updateDirtyFlag ORs them together. They
     * stay false until an edit load has set currentSybebex.
     */
    private var endDateChanged = false
    private var timeChanged = false
    private var schedulesChanged = false
    private var priceChanged = false
    private var appPaymentChanged = false
    private var declarationChanged = false
    private var descriptionChanged = false

    /**
     * These four sources are vars so the setter functions at the end of the class can swap in
     * LiveData owned elsewhere. submit and isAddressInvalid read their current values, so a swap
     * must happen before those calls.
     */
    var recurringDays: LiveData<List<Int>?> = MutableLiveData()
    var exceptionDays: LiveData<List<Int>?> = MutableLiveData()
    var startAddressId: LiveData<Int?> = MutableLiveData()
    var timeZone: LiveData<TimeZone?> = MutableLiveData()

    /**
     * Form inputs state.
     */
    val punctualPriceUnit = MutableLiveData<String?>()
    val basePrice = MutableLiveData<String?>()
    val address = MutableLiveData<String?>()
    /**
     * The punctual units this class acts on are "per_hour" and "total". Any other string is kept
     * and sent, but no punctual price is remembered for it.
     */
    val priceUnit = MutableLiveData<String?>()
    val tag = MutableLiveData<SubjectType?>()
    val customTag = MutableLiveData<String?>()
    /**
     * Unit-typed triggers carry no data and observers react to each set. The validators ignore a
     * null value, which is what a trigger holds before its first event.
     */
    val startDateTrigger = MutableLiveData<Unit>()
    val saveDateTrigger = MutableLiveData<Unit>()
    val savePriceTrigger = MutableLiveData<Unit>()
    val clearTimeFlag = MutableLiveData<Unit>()
    val ack = MutableLiveData<Unit>()
    val submitEvent = MutableLiveData<Unit>()
    val startDate = MutableLiveData<Date?>()
    /**
     * Defaults to 19:30 so a new form has a start time before the user picks one. The value is in
     * hour:minute form, and the checks and submit split it on ':'.
     */
    val startTime = MutableLiveData<String?>().apply { value = "19:30" }
    val endTime = MutableLiveData<String?>()

    /** True when the start time of a sybebex starting today has already passed. */
    val hasTimeAndDate = MutableLiveData<Boolean>()

    /**
     * Type of sybebex (punctual, recurrent, ...).
     */
    val priceType = MutableLiveData<SybebexType?>()
    val endDate = MutableLiveData<Date?>()
    val childCount = MutableLiveData<Int?>()

    /** Last price entered for each type. */
    private val punctualPackagePrice = MutableLiveData<Int?>()
    /**
     * Remembers the last price entered for each type. observeFormFields fills it from preferences
     * and the priceInput observer updates it. validateDateRange copies it back into priceInput
     * when the type is confirmed. Punctual prices are kept apart by unit.
     */
    private val punctualHourlyPrice = MutableLiveData<Int?>()
    private val recurrentPrice = MutableLiveData<Int?>()
    private val holidayPrice = MutableLiveData<Int?>()
    private val tutoringPrice = MutableLiveData<Int?>()
    /**
     * The price the user typed. submit and isPriceMissing accept only a positive value.
     */
    val priceInput = MutableLiveData<Int?>()

    /**
     * Other Fields.
     */
    val description = MutableLiveData<String?>()
    /**
     * Null until restored. submit sends false for null.
     */
    val appPaymentDesired = MutableLiveData<Boolean?>()
    /**
     * Sent only for recurrent sybebexes; submit sends null for every other type whatever this
     * holds.
     */
    val declarationDesired = MutableLiveData<Boolean?>()
    val closingSignal = MutableLiveData<Unit>()
    /**
     * Weekly slots keyed by day index. Every index from TimeFormatUtils.weekDayIndices is present,
     * and null means that day has no slot. buildEmptySchedule runs here during construction,
     * before either init block.
     */
    val schedules = MutableLiveData<SparseArray<TimeSchedule?>>().apply { value = buildEmptySchedule() }
    /**
     * Observed for the whole life of the view model through unitObserver. Each event runs the date
     * checks of the current type.
     */
    val dateCheckTrigger = MutableLiveData<Unit>()
    val focusTransferred = MutableLiveData<Boolean?>()
    val panelFlag = MutableLiveData<Boolean?>()
    /**
     * Carries the user-facing error text. Validators and submit emit into it and return at the
     * first error found, so one run emits at most one message.
     */
    val errorMessage = MutableLiveData<String?>()

    /** True when any field has been updated.  */
    val dirtyFlag: MutableLiveData<Boolean> = MediatorLiveData()

    /**
     * loadRequestKey tags copy loads, updateRequestKey tags edit loads, createRequestKey tags
     * creates and cancelRequestKey tags updates. The result handlers in the first init block tell
     * requests apart only by these keys.
     */
    private val loadRequestKey: FrontSourceExpand =
        SybebexRepositoryConfig.sybebexConfig

    private val updateRequestKey: FrontSourceExpand =
        SybebexRepositoryConfig.childConfig

    private val createRequestKey: FrontSourceExpand =
        SybebexRepositoryConfig.postConfig

    private val cancelRequestKey: FrontSourceExpand =
        SybebexRepositoryConfig.putInfoConfig

    /**
     * These are typed as MutableLiveData but built as MediatorLiveData with no sources added. They
     * change only when this class or a screen sets them.
     */
    val pendingSave: MutableLiveData<Sybebex?> = MediatorLiveData()
    val editedSybebex: MutableLiveData<Sybebex?> = MediatorLiveData()
    val postResource: MutableLiveData<DataResource?> = MediatorLiveData()
    val postedSybebex: MutableLiveData<Sybebex?> = MediatorLiveData()
    val errorEvent: MutableLiveData<app.errors.RepositoryError?> = MediatorLiveData()
    /**
     * Set only by the edit-load branch of the result handler.
     */
    private val loadStatus: MutableLiveData<DataResource.Status?> = MediatorLiveData()
    val postStatus: MutableLiveData<DataResource.Status?> = MediatorLiveData()

    /**
     * Declared before the init block below, so it is already initialized when observeForever
     * registers it. Property initializers and init blocks run in the order they appear.
     */
    private val unitObserver: Observer<Unit?> =
        Observer { checkDatesByType(this, it) }

    init {
        // Every load result is collected here, for copy and edit requests alike.
        sybebexRepo.sybebexFlow()
            .onEach { resource ->
                val expand = resource.expand
                // Repository results arrive on one shared flow. The expand key's instance (the configs
                // are equal in content) tells a copy load (loadRequestKey) apart from an edit load
                // (updateRequestKey). Any other key is dropped.
                if (expand === loadRequestKey.front) {
                    // Copy: the dates are reset, only the times and the other fields are taken over
                    val sybebex = resource.data as Sybebex? ?: return@onEach
                    // A result for another id, such as an earlier request, is ignored.
                    if (resource.parameter != sybebexId) return@onEach
                    pendingSave.value = sybebex
                    priceType.value = getCoverCategory(sybebex)
                    // The local times are turned into epoch milliseconds only to measure the span;
                    // the copied dates themselves are not kept.
                    val start = sybebex.localStartTime?.let { DateTimeMapper.toEpochMillis(it) }
                    val end = sybebex.localEndTime?.let { DateTimeMapper.toEpochMillis(it) }
                    if (start != null && end != null) {
                        timeSpanMillis = end - start
                    }
                    // A copy starts today at the start of the day, with its end date cleared
                    // below.
                    startDate.value = Calendar.getInstance()
                        .apply { CalendarUtils.toStartOfDay(this) }
                        .time
                    startTime.value = sybebex.localStartTime
                        ?.let { DateTimeMapper.toCalendar(it) }
                        ?.let { TimeFormatUtils.formatTime(it) }
                    endDate.value = null
                    endTime.value = sybebex.localEndTime
                        ?.let { DateTimeMapper.toCalendar(it) }
                        ?.let { TimeFormatUtils.formatTime(it) }
                    // Restores the subject. An absent tagId leaves tag null.
                    tag.value = sybebex.tagId?.let { SubjectType.from(it, sybebex.tagLabel) }
                    priceInput.value = sybebex.price
                    priceUnit.value = sybebex.priceUnit
                    restoreOtherFields(sybebex)
                    restoreSchedules(sybebex)
                } else {
                    // Only edit loads get past this check; results with any other key are dropped.
                    if (expand !== updateRequestKey.front) return@onEach
                    val sybebex = resource.data as Sybebex? ?: return@onEach
                    if (resource.parameter != sybebexId) return@onEach
                    // Unlike the copy branch, this branch records the load status and keeps the
                    // sybebex in currentSybebex as the baseline for every has*Changed check.
                    loadStatus.value = resource.status
                    pendingSave.value = sybebex
                    currentSybebex = sybebex
                    priceType.value = getCoverCategory(sybebex)
                    // An edit keeps the loaded dates, so both startDate and endDate come from the
                    // local times. A missing local time sets null.
                    startDate.value = sybebex.localStartTime?.let { DateTimeMapper.toDate(it) }
                    startTime.value = sybebex.localStartTime
                        ?.let { DateTimeMapper.toCalendar(it) }
                        ?.let { TimeFormatUtils.formatTime(it) }
                    endDate.value = sybebex.localEndTime?.let { DateTimeMapper.toDate(it) }
                    endTime.value = sybebex.localEndTime
                        ?.let { DateTimeMapper.toCalendar(it) }
                        ?.let { TimeFormatUtils.formatTime(it) }
                    tag.value = sybebex.tagId?.let { SubjectType.from(it, sybebex.tagLabel) }
                    priceInput.value = sybebex.price
                    priceUnit.value = sybebex.priceUnit
                    restoreOtherFields(sybebex)
                    restoreSchedules(sybebex)
                    // Published last, after every field has been restored from the same
                    // sybebex.
                    editedSybebex.value = sybebex
                }
            }
            // Subscribed at once in viewModelScope (main thread): a load that answers before the
            // main loop's next pass is not lost.
            .launchIn(viewModelScope)

        // Post and update results share one handler. The dirty flag is cleared only on success.
        // Status and resource are published even when there is no sybebex in the response.
        merge(
            sybebexRepo.postFlow(),
            sybebexRepo.updateFlow()
        )
            .onEach { resource ->
                if (resource.expand == createRequestKey.front
                    || resource.expand == cancelRequestKey.front
                ) {
                    // dirtyFlag is cleared before the status is published, so observers of
                    // postStatus already see a clean form.
                    if (DataResource.isSuccess(resource)) {
                        dirtyFlag.value = false
                    }
                    postStatus.value = resource.status
                    postResource.value = resource
                    // reportError receives the same resource and the errorEvent target; what it
                    // posts is decided inside it.
                    reportError(appExecutors, resource, errorEvent)
                    // A resource without a sybebex stops here, after status, resource and error
                    // have been published. Preferences are saved only from a returned sybebex.
                    val sybebex = resource.data as Sybebex? ?: return@onEach
                    postedSybebex.value = sybebex
                    // Stores the posted values as defaults for the next new form.
                    savePreferences(sybebex)
                }
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)

        // Registered without an owner, so the date checks run whenever dateCheckTrigger is set,
        // even while no screen is observing.
        dateCheckTrigger.observeForever(unitObserver)
    }

    /**
     * Each mapper receives the input LiveData it derives from. What it shows is decided by the
     * mapper's own code, not by this class.
     */
    val startDateCalendar = StartDateCalendarMapper.create(startDate)
    val endDateCalendar = EndDateMerger.create(startDate, endDate)
    val tagCloud = TagCloudDataMapper.create(tag, customTag)
    val priceInfo = PriceDataMerger.create(priceType, basePrice, priceInput)
    val priceInfoSummary = PriceInfoBuilder.create(
        application,
        priceType,
        startDate,
        endDate,
        focusTransferred,
        priceInput
    )
    val coverTime = CoverTimeBinder.create(
        application,
        startDate,
        startTime,
        endTime
    )
    val startTimeSummary = StartTimeSummaryMapper.create(application, hasTimeAndDate)
    val coverCategory = CategoryTransformations.create(
        application,
        priceType,
        startDate,
        endTime
    )
    val coverDate = TitleDateMapper.create(startDate, endDate)
    val coverLength = CoverLengthBinder.create(
        application,
        startTime,
        endTime
    )
    val coverAddress = AddressTransformations.create(address)
    val coverDuration = DurationFormatter.create(
        application,
        priceType, startDate, endDate
    )
    val coverKind = KindFormatter.create(
        application,
        tag
    )
    val coverPrice = CoverPriceBinder.create(
        application,
        priceInput,
        priceUnit,
        basePrice
    )
    val coverSubject = InfoCoverSubjectMapper.create(
        application,
        priceType,
        tag
    )

    /**
     * Runs after the mapper properties above. Its observers are registered forever and stay for
     * the life of the view model.
     */
    init {
        // Remember the price entered for the current type
        priceInput.observeForever { price ->
            if (price == null) return@observeForever
            // Example: with type Punctual, unit "per_hour" and a price of 30, the value 30 is
            // stored in punctualHourlyPrice. Any other unit stores nothing, and a null type stores
            // nothing.
            when (priceType.value) {
                SybebexType.Punctual -> {
                    when (priceUnit.value) {
                        "per_hour" -> punctualHourlyPrice.value = price
                        "total" -> punctualPackagePrice.value = price
                    }
                }
                SybebexType.Recurrent -> recurrentPrice.value = price
                SybebexType.Holiday -> holidayPrice.value = price
                SybebexType.Tutoring -> tutoringPrice.value = price
                null -> {}
            }
        }

        priceUnit.observeForever { unit ->
            if (unit == null) return@observeForever
            when (priceType.value) {
                // Only punctual units are remembered. validateDateRange uses this to pick the
                // hourly or the package price when the punctual type is chosen again.
                SybebexType.Punctual -> punctualPriceUnit.value = unit
                null, SybebexType.Recurrent, SybebexType.Holiday, SybebexType.Tutoring -> {}
            }
        }

        // Keep the loaded duration when the start date moves past the end date
        startDate.observeForever { date ->
            if (date == null) return@observeForever
            // Example: span 2 h, end null, new start 10 May 00:00 gives an endDate of 10 May
            // 02:00. An end date after the new start is left alone. Without a span, as on new and
            // edit forms, nothing happens.
            val span = timeSpanMillis
            val end = endDate.value
            if (span != null && (end == null || end.time <= date.time)) {
                endDate.value = Date(date.time + span)
            }
        }

        // custom tag（ど汎用的でないタグ）をプリファレンスに保持しておく
        val preferences = application.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE)
        // Prefills the custom tag with the label saved by the tag observer below. It is null when
        // none has been saved.
        customTag.value = preferences.getString("saved_sybebex_custom_tag", null)

        // 新しい custom tag が保存されるとプリファレンスに反映させる
        tag.observeForever { tag ->
            val label = tag?.label
            // Only a SubjectType.Other with a non-blank label is remembered. Choosing a standard
            // subject keeps the previously saved custom label.
            if (tag is SubjectType.Other && !label.isNullOrBlank()) {
                customTag.value = label
                val prefs = application.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putString("saved_sybebex_custom_tag", label)
                editor.apply()
            }
        }
    }

    /**
     * Sets description, app payment and declaration from the sybebex,
     * or from the saved preferences when there is none.
     * @param sybebex
     */
    private fun restoreOtherFields(sybebex: Sybebex?) {
        // observeFormFields passes null for a new form, so the defaults come from the values
        // savePreferences stored after an earlier post.
        if (sybebex == null) {
            // 新規投稿時
            val preferences = getApplication<Application>().getSharedPreferences(
                "com.braredor.cloud", Context.MODE_PRIVATE)
            description.value = preferences.getString("saved_sybebex_description", null)
            appPaymentDesired.value = preferences.getBoolean("saved_sybebex_app_payment_desired", false)
            declarationDesired.value = preferences.getBoolean("saved_sybebex_declaration_desired", false)
        } else {
            // 編集時
            description.value = sybebex.desc
            appPaymentDesired.value = sybebex.appPaymentDesired
            declarationDesired.value = sybebex.declarationDesired
        }
    }

    /**
     * Sets the weekly schedule from the active days of the sybebex.
     */
    private fun restoreSchedules(sybebex: Sybebex?) {
        // A null sybebex leaves the current schedule untouched.
        if (sybebex != null) {
            val list = SparseArray<TimeSchedule?>().apply {
                // Every day index is put first with null, so days missing from the sybebex show no
                // slot.
                TimeFormatUtils.weekDayIndices.forEach { dayNumber ->
                    put(dayNumber, null)
                }
                // Only active WeekDay entries that have a localNumber fill a slot. For example, an
                // active entry numbered 1 and an inactive one numbered 5 give a single slot, at
                // key 1.
                sybebex.weekDays?.data?.filterIsInstance<WeekDay>()
                    ?.filter { it.isActive == true }
                    ?.forEach { entity ->
                        entity.localNumber?.let {
                            put(it, ScheduleMapper.toSchedule(entity))
                        }
                    }
            }
            schedules.value = list
        }
    }

    /**
     * Update dirty flag.if any field has been updated
     */
    private fun updateDirtyFlag() {
        // The form is dirty while any flag is true. A flag going back to false clears dirtiness
        // only if every other flag is false as well.
        dirtyFlag.value = descriptionChanged || appPaymentChanged || priceChanged || timeChanged ||
            endDateChanged || startDateChanged || schedulesChanged || declarationChanged
    }

    /**
     * Called only from the post/update result handler, with the sybebex the server returned.
     */
    private fun savePreferences(sybebex: Sybebex) {
        val application = getApplication<Application>()

        // 共通
        SybebexPreferences.saveDescription(sybebex, application)
        SybebexPreferences.saveAppPayment(sybebex, application)
        SybebexPreferences.saveDeclaration(sybebex, application)

        // Tutoring shares the recurring price storage, and holiday prices are not saved.
        when (getCoverCategory(sybebex)) {
            SybebexType.Punctual -> {
                SybebexPreferences.savePunctualPrice(sybebex, application)
            }
            SybebexType.Recurrent, SybebexType.Tutoring -> {
                SybebexPreferences.saveRecurringPrice(sybebex, application)
            }

            SybebexType.Holiday, null -> { /* 何もせず */ }
        }
    }

    /**
     * Derives the end date from the start date when it is missing or not after it,
     * then restores the last price entered for the selected type.
     */
    private fun validateDateRange(
        vm: SybebexFormViewModel,
        flag: Unit?,
    ) {
        // Triggered through saveDateTrigger. A null value is the trigger's initial state and does
        // nothing.
        if (flag == null) return

        // Without a start date, this emits an error and stops before touching either the end date
        // or the price.
        val start = vm.startDate.value ?: run {
            vm.errorMessage.emit(vm.getApplication<Application>().getString(R.string.error_start_date_missing))
            return
        }
        val end = vm.endDate.value
        // Example: for Recurrent with start 15 Jan and no end, the end becomes 15 Feb; Holiday
        // would give 22 Jan; Punctual clears the end date. An end date after the start is kept.
        if (end == null || start.time >= end.time) {
            val endDate = CalendarUtils.toCalendar(start)
            when (vm.priceType.value) {
                SybebexType.Punctual -> {
                    vm.endDate.value = null
                }

                SybebexType.Recurrent -> {
                    endDate.add(Calendar.MONTH, 1)
                    vm.endDate.value = endDate.time
                }

                SybebexType.Holiday -> {
                    endDate.add(Calendar.WEEK_OF_YEAR, 1)
                    vm.endDate.value = endDate.time
                }

                SybebexType.Tutoring -> {
                    endDate.add(Calendar.MONTH, 1)
                    vm.endDate.value = endDate.time
                }

                null -> {}
            }
        }

        // After the dates, the price remembered for the chosen type goes back into priceInput. A
        // type with no remembered price sets priceInput to null, which the priceInput observer
        // ignores.
        val type = vm.priceType.value
        when (type) {
            SybebexType.Punctual -> {
                // Punctual picks between the hourly and package price by the last punctual unit,
                // not by priceUnit. An unknown unit leaves priceInput as it is.
                when (vm.punctualPriceUnit.value) {
                    "per_hour" -> {
                        vm.priceInput.value = vm.punctualHourlyPrice.value
                    }

                    "total" -> {
                        vm.priceInput.value = vm.punctualPackagePrice.value
                    }
                }
            }

            SybebexType.Recurrent -> {
                vm.priceInput.value = vm.recurrentPrice.value
            }

            SybebexType.Holiday -> {
                vm.priceInput.value = vm.holidayPrice.value
            }

            SybebexType.Tutoring -> {
                vm.priceInput.value = vm.tutoringPrice.value
            }

            null -> {}
        }
        vm.priceTypeValue = type
    }

    /**
     * Start and end times are both required.
     */
    private fun validateByPriceType(
        vm: SybebexFormViewModel,
        flag: Unit?,
    ) {
        // Triggered through savePriceTrigger. Only the first missing time is reported, and the
        // order of the two times is not checked here.
        if (flag == null) return
        if (vm.startTime.value == null) {
            vm.errorMessage.emit(vm.getApplication<Application>().getString(R.string.error_start_time_missing))
            return
        }
        if (vm.endTime.value == null) {
            vm.errorMessage.emit(vm.getApplication<Application>().getString(R.string.error_end_time_missing))
        }
    }

    /** Runs the date checks matching the selected type. */
    private fun checkDatesByType(
        vm: SybebexFormViewModel,
        flag: Unit?,
    ) {
        // Holiday runs the day-order check only when the end-after-start check passed, so at most
        // one message is emitted.
        if (flag == null) return
        when (vm.priceType.value) {
            SybebexType.Punctual -> vm.isTimeInPast()
            SybebexType.Recurrent -> vm.isEndBeforeOrEqualToStart()
            SybebexType.Holiday -> {
                if (vm.isEndBeforeOrEqualToStart()) return
                vm.isDateOrderInvalid()
            }
            SybebexType.Tutoring -> vm.isEndBeforeOrEqualToStart()
            null -> {}
        }
    }

    private fun updateSummaryFromDate(
        vm: SybebexFormViewModel,
        date: Date?,
    ) {
        // Both summary updaters need a date and a time. Each returns quietly until the other value
        // exists, and then either one refreshes hasTimeAndDate.
        if (date == null) return
        val time = vm.startTime.value ?: return
        vm.hasTimeAndDate.value = vm.isTimeValidForDate(date, time)
    }

    private fun updateSummaryFromTime(
        vm: SybebexFormViewModel,
        time: String?,
    ) {
        if (time == null) return
        val date = vm.startDate.value ?: return
        vm.hasTimeAndDate.value = vm.isTimeValidForDate(date, time)
    }

    /** True when the date is today and the given time of day has already passed. */
    private fun isTimeValidForDate(
        target: Date,
        time: String,
    ): Boolean {
        // Only the current date can give true: the year check and then the day check must both
        // pass. Example: target today, time "09:00", now 10:15 gives 09:00 ≤ 10:15, so true; a
        // target tomorrow gives false. A non-numeric part counts as 0.
        val now = Calendar.getInstance()
        val date = Calendar.getInstance()
            .apply {
                setTime(target)
                CalendarUtils.toStartOfDay(this)
            }
        var isSame = TimeFormatUtils.isSameYear(
            now,
            date
        )
        if (isSame) {
            isSame = TimeFormatUtils.isSameDay(
                now,
                date
            )
        }
        val hourMin = time.split(":")
        if (isSame) {
            date[Calendar.HOUR_OF_DAY] = hourMin[0].toIntOrNull() ?: 0
            date[Calendar.MINUTE] = hourMin[1].toIntOrNull() ?: 0
            if (date.timeInMillis <= now.timeInMillis) {
                return true
            }
        }
        return false
    }

    /**
     * Rolls the calendar forward by one day when the target time is not after
     * the reference calendar.
     */
    private fun moveToNextDayIfPast(reference: Calendar, target: Calendar) {
        // Example: start 22:00 with an end set to 01:00 of the same day is not after the start, so
        // the end moves to 01:00 the next day. Equal times also roll over by one day.
        if (reference.timeInMillis >= target.timeInMillis) {
            target.add(Calendar.DAY_OF_YEAR, 1)
        }
    }

    /** Initializes the per-day schedule with every day slot set to absent. */
    private fun buildEmptySchedule(): SparseArray<TimeSchedule?> {
        val result = SparseArray<TimeSchedule?>()
        TimeFormatUtils.weekDayIndices.forEach { dayOfWeek ->
            result.put(dayOfWeek, null)
        }
        return result
    }

    /** Updates the flag telling whether the description differs from the loaded value. */
    private fun hasDescriptionChanged() {
        // Each has*Changed method returns at once until an edit load has set currentSybebex. New
        // and copied forms therefore never turn dirty through these checks.
        val target = currentSybebex ?: return
        descriptionChanged = target.desc != description.value
        updateDirtyFlag()
    }

    /** Updates the flag telling whether the end day differs from the loaded value. */
    private fun hasEndDateChanged() {
        val target = currentSybebex ?: return
        // Only the day is compared. A null endDate leaves the calendar at the current time before
        // truncating, so it compares as today.
        val selectedEnd = Calendar.getInstance().apply {
            endDate.value?.let { this.time = it }
            CalendarUtils.toStartOfDay(this)
        }
        val initialEnd = Calendar.getInstance().apply {
            target.localEndTime
                ?.let { DateTimeMapper.toDate(it) }
                ?.let { this.time = it }
            CalendarUtils.toStartOfDay(this)
        }
        // Example: a loaded end of 10 Mar 18:00 and a selected 10 Mar 00:00 both truncate to 10
        // Mar, so the flag is false.
        endDateChanged = selectedEnd.timeInMillis != initialEnd.timeInMillis
        updateDirtyFlag()
    }

    /** Updates the flag telling whether the price differs from the loaded value. */
    private fun hasPriceChanged() {
        val target = currentSybebex ?: return
        // The comparison is on Int?, so clearing the field to null against a loaded price counts
        // as a change.
        priceChanged = target.price != priceInput.value
        updateDirtyFlag()
    }

    /** Updates the flag telling whether the start day differs from the loaded value. */
    private fun hasStartDateChanged() {
        val target = currentSybebex ?: return
        val selectedStart = Calendar.getInstance().apply {
            startDate.value?.let { this.time = it }
            CalendarUtils.toStartOfDay(this)
        }
        val initialStart = Calendar.getInstance().apply {
            target.localStartTime
                ?.let { DateTimeMapper.toDate(it) }
                ?.let { this.time = it }
            CalendarUtils.toStartOfDay(this)
        }
        startDateChanged = selectedStart.timeInMillis != initialStart.timeInMillis
        updateDirtyFlag()
    }

    /** Updates the flag telling whether the start or end time of day differs from the loaded values. */
    private fun hasTimeChanged() {
        val target = currentSybebex ?: return
        // If the loaded sybebex lacks either time, the flag keeps its previous value.
        val initialStart = target.localStartTime
            ?.let { DateTimeMapper.toCalendar(it) }
            ?.let { TimeFormatUtils.formatTime(it) }
            ?: return
        val initialEnd = target.localEndTime
            ?.let { DateTimeMapper.toCalendar(it) }
            ?.let { TimeFormatUtils.formatTime(it) }
            ?: return
        // The times are compared as strings. The form's values must therefore use the format
        // TimeFormatUtils.formatTime produces, or equal times will count as changed.
        timeChanged = initialStart != startTime.value || initialEnd != endTime.value
        updateDirtyFlag()
    }

    /** Updates the flag telling whether the weekly schedule differs from the loaded value. */
    private fun hasSchedulesChanged() {
        val target = currentSybebex ?: return
        val days = target.weekDays?.data?.filterIsInstance<WeekDay>()
        val current = schedules.value
        // Days 0 to 6 are checked. A loaded WeekDay is matched by localNumber and compared, by
        // start and end time, with the slot at the same key.
        schedulesChanged = (0..6).any { day ->
            isScheduleDifferent(days?.firstOrNull { it.localNumber == day }, current?.get(day))
        }
        updateDirtyFlag()
    }

    /** Updates the flag telling whether the app-payment toggle differs from the loaded value. */
    private fun hasAppPaymentChanged() {
        val target = currentSybebex ?: return
        appPaymentChanged = target.appPaymentDesired != appPaymentDesired.value
        updateDirtyFlag()
    }

    private fun isScheduleDifferent(day: WeekDay?, schedule: TimeSchedule?): Boolean {
        // Two nulls are equal. A loaded day against an empty slot, or the reverse, counts as
        // different.
        val loaded = day?.let { ScheduleMapper.toSchedule(it) }
        return loaded?.startTime != schedule?.startTime || loaded?.endTime != schedule?.endTime
    }

    /** Updates the flag telling whether the declaration toggle differs from the loaded value. */
    private fun hasDeclarationChanged() {
        val target = currentSybebex ?: return
        declarationChanged = target.declarationDesired != declarationDesired.value
        updateDirtyFlag()
    }

    /** Returns `true` and emits an error when no positive price is set. */
    fun isPriceMissing(): Boolean {
        // Null, zero and negative prices all count as missing.
        val value = priceInput.value
        if (value != null && value > 0) return false
        errorMessage.emit(getApplication<Application>().getString(R.string.error_price_missing))
        return true
    }

    /** Returns `true` and emits an error when the end day is on or before the start day. */
    fun isDateOrderInvalid(): Boolean {
        // A null date is taken as the current time. The start moves to the start of its day and
        // the end to the end of its day, so only the days are compared.
        val start = Calendar.getInstance()
        startDate.value?.let { start.time = it }
        CalendarUtils.toStartOfDay(start)

        val end = Calendar.getInstance()
        endDate.value?.let { end.time = it }
        CalendarUtils.toEndOfDay(end)

        if (start.timeInMillis >= end.timeInMillis) {
            errorMessage.emit(getApplication<Application>().getString(R.string.error_holiday_dates))
            return true
        }
        return false
    }

    /** Returns `true` and emits an error when the start date-time is already in the past. */
    fun isTimeInPast(): Boolean {
        // Seconds are zeroed, while milliseconds stay as they were in the date. Without a start
        // time this returns false and emits nothing.
        val now = Calendar.getInstance()
        val startCal = Calendar.getInstance().apply {
            startDate.value?.let { this.time = it }
        }
        startTime.value?.let { raw ->
            val (hour, minute) = raw.split(":")
            startCal.set(Calendar.HOUR_OF_DAY, hour.toInt())
            startCal.set(Calendar.MINUTE, minute.toInt())
            startCal.set(Calendar.SECOND, 0)
            if (startCal.timeInMillis <= now.timeInMillis) {
                errorMessage.emit(getApplication<Application>().getString(R.string.error_start_time_past))
                return true
            }
        }
        return false
    }

    /** Returns `true` and emits an error when no subject tag or custom tag label is provided. */
    fun isTagInvalid(): Boolean {
        val selected = tag.value
        if (selected == null) {
            errorMessage.emit(getApplication<Application>().getString(R.string.error_tag_missing))
            return true
        }
        // An Other tag needs a non-blank label, the same rule the tag observer uses before saving
        // a custom tag.
        if (selected is SubjectType.Other) {
            val label = selected.label
            if (label.isNullOrBlank()) {
                errorMessage.emit(getApplication<Application>().getString(R.string.error_custom_tag_empty))
                return true
            }
        }
        return false
    }

    /** Returns `true` and emits an error when no weekly schedule slot is configured. */
    fun isScheduleEmpty(): Boolean {
        var hasAnySlot = false
        // Any single non-null slot is enough; the loop does not stop early.
        schedules.value?.forEach { _, schedule ->
            if (schedule != null) {
                hasAnySlot = true
            }
        }
        if (!hasAnySlot) {
            errorMessage.emit(getApplication<Application>().getString(R.string.error_schedule_missing))
            return true
        }
        return false
    }

    /** Returns `true` and emits an error when no address is chosen. */
    fun isAddressInvalid(): Boolean {
        val addressValue = address.value
        // A null id counts as 0. Both the address text and a non-zero id are required.
        val addressIdValue = startAddressId.value ?: 0
        if (addressValue != null && addressIdValue != 0) {
            return false
        }
        errorMessage.emit(getApplication<Application>().getString(R.string.error_address_missing))
        return true
    }

    /** Returns `true` and emits an error when the end day is on or before the start day. */
    fun isEndBeforeOrEqualToStart(): Boolean {
        // Runs the same comparison as isDateOrderInvalid with a different message. Both treat a
        // missing date as the current time.
        val start = Calendar.getInstance().apply {
            startDate.value?.let { this.time = it }
            CalendarUtils.toStartOfDay(this)
        }
        val end = Calendar.getInstance().apply {
            endDate.value?.let { this.time = it }
            CalendarUtils.toEndOfDay(this)
        }
        if (start.timeInMillis >= end.timeInMillis) {
            errorMessage.emit(getApplication<Application>().getString(R.string.error_end_date_before_start))
            return true
        }
        return false
    }

    /**
     * Loads a sybebex to copy.
     * @param sybebexId
     */
    fun copySybebex(sybebexId: Int) {
        // sybebexId is set before the request, so the result can be matched against it when it
        // arrives on sybebexFlow.
        this.isCopy = true
        this.sybebexId = sybebexId
        // Nothing is read from the call; the loaded sybebex is delivered through sybebexFlow.
        viewModelScope.launch {
            val params = SybebexRepositoryConfig.GetParams(
                sybebexId,
                loadRequestKey
            )
            sybebexRepo.fetchSybebex(params)
        }
    }

    /**
     * Loads a sybebex to edit.
     * @param sybebexId
     */
    fun loadSybebex(sybebexId: Int) {
        // isEditing is set before the load, so a later submit sends an update.
        this.isEditing = true
        this.sybebexId = sybebexId
        viewModelScope.launch {
            val params = SybebexRepositoryConfig.GetParams(
                sybebexId,
                updateRequestKey
            )
            sybebexRepo.fetchSybebex(params)
        }
    }

    fun observeFormFields(lifecycleOwner: LifecycleOwner) {
        // Clears pendingSave and fills the remembered prices from preferences. -1 is the default
        // when a key is missing and is treated as no saved price.
        pendingSave.value = null
        val preferences = getApplication<Application>().getSharedPreferences(
            "com.braredor.cloud",
            Context.MODE_PRIVATE
        )
        // Four remembered prices are read; the holiday price starts empty.
        val preferencePunctualPrice =
            preferences.getInt("sybebex_price_punctual_package", -1)
        if (preferencePunctualPrice != -1) {
            punctualPackagePrice.value = preferencePunctualPrice
        }

        val preferenceRegularPrice =
            preferences.getInt("saved_sybebex_price_punctual_per_hour", -1)
        if (preferenceRegularPrice != -1) {
            punctualHourlyPrice.value = preferenceRegularPrice
        }

        val preferenceRecurringPrice =
            preferences.getInt("saved_sybebex_price_recurrent", -1)
        if (preferenceRecurringPrice != -1) {
            recurrentPrice.value = preferenceRecurringPrice
        }

        val preferenceTutoringPrice =
            preferences.getInt("saved_sybebex_price_tutoring", -1)
        if (preferenceTutoringPrice != -1) {
            tutoringPrice.value = preferenceTutoringPrice
        }

        // 初期時は現在の日付をセット
        restoreOtherFields(null)
        // Setting startDate here also runs the forever startDate observer. The owner-bound
        // observers added below still get this value once the owner is active, because LiveData
        // delivers its latest value to a new active observer.
        startDate.value = Calendar.getInstance()
            .apply { CalendarUtils.toStartOfDay(this) }
            .time

        startDate.observe(lifecycleOwner) { startDate ->
            updateSummaryFromDate(this, startDate)
        }

        startTime.observe(lifecycleOwner) { startTime ->
            updateSummaryFromTime(this, startTime)
        }

        // The validation triggers are handled only while the owner is active.
        saveDateTrigger.observe(lifecycleOwner) { flag ->
            validateDateRange(this, flag)
        }

        savePriceTrigger.observe(lifecycleOwner) { flag ->
            validateByPriceType(this, flag)
        }
    }

    fun observeSources(lifecycleOwner: LifecycleOwner) {
        // Each changed input re-runs its change check. schedules is observed without distinct(),
        // so every value set on it re-runs hasSchedulesChanged.
        startDate.distinct().observe(lifecycleOwner) { onStartDateChanged(this, it) }
        startTime.distinct().observe(lifecycleOwner) { onStartTimeChanged(this, it) }
        endTime.distinct().observe(lifecycleOwner) { onEndTimeChanged(this, it) }
        endDate.distinct().observe(lifecycleOwner) { onEndDateChanged(this, it) }
        priceInput.distinct().observe(lifecycleOwner) { onPriceChanged(this, it) }
        appPaymentDesired.distinct().observe(lifecycleOwner) { onAppPaymentChanged(this, it) }
        declarationDesired.distinct().observe(lifecycleOwner) { onDeclarationChanged(this, it) }
        description.distinct().observe(lifecycleOwner) { onDescriptionChanged(this, it) }
        schedules.observe(lifecycleOwner) { onSchedulesChanged(this, it) }
    }

    /**
     * The value is unused. Each helper re-reads the LiveData through its has*Changed method.
     */
    private fun onStartDateChanged(vm: SybebexFormViewModel, value: Date?) {
        vm.hasStartDateChanged()
    }

    private fun onStartTimeChanged(vm: SybebexFormViewModel, value: String?) {
        vm.hasTimeChanged()
    }

    private fun onEndTimeChanged(vm: SybebexFormViewModel, value: String?) {
        vm.hasTimeChanged()
    }

    private fun onEndDateChanged(vm: SybebexFormViewModel, value: Date?) {
        vm.hasEndDateChanged()
    }

    private fun onPriceChanged(vm: SybebexFormViewModel, value: Int?) {
        vm.hasPriceChanged()
    }

    private fun onAppPaymentChanged(vm: SybebexFormViewModel, value: Boolean?) {
        vm.hasAppPaymentChanged()
    }

    private fun onDeclarationChanged(vm: SybebexFormViewModel, value: Boolean?) {
        vm.hasDeclarationChanged()
    }

    private fun onDescriptionChanged(vm: SybebexFormViewModel, value: String?) {
        vm.hasDescriptionChanged()
    }

    private fun onSchedulesChanged(
        vm: SybebexFormViewModel,
        value: SparseArray<TimeSchedule?>?,
    ) {
        vm.hasSchedulesChanged()
    }

    /**
     * Validates the form and sends the sybebex.
     * Returns -1 when the request was sent or one is still running,
     * otherwise the index of the form step holding the error.
     */
    fun submit(): Int {
        // A second call while the previous request is still LOADING sends nothing and returns -1.
        if (postStatus.value == DataResource.Status.LOADING) {
            return -1
        }
        val dateInput = startDate.value
        if (dateInput == null) {
            errorMessage.emit(getApplication<Application>().getString(R.string.error_start_date_missing))
            return 1
        }

        // The calendar starts at the chosen date's instant and then switches to the sybebex's time
        // zone, or Europe/Paris when none is set. The hour set calls below are read in that zone.
        val startTimePost = Calendar.getInstance()
        startTimePost.timeInMillis = dateInput.time
        startTimePost.timeZone = timeZone.value ?: TimeZone.getTimeZone("Europe/Paris")

        // step is the form page returned for errors shared by all types: 3 for punctual, recurrent
        // and holiday, and 4 for tutoring.
        val step = when (priceType.value) {
            SybebexType.Punctual, SybebexType.Recurrent, SybebexType.Holiday -> 3
            SybebexType.Tutoring -> 4
            null -> {
                errorMessage.emit(getApplication<Application>().getString(R.string.error_type_missing))
                return 2
            }
        }

        // Price, unit and address are checked in this order. The first failure emits its message
        // and returns step.
        val pricePost = priceInput.value
        if (pricePost == null || pricePost <= 0) {
            errorMessage.emit(getApplication<Application>().getString(R.string.error_price_missing))
            return step
        }

        val priceUnitPost = priceUnit.value
        if (priceUnitPost == null || priceUnitPost.isEmpty()) {
            errorMessage.emit(getApplication<Application>().getString(R.string.error_price_unit_missing))
            return step
        }

        val startAddressIdPost = startAddressId.value
        if (startAddressIdPost == null || startAddressIdPost == 0) {
            errorMessage.emit(getApplication<Application>().getString(R.string.error_address_missing))
            return step
        }

        // Replaced in every typed branch; with a null type it would keep the current time.
        var endTimePost = Calendar.getInstance()
        when (priceType.value) {
            SybebexType.Punctual -> {
                val startParts = startTime.value?.split(":")
                if (startParts == null || startParts.size < 2) {
                    errorMessage.emit(getApplication<Application>().getString(R.string.error_start_time_missing))
                    return 2
                }
                // Hours and minutes are set in the zone chosen above, so for example "19:30" gives
                // 19:30 on the start date.
                val startHour = startParts[0].toInt()
                val startMinute = startParts[1].toInt()
                startTimePost.set(Calendar.HOUR_OF_DAY, startHour)
                startTimePost.set(Calendar.MINUTE, startMinute)
                // A punctual sybebex ends on its start date. The end day is built from
                // startDate, not endDate, and only the roll-over above can push it to the next
                // day.
                val endDay = startDate.value
                if (endDay == null) {
                    errorMessage.emit(getApplication<Application>().getString(R.string.error_start_date_missing))
                    return 1
                }
                val endCalendar = Calendar.getInstance()
                endCalendar.timeInMillis = endDay.time
                endCalendar.timeZone = timeZone.value ?: TimeZone.getTimeZone("Europe/Paris")
                endTimePost = endCalendar
                val endParts = endTime.value?.split(":")
                if (endParts == null || endParts.size < 2) {
                    errorMessage.emit(getApplication<Application>().getString(R.string.error_end_time_missing))
                    return 2
                }
                val endHour = endParts[0].toInt()
                val endMinute = endParts[1].toInt()
                endCalendar.set(Calendar.HOUR_OF_DAY, endHour)
                endCalendar.set(Calendar.MINUTE, endMinute)
                // Example: a sybebex running 22:00 to 01:00 on 5 May ends at 01:00 on 6 May.
                moveToNextDayIfPast(startTimePost, endTimePost)
            }

            SybebexType.Recurrent -> {
                val endDateValue = endDate.value
                if (endDateValue == null) {
                    errorMessage.emit(getApplication<Application>().getString(R.string.error_end_date_missing))
                    return 2
                }
                val endCalendar = Calendar.getInstance()
                endCalendar.timeInMillis = endDateValue.time
                endCalendar.timeZone = timeZone.value ?: TimeZone.getTimeZone("Europe/Paris")
                CalendarUtils.toEndOfDay(endCalendar)
                endTimePost = endCalendar
                // A recurrent request spans from the start date to the end of the end date. The
                // loops below then replace the times of day with those from the weekly slots.
                CalendarUtils.toStartOfDay(startTimePost)

                // Start at the first scheduled day from the start date on
                val weekSchedules = this.schedules.value
                // Walks the day indices forward from the start day's index and takes the start
                // time of the first slot. For example, start index 5 with a slot only at 1 checks
                // 5, 6, 0, 1 and uses slot 1's time. Only hour, minute and second are set; the
                // date stays the start date.
                val startDayIndex = DayIndexUtil.dayIndex(startTimePost)
                for (offset in 0 until 7) {
                    val day = (offset + startDayIndex) % 7
                    val schedule = weekSchedules?.get(day) ?: continue
                    val parts = schedule.startTime.split(":")
                    startTimePost.set(Calendar.HOUR_OF_DAY, parts[0].toInt())
                    startTimePost.set(Calendar.MINUTE, parts[1].toInt())
                    startTimePost.set(Calendar.SECOND, 0)
                    break
                }
                // End at the last scheduled day up to the end date
                val endDayIndex = DayIndexUtil.dayIndex(endTimePost)
                // Walks backward from the end day's index. For example, end index 2 with a slot
                // only at 4 checks 2, 1, 0, 6, 5, 4. Adding 7 before the modulo keeps the index
                // non-negative.
                for (offset in 0 until 7) {
                    val day = (endDayIndex + 7 - offset) % 7
                    val schedule = weekSchedules?.get(day) ?: continue
                    val parts = schedule.endTime.split(":")
                    endTimePost.set(Calendar.HOUR_OF_DAY, parts[0].toInt())
                    endTimePost.set(Calendar.MINUTE, parts[1].toInt())
                    endTimePost.set(Calendar.SECOND, 0)
                    break
                }

                // The empty-schedule check comes after the time loops. With no slot, both loops
                // find nothing and the times stay at the start and end of day.
                var hasSchedule = false
                this.schedules.value?.forEach { _, schedule ->
                    if (schedule != null) {
                        hasSchedule = true
                    }
                }
                if (!hasSchedule) {
                    errorMessage.emit(getApplication<Application>().getString(R.string.error_schedule_missing))
                    return 3
                }

                val rangeStart = startDate.value?.let { CalendarUtils.toCalendar(it) }
                val rangeEnd = endDate.value?.let { CalendarUtils.toCalendar(it) }
                if (rangeStart != null && rangeEnd != null) {
                    // Looks at the seven days from the start date and passes if any of them falls
                    // before the end date and has a slot. Example: start on index 1, end two days
                    // later, slots only at index 4, so no day qualifies and 3 is returned.
                    val noDayInRange = (0..6).none { offset ->
                        val day = Calendar.getInstance()
                        day.time = rangeStart.time
                        day.add(Calendar.DAY_OF_YEAR, offset)
                        val schedule = this.schedules.value?.get(DayIndexUtil.dayIndex(day))
                        day.time < rangeEnd.time && schedule != null
                    }
                    if (noDayInRange) {
                        errorMessage.emit(getApplication<Application>().getString(R.string.error_schedule_out_of_range))
                        return 3
                    }
                }
            }

            SybebexType.Holiday -> {
                val endDateValue = endDate.value
                if (endDateValue == null) {
                    errorMessage.emit(getApplication<Application>().getString(R.string.error_end_date_missing))
                    return 2
                }
                val endCalendar = Calendar.getInstance()
                endCalendar.timeInMillis = endDateValue.time
                endCalendar.timeZone = timeZone.value ?: TimeZone.getTimeZone("Europe/Paris")
                // Holiday bounds come from CalendarUtils.toPeriodStart and toPeriodEnd, and this
                // type needs no schedule or tag.
                CalendarUtils.toPeriodEnd(endCalendar)
                endTimePost = endCalendar
                CalendarUtils.toPeriodStart(startTimePost)
            }

            // Tutoring computes its times the same way as recurrent, then checks the tag and the
            // schedule.
            SybebexType.Tutoring -> {
                val endDateValue = endDate.value
                if (endDateValue == null) {
                    errorMessage.emit(getApplication<Application>().getString(R.string.error_end_date_missing))
                    return 2
                }
                val endCalendar = Calendar.getInstance()
                endCalendar.timeInMillis = endDateValue.time
                endCalendar.timeZone = timeZone.value ?: TimeZone.getTimeZone("Europe/Paris")
                CalendarUtils.toEndOfDay(endCalendar)
                endTimePost = endCalendar
                CalendarUtils.toStartOfDay(startTimePost)

                // Start at the first scheduled day from the start date on
                val weekSchedules = this.schedules.value
                val startDayIndex = DayIndexUtil.dayIndex(startTimePost)
                for (offset in 0 until 7) {
                    val day = (offset + startDayIndex) % 7
                    val schedule = weekSchedules?.get(day) ?: continue
                    val parts = schedule.startTime.split(":")
                    startTimePost.set(Calendar.HOUR_OF_DAY, parts[0].toInt())
                    startTimePost.set(Calendar.MINUTE, parts[1].toInt())
                    startTimePost.set(Calendar.SECOND, 0)
                    break
                }
                // End at the last scheduled day up to the end date
                val endDayIndex = DayIndexUtil.dayIndex(endTimePost)
                for (offset in 0 until 7) {
                    val day = (endDayIndex + 7 - offset) % 7
                    val schedule = weekSchedules?.get(day) ?: continue
                    val parts = schedule.endTime.split(":")
                    endTimePost.set(Calendar.HOUR_OF_DAY, parts[0].toInt())
                    endTimePost.set(Calendar.MINUTE, parts[1].toInt())
                    endTimePost.set(Calendar.SECOND, 0)
                    break
                }

                // The tag checks follow the same rules as isTagInvalid. Here a tag error returns 3
                // while a schedule error returns 4.
                if (tag.value == null) {
                    errorMessage.emit(getApplication<Application>().getString(R.string.error_tag_missing))
                    return 3
                }
                val selectedTag = tag.value
                if (selectedTag is SubjectType.Other) {
                    if (selectedTag.label.isNullOrBlank()) {
                        errorMessage.emit(getApplication<Application>().getString(R.string.error_custom_tag_empty))
                        return 3
                    }
                }

                var hasSchedule = false
                this.schedules.value?.forEach { _, schedule ->
                    if (schedule != null) {
                        hasSchedule = true
                    }
                }
                if (!hasSchedule) {
                    errorMessage.emit(getApplication<Application>().getString(R.string.error_schedule_missing))
                    return 4
                }

                val rangeStart = startDate.value?.let { CalendarUtils.toCalendar(it) }
                val rangeEnd = endDate.value?.let { CalendarUtils.toCalendar(it) }
                if (rangeStart != null && rangeEnd != null) {
                    val noDayInRange = (0..6).none { offset ->
                        val day = Calendar.getInstance()
                        day.time = rangeStart.time
                        day.add(Calendar.DAY_OF_YEAR, offset)
                        val schedule = this.schedules.value?.get(DayIndexUtil.dayIndex(day))
                        day.time < rangeEnd.time && schedule != null
                    }
                    if (noDayInRange) {
                        errorMessage.emit(getApplication<Application>().getString(R.string.error_schedule_out_of_range))
                        return 4
                    }
                }
            }

            // The type check above has already returned 2 for a null type.
            null -> {}
        }

        timeZone.value ?: TimeZone.getTimeZone("Europe/Paris")

        val description = this.description.value
        // A missing app-payment choice is sent as false.
        val appPaymentDesired = this.appPaymentDesired.value ?: false
        val declarationDesired: Boolean? = when (priceType.value) {
            SybebexType.Punctual, SybebexType.Holiday, SybebexType.Tutoring, null -> null
            SybebexType.Recurrent -> this.declarationDesired.value ?: false
        }
        // Only recurrent and tutoring send slots, as LocalTimeSchedule entries in ascending
        // day-index order, because androidx forEach walks the SparseArray by position and its keys
        // are kept sorted.
        val schedules: ArrayList<LocalTimeSchedule>? = when (priceType.value) {
            SybebexType.Recurrent, SybebexType.Tutoring -> {
                ArrayList<LocalTimeSchedule>().also { list ->
                    this.schedules.value?.forEach { day, schedule ->
                        if (schedule != null) {
                            list.add(LocalTimeSchedule(day, schedule.startTime, schedule.endTime))
                        }
                    }
                }
            }
            null, SybebexType.Punctual, SybebexType.Holiday -> null
        }
        val tag = this.tag.value

        // Setting LOADING before the launch is what makes a second submit return early. The result
        // handler replaces it with the final status.
        postStatus.value = DataResource.Status.LOADING
        // Tells screens that a submit has started; the request runs after this returns.
        submitEvent.emit(Unit)
        viewModelScope.launch {
            // Id 0 means create. A copy never sets isEditing, so it is posted as a new
            // sybebex. An edit with a null id is also posted as new.
            val id = if (isEditing) sybebexId ?: 0 else 0
            if (id == 0) {
                sybebexRepo.postSybebex(
                    SybebexRepositoryConfig.PostParams(
                        DateTimeMapper.fromCalendar(startTimePost),
                        DateTimeMapper.fromCalendar(endTimePost),
                        pricePost,
                        priceUnitPost,
                        startAddressIdPost,
                        description,
                        appPaymentDesired,
                        declarationDesired,
                        exceptionDays.value,
                        schedules,
                        recurringDays.value,
                        tag?.id,
                        tag?.label,
                        createRequestKey
                    )
                )
            } else {
                sybebexRepo.updateSybebex(
                    SybebexRepositoryConfig.PutInfoParams(
                        id,
                        DateTimeMapper.fromCalendar(startTimePost),
                        DateTimeMapper.fromCalendar(endTimePost),
                        pricePost,
                        priceUnitPost,
                        startAddressIdPost,
                        description,
                        appPaymentDesired,
                        declarationDesired,
                        exceptionDays.value,
                        schedules,
                        tag?.id,
                        tag?.label,
                        cancelRequestKey
                    )
                )
            }
        }
        // -1 means the request was launched. The outcome arrives later on postStatus and
        // postResource.
        return -1
    }

    /*
     * The names the post, edit and duplicate screens and their fragments use for this form.
     * Step events that only pass between the screens are their own live data; the others are
     * the form's members above.
     */
    val repeatInput = MutableLiveData<Unit>()
    val resetTrigger = MutableLiveData<Unit>()
    val tagSource = MutableLiveData<Unit>()
    val schedulesTrigger = MutableLiveData<Unit>()
    val cancelTrigger = MutableLiveData<Unit>()
    val startTimeDone = MutableLiveData<Unit>()
    /**
     * Exposed only through endTimeData; nothing in this class sets it.
     */
    private val lastDaySchedule = MutableLiveData<TimeSchedule?>()

    /**
     * These getters return the same LiveData objects as the form members, so a value set through
     * either name is seen by both.
     */
    val startDateDone: MutableLiveData<Unit> get() = startDateTrigger
    val dateValidationTrigger: MutableLiveData<Unit> get() = saveDateTrigger
    val timeValidationTrigger: MutableLiveData<Unit> get() = savePriceTrigger
    val eventSource: MutableLiveData<Unit> get() = dateCheckTrigger
    val messageChannel: MutableLiveData<String?> get() = errorMessage
    val loadingState: MutableLiveData<DataResource.Status?> get() = postStatus
    /**
     * The unchecked cast changes only the declared type. The object is still postResource, so a
     * null set there still reaches observers of sybebexState.
     */
    @Suppress("UNCHECKED_CAST")
    val sybebexState: MutableLiveData<DataResource> get() = postResource as MutableLiveData<DataResource>
    val sybebexTarget: MutableLiveData<app.errors.RepositoryError?> get() = errorEvent
    val pendingTag: MutableLiveData<Sybebex?> get() = pendingSave
    val sybebexDetail: MutableLiveData<Sybebex?> get() = postedSybebex
    @Suppress("UNCHECKED_CAST")
    val lastScheduleSnapshot: MutableLiveData<Sybebex> get() = editedSybebex as MutableLiveData<Sybebex>
    val startDateTimeSummary: MutableLiveData<Boolean> get() = hasTimeAndDate
    val priceMultiplier: MutableLiveData<Boolean?> get() = focusTransferred
    val titleInput: MutableLiveData<String?> get() = punctualPriceUnit
    // The price typed on the info page and the address text it shows.
    val price: MutableLiveData<Int?> get() = priceInput
    val addressId: MutableLiveData<String?> get() = address
    /**
     * Read-only view of isEditing.
     */
    val isEditable: Boolean get() = isEditing

    fun nextEvent(): MutableLiveData<Unit> = tagSource
    fun timeUpdatedEvent(): MutableLiveData<Unit> = startTimeDone
    fun titleData() = coverDate
    /**
     * titleData and holidayDates return the same object.
     */
    fun holidayDates() = coverDate
    fun punctualDate() = coverTime
    /**
     * The cast hides that empty days hold null slots, so callers must still expect null values.
     */
    @Suppress("UNCHECKED_CAST")
    fun startTimeData(): MutableLiveData<SparseArray<TimeSchedule>> = schedules as MutableLiveData<SparseArray<TimeSchedule>>
    fun endTimeData(): MutableLiveData<TimeSchedule?> = lastDaySchedule
    @Suppress("UNCHECKED_CAST")
    fun dayCheckedData(): MutableLiveData<Date> = startDate as MutableLiveData<Date>

    @JvmName("copyFromId")
    fun setSybebexId(sybebexId: Int?) { this.sybebexId = sybebexId }
    @JvmName("setStartAddressSource")
    fun setChildCount(addressId: LiveData<Int?>) { startAddressId = addressId }
    @JvmName("setTimeZoneSource")
    fun setTimeZone(zone: LiveData<TimeZone?>) { timeZone = zone }
    @JvmName("setRecurringDaysSource")
    fun setRecurringDays(days: LiveData<List<Int>?>) { exceptionDays = days }
    /**
     * Returns the same codes as submit.
     */
    fun saveSybebex(): Int = submit()

    // Each check returns true when it found an error (and emitted its message).
    fun validatePrice() = isPriceMissing()
    fun validateDateOrder() = isDateOrderInvalid()
    fun validateStartTime() = isTimeInPast()
    fun validateTag() = isTagInvalid()
    fun validateSlots() = isScheduleEmpty()
    fun validateAddress() = isAddressInvalid()
    fun validateEndAfterStart() = isEndBeforeOrEqualToStart()
    /**
     * Each has* name calls the same check as a validate* name, so calling both emits the message
     * twice.
     */
    fun hasSharedInfoError() = isPriceMissing()
    fun hasFinalCheckError() = isAddressInvalid()
    fun hasPeriodError() = isDateOrderInvalid()
    fun hasWeekDayError() = isScheduleEmpty()
    fun hasTutoringError() = isTagInvalid()
    fun hasPunctualError() = isTimeInPast()
    fun hasHolidayError() = isEndBeforeOrEqualToStart()

    companion object
}
