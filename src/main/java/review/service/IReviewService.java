package review.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.play.core.review.c_2;

/** Interface for the remote Play Store service that does in-app review. */
public interface IReviewService extends IInterface {
    void launchReviewFlow(String packageName, Bundle extras, c_2 callback) throws RemoteException;
}
