/*
 * Abstract base for derived specs that implements Parameters and declares no members of its own.
 */
package app.model2;

import params.Parameters;

public abstract class DerivedSpecBase implements Parameters {

}
