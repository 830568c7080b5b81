package com.braredor.kmm.ui;

import android.os.Parcelable;

/**
 * Makes image sources Android Parcelable, so implementers must supply writeToParcel and
 * describeContents.
 */
public interface ImageSource extends Parcelable {
}
