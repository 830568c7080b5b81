/*
 * Supplies the nine button labels that ScheduleStateBuilder places on the details actions, reading
 * each from Android string resources through the given Context. Every getter calls getString on
 * each access and caches nothing, so each read resolves through the Context's current resources.
 */
package sybebex.details.action

import android.content.Context
import app.res3.ResourceIds

class ResourceScheduleStateBuilder(
    private val context: Context
) : ScheduleStateBuilder() {

    override val startLabel: String
        get() = context.getString(ResourceIds.startLabel)

    override val endLabel: String
        get() = context.getString(ResourceIds.endLabel)

    override val dayLabel: String
        get() = context.getString(ResourceIds.dayLabel)

    override val noteLabel: String
        get() = context.getString(ResourceIds.noteLabel)

    override val cancelLabel: String
        get() = context.getString(ResourceIds.cancelLabel)

    override val refundLabel: String
        get() = context.getString(ResourceIds.refundLabel)

    override val confirmLabel: String
        get() = context.getString(ResourceIds.confirmLabel)

    override val alternateLabel: String
        get() = context.getString(ResourceIds.alternateLabel)

    override val completedLabel: String
        get() = context.getString(ResourceIds.completedLabel)
}
