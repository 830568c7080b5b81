/*
 * Abstract empty base that only implements Bouncy Castle's CipherParameters marker interface.
 */
package app.model.key;

import org.bouncycastle.crypto.CipherParameters;

public abstract class KeyParamsBase implements CipherParameters {
}
