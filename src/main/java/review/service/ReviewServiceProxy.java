/*
 * Client-side stub that writes an in-app review request into a Parcel and sends it over the held
 * IBinder as a one-way transaction.
 */
package review.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.play.core.review.c_2;

/** Proxy for a remote service. */
public final class ReviewServiceProxy implements IReviewService, IInterface {
    public final IBinder remote;

    public ReviewServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void launchReviewFlow(String packageName, Bundle extras, c_2 callback) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
        parcel.writeString(packageName);

        int flags = ReviewServiceConstants.FLAGS;
        // marks the Bundle that follows as present
        parcel.writeInt(1);
        // The present-marker 1 is always written, so extras must be non-null; a null Bundle throws
        // NullPointerException here.
        extras.writeToParcel(parcel, 0);

        parcel.writeStrongBinder(callback);
        try {
            // Code 2, no reply Parcel and flag 1 (IBinder.FLAG_ONEWAY), so the call returns
            // without waiting for the remote side; the finally block recycles the Parcel even if
            // transact throws.
            this.remote.transact(2, parcel, null, 1);
        }
        finally {
            parcel.recycle();
        }

    }

}
