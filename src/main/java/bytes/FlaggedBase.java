/*
 * An abstract cipher-parameters base holding one boolean flag, set once at construction and
 * visible within the package.
 */
package bytes;

import org.bouncycastle.crypto.CipherParameters;

public abstract class FlaggedBase implements CipherParameters {
    boolean enabled;

    public FlaggedBase(boolean enabled) {
        this.enabled = enabled;
    }
}
