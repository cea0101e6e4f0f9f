/*
 * Receives each formatted label that CountdownHandler produces on the main thread.
 */
package app.display2;

public interface TimerListener {
    void onTick(String label);
}
