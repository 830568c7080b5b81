/*
 * Exposes two streams of data resources and two operations that take a Kotlin Continuation and
 * return Object, so callers run the update and delete from a coroutine.
 */
package app.repository;

import app.fetch.DataResource;
import com.braredor.kmm.data.config.CardRepositoryConfig;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ItemRepository {
    Flow<DataResource> getStatusFlow();
    Flow<DataResource> getItemsFlow();
    Object updateItem(CardRepositoryConfig.GetAllParams getAllParams, Continuation continuation);
    Object deleteItem(CardRepositoryConfig.DeleteParams deleteParams, Continuation continuation);
}
