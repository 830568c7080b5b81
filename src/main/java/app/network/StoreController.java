/*
 * Combines plain synchronous setters and a MessageChat lookup by name with one suspend-style
 * refresh that takes a parameter map. It also exposes two untyped kotlinx Flow streams that
 * callers collect to observe changes.
 */
package app.network;

import app.model.MessageChat;

import com.braredor.kmm.data.config.MessageConfigs;

import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface StoreController {
    void selectTab(int index);
    void setPageSize(int size);
    MessageChat findByName(String name);
    void applyFilter(MessageConfigs.PendingPostParams pending);

    Object refreshItems(
            Map<String, ?> params,
            Continuation continuation
    );

    Flow observeItems();
    Flow observeStatus();
}
