package resources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class DimenResIds {
    public static final int avatarLarge = R.dimen.avatar_large;
    public static final int avatarMiddle = R.dimen.avatar_middle;
    public static final int avatarSmall = R.dimen.avatar_small;
    public static final int avatarTiny = R.dimen.avatar_tiny;
    public static final int letterSpacing = R.dimen.letter_spacing;
    public static final int userMiddle = R.dimen.user_middle;
}
