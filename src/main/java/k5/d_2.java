package k5;

import com.braredor.R;

/**
 * A minified resource-id holder of the decompiled build that the cut left out (like the other minified
 * names the code uses). Which resource it named is not known here and is not sought: ManagerProvider reads
 * a boolean resource from it (the sign-in flag it hands to SsoManager).
 */
public abstract class d_2 {
    public static final int a = R.bool.sso_enabled;
}
