/*
 * Creates a KoinApplication from a configuration closure that receives the KoinApplication and
 * returns Unit.
 */
package app.mvi.bridge;

import org.koin.core.KoinApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface StateFlowFactory {
    KoinApplication createFlow(Function1<KoinApplication, Unit> closure);
}
