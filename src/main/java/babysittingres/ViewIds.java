package babysittingres;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int add_sybebex_content = R.id.add_sybebex_content;
    public static final int rootLayout = R.id.root_layout;
}
