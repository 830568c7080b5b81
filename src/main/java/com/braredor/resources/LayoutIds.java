package com.braredor.resources;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class LayoutIds {
    public static final int dialog_trust_details = R.layout.dialog_trust_details;
    public static final int dialog_trust_document_upload_back = R.layout.dialog_trust_document_upload_back;
    public static final int dialog_trust_document_upload_front = R.layout.dialog_trust_document_upload_front;
    public static final int dialog_trust_document_upload_pending = R.layout.dialog_trust_document_upload_pending;
    public static final int dialog_trust_explanation = R.layout.dialog_trust_explanation;
    public static final int dialog_trust_list = R.layout.dialog_trust_list;
}
