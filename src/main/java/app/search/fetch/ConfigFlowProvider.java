/*
 * Source of search configs: observeConfigs gives a flow of them, and refreshConfig suspends with
 * user params and a time value.
 */
package app.search.fetch;

import com.braredor.kmm.data.config.SearchRepositoryConfig;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface ConfigFlowProvider {

    @NotNull
    Flow observeConfigs();

    Object refreshConfig(@NotNull SearchRepositoryConfig.GetUserParams params, long time, @NotNull Continuation continuation);
}
