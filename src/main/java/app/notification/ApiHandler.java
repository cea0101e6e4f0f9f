/*
 * Contract for queuing API requests, cancelling, and issuing a request whose result goes to an
 * ItemListTransform listener.
 */
package app.notification;

import org.json.JSONObject;

public interface ApiHandler {
    void enqueue(String apiKey, String resourcePath, String requestType, JSONObject data);

    void onCancel();

    void request(String apiKey, String resourcePath, JSONObject data, String uri, ItemListTransform listener);
}
