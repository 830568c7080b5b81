/*
 * Holds one shared Ktor attribute key, created once and returned by a static getter.
 */
package http;

import io.ktor.util.AttributeKey;

public abstract class BodyTypeKeys {
    /**
     * A single static instance, so every caller reads and writes the same attribute slot.
     */
    private static final AttributeKey bodyTypeAttributeKey = new AttributeKey("BodyTypeAttributeKey");

    public static final AttributeKey getBodyTypeAttributeKey() {
        return bodyTypeAttributeKey;
    }
}
