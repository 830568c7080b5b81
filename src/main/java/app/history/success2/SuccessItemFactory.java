/*
 * Wraps the history success-query parameters, unchanged, in a new PaSuccessItem.ErrorItem on every
 * call; subclasses cannot override this.
 */
package app.history.success2;

import androidx.annotation.NonNull;

import com.braredor.kmm.data.config.HistoryConfigs;
import com.braredor.kmm.feature.history.history.past.success.PaSuccessItem;

public abstract class SuccessItemFactory {

    public final PaSuccessItem.ErrorItem createSuccessItem(
        @NonNull HistoryConfigs.GetHistoryPASuccessParams params
    ) {
        return new PaSuccessItem.ErrorItem(params);
    }

}
