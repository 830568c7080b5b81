/*
 * Client-side binder proxy for a review service, identified by the interface descriptor passed to
 * BinderProxy.
 */
package app.review2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReviewServiceProxy extends BinderProxy implements ReviewService {
    ReviewServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.inappreview.protocol.IInAppReviewService");
    }

    @Override
    public final void launchReview(String string2, Bundle bundle, ReviewResultCallback reviewResultCallback) throws RemoteException {
        Parcel parcel;
        parcel = obtainParcel();
        parcel.writeString(string2);
        ParcelHelper.writeParcelable(parcel, bundle);
        ParcelHelper.writeStrongInterface(parcel, reviewResultCallback);
        transact(2, parcel);

    }
}
