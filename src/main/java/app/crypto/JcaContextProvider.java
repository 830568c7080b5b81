/*
 * Lets an object hand out the JcaContext it uses.
 */
package app.crypto;

public interface JcaContextProvider {
    JcaContext getJCAContext();
}
