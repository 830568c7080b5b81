/*
 * Holds an optional JCA Provider and SecureRandom. getProvider may return null, and
 * getSecureRandom creates a new SecureRandom on each call when none was supplied, without storing
 * it.
 */
package app.crypto;

import java.security.Provider;
import java.security.SecureRandom;

public class JcaContext {
    private Provider provider;
    private SecureRandom random;

    public JcaContext() {
        this(null, null);
    }

    public JcaContext(Provider provider, SecureRandom random) {
        this.provider = provider;
        this.random = random;
    }

    public Provider getProvider() {
        return provider;
    }

    public SecureRandom getSecureRandom() {
        return (random != null) ? random : new SecureRandom();
    }

    public void setProvider(Provider p) {
        provider = p;
    }
}
