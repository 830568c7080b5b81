package ui.text;

import com.braredor.kmm.data.config.ConfigEntry;

public interface ConfigHolder {
    /**
     * Single-method interface, so it can be implemented by a lambda.
     */
    ConfigEntry getSettings();
}
