/*
 * Captures a Context and reads its package name once at construction, keeping both alongside a
 * shared static logger.
 */
package splitinstall;

import android.content.Context;

import splitcore.Logger;

public final class SplitInstallInfoProvider {
    private static final Logger logger = new Logger("SplitInstallInfoProvider");
    private final Context context;
    private final String packageName;

    public SplitInstallInfoProvider(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
    }
}
