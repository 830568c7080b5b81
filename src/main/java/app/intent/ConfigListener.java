package app.intent;

import com.braredor.kmm.data.config.ConfigEntry;

public interface ConfigListener {

    /**
     * Single abstract method, so a lambda can implement this listener.
     */
    public abstract void onConfigUpdated(ConfigEntry config);

    /**
     * The card holders hand their requests on under this name.
     */
    default void onRequest(ConfigEntry config) {
        onConfigUpdated(config);
    }

}
