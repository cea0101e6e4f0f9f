/*
 * Callback interface that takes a Bundle together with a String.
 */
package app.bundle;

import android.os.Bundle;

public interface StringBundleHandler {
    void handle(Bundle bundle, String str);
}
