/*
 * Reports whether the device's Build.VERSION.SDK_INT is 28 or higher.
 */
package com.braredor.kmm.util;

import android.os.Build;

abstract public class AndroidVersions {
    public static final boolean isAtLeastPie() {
        return Build.VERSION.SDK_INT >= 28;
    }
}
