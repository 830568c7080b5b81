package app.model

// The application model under the name and field names later callers use; it is Application.
typealias Application2 = Application

val Application.applicationId: Int get() = id
val Application.active: Boolean? get() = isActive
val Application.needRideBack: Boolean? get() = isNeedRideBack
val Application.needToConfirm: Boolean? get() = isNeedToConfirm
val Application.approvedByParent: Boolean? get() = isApprovedByParent
val Application.applicantInSoldeNor: Boolean? get() = isApplicantInSoldeNor

// The week-day list key, as Application.keyForWeekDays gives it.
fun Application.Companion.toIdText(id: Int?) = keyForWeekDays(id)
