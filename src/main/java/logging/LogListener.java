/*
 * Single-method callback that receives an o_2 event. CrashlyticsLogListener implements it.
 */
package logging;

import firebase.installations.o_2;

public interface LogListener {
    void log(o_2 event);
}
