/*
 * Turns a plan's interval count into a success message that carries the label the subclass
 * supplies.
 */
package app.schedule.factory;

import app.model.Plan;
import app.subscription.Message;

public abstract class ScheduleItemFactory {

    public final Message.Success createScheduleItem_RAW(Plan scopedConfig) {
        final Integer intervalCount = scopedConfig != null ? scopedConfig.getIntervalCount() : null;
        // A null plan or a null count gives 0; for example, a count of 3 yields Message.Success(3,
        // label).
        final int  nbMonth = intervalCount != null
            ? intervalCount.intValue()
            : 0;
        return new Message.Success(nbMonth, getLabel());
    }

    public abstract String getLabel();
}
