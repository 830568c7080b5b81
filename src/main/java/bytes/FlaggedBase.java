package bytes;

import cipher.CipherParams;

public abstract class FlaggedBase implements CipherParams {
    /**
     * Package-private, so classes in this package can read and change it.
     */
    boolean enabled;

    public FlaggedBase(boolean enabled) {
        this.enabled = enabled;
    }
}
