/*
 * Four resource identifiers held in public static fields that are not final.
 */
package resources;

public abstract class ResourceIdsBlockB {
    public static int resIdA = 2131558483;
    public static int resIdB = 2131558484;
    public static int resIdC = 2131558575;
    public static int resIdD = 2131558648;
}
