/*
 * Holds one public static int field that any code may reassign.
 */
package resources2;

public abstract class LayoutIds {
    public static int layoutId = 2130969116;
}
