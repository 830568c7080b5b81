package app.mvi.bridge;

import flows.FlowHandle;
import kotlin.jvm.functions.Function1;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface StateFlowFactory {
    FlowHandle createFlow(Function1 closure);
}
