package profileres;

import com.braredor.R;

/**
 * Resource ids under the names the profile fields use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ResId {
    public static final int TEXT_ERROR_EMPTY = R.string.text_error_empty;
    public static final int TEXT_ERROR_EMPTY_SITTER = R.string.text_error_empty_sitter;
}
