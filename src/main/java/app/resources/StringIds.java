package app.resources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class StringIds {
    public static final int renewLabel = R.string.renew_label;
    public static final int renewPastDueLabel = R.string.renew_past_due_label;
    public static final int selectSoldeNorAction = R.string.select_solde_nor_action;
}
