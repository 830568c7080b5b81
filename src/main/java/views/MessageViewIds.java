package views;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class MessageViewIds {
    public static final int nextMessageText = R.id.next_message_text;
}
