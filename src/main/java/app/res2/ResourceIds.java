/*
 * Holds one public, non-final static int resource identifier that any code can reassign.
 */
package app.res2;

public abstract class ResourceIds {

    public static int resourceId = 2131230845;
}
