package texts;

import com.braredor.R;

/**
 * Texts of the recurrent payment list's error and empty states; the resources are in
 * src/main/res/values/strings_payment.xml.
 */
public abstract class Labels {
    public static final int recurrentErrorTitle = R.string.recurrent_error_title;
    public static final int recurrentErrorMessage = R.string.recurrent_error_message;
    public static final int recurrentEmptyTitle = R.string.recurrent_empty_title;
    public static final int recurrentEmptyMessage = R.string.recurrent_empty_message;
    public static final int recurrentEmptyTitleSignedIn = R.string.recurrent_empty_title_signed_in;
    public static final int recurrentEmptyMessageSignedIn = R.string.recurrent_empty_message_signed_in;
}
