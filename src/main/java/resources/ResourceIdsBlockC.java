/*
 * One resource identifier in a public static field that is not final.
 */
package resources;

public abstract class ResourceIdsBlockC {
    public static int resIdA = 2131689485;
}
