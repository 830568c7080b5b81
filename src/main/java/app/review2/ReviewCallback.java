/*
 * Binder interface for receiving review outcomes: onResult, onError and onFlowComplete each
 * receive Bundles and may throw RemoteException.
 */
package app.review2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ReviewCallback extends IInterface {
    void onResult(Bundle resultData) throws RemoteException;

    void onError(Bundle errorData) throws RemoteException;

    void onFlowComplete(Bundle throwableData, Bundle reviewInfoData) throws RemoteException;
}
