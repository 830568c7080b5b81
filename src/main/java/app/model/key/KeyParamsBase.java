package app.model.key;

import keyparams.KeyParameters;

/**
 * Abstract with no members; usable only through KeyParameters.
 */
public abstract class KeyParamsBase implements KeyParameters {
}
