/*
 * Exposes two untyped flows, named only by position: first and second.
 */
package app.flow;

import kotlinx.coroutines.flow.Flow;

public interface FlowPair {
    Flow getFirstFlow();
    Flow getSecondFlow();
}
