/*
 * Six suspend-style settings calls with one identical signature, a parameter map and a
 * Continuation returning Object. The types cannot tell them apart, so only the method name selects
 * the operation.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface SettingsService {
    Object loadSettings(Map<String, ?> params, Continuation continuation);

    Object saveSettings(Map<String, ?> params, Continuation continuation);

    Object resetSettings(Map<String, ?> params, Continuation continuation);

    Object exportSettings(Map<String, ?> params, Continuation continuation);

    Object importSettings(Map<String, ?> params, Continuation continuation);

    Object validateSettings(Map<String, ?> params, Continuation continuation);
}
