package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * All six methods share one signature, so the compiler will not catch a swapped call.
 */
public interface SettingsService {
    Object loadSettings(Map params, Continuation continuation);

    Object saveSettings(Map params, Continuation continuation);

    Object resetSettings(Map params, Continuation continuation);

    Object exportSettings(Map params, Continuation continuation);

    Object importSettings(Map params, Continuation continuation);

    Object validateSettings(Map params, Continuation continuation);
}
