/*
 * Holds one public static int field that any code may reassign.
 */
package resources2;

public abstract class StringIds {
    public static int stringId = 2132084051;
}
