/*
 * Exposes four untyped flows named by position; it does not extend FlowPair.
 */
package app.flow;

import kotlinx.coroutines.flow.Flow;

public interface FlowSource {
    Flow getFirstFlow();
    Flow getSecondFlow();
    Flow getThirdFlow();
    Flow getFourthFlow();
}
