/*
 * Exposes settings, limits and flags as three flows, each paired with a fetch taking its own
 * params type, a long since value and a Continuation, the Kotlin suspend calling convention.
 */
package chatrepo;

import com.braredor.kmm.data.config.ChatRepositoryConfigs;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ConfigSource {
  Flow<app.fetch.DataResource2> settingsFlow();
  Flow<app.fetch.DataResource2> limitsFlow();
  Flow<app.fetch.DataResource2> flagsFlow();

  Object fetchSettings(
    ChatRepositoryConfigs.ChatGetChatBSParams params,
    long since,
    Continuation continuation
  );
  /**
   * The limits and flags fetches take different params types from the settings fetch, so callers
   * cannot swap them.
   */
  Object fetchLimits(ChatRepositoryConfigs.ChatGetChatPASybebexParams params, long since, Continuation cont);
  Object fetchFlags(ChatRepositoryConfigs.ChatGetChatPAParams params, long since, Continuation cont);
}
