package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * All six methods share one signature, so the compiler will not catch a swapped call.
 */
public interface SettingsService {
    Object loadSettings(Map<String, Object> params, Continuation continuation);

    Object saveSettings(Map<String, Object> params, Continuation continuation);

    Object resetSettings(Map<String, Object> params, Continuation continuation);

    Object exportSettings(Map<String, Object> params, Continuation continuation);

    Object importSettings(Map<String, Object> params, Continuation continuation);

    Object validateSettings(Map<String, Object> params, Continuation continuation);
}
