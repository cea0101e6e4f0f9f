/*
 * Callback type that receives one ThreadPreviewType value through onResult.
 */
package callbacks;

public interface ResultListener {
    void onResult(ThreadPreviewType value);
}
