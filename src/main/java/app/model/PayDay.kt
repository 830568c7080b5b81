package app.model

import ja.Identifiable
import t90.Birthday

data class PayDay(
    val id: Int,
    val startTime: Birthday?,
    val endTime: Birthday?,
    val localStartTime: Birthday?,
    val localEndTime: Birthday?,
    var price: Int?,
    val localNumber: Int?,
    val sybebexId: Int?,
    var isActive: Boolean?,
    var isDisabled: Boolean = false,
) : Identifiable {

    override val idString: String
        get() = id.toString()
}
