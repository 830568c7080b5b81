/*
 * Extends JcaContext with optional JCA providers for ciphers, MACs and signatures. Each getter
 * returns its own provider when one is set and otherwise falls back to getProvider(), so with the
 * no-argument constructor all three return null.
 */
package app.crypto;

import java.security.Provider;
import java.security.SecureRandom;

public final class ExtendedJcaContext extends JcaContext {
    private Provider cipherProvider;
    private Provider macProvider;
    private Provider signatureProvider;

    public ExtendedJcaContext() {
        this(null, null, null, null, null);
    }

    public Provider getCipherProvider() {
        return (cipherProvider != null) ? cipherProvider : getProvider();
    }

    public Provider getSignatureProvider() {
        return (signatureProvider != null) ? signatureProvider : getProvider();
    }

    public Provider getMacProvider() {
        return (macProvider != null) ? macProvider : getProvider();
    }

    /**
     * The parameter order is provider, signer, cipher, mac, random, which differs from the order
     * of the fields.
     */
    public ExtendedJcaContext(Provider provider, Provider signer, Provider cipher, Provider mac, SecureRandom random) {
        super(provider, random);
        cipherProvider = cipher;
        macProvider = mac;
        signatureProvider = signer;
    }
}
