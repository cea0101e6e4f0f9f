package app.notification;

/**
 * Receives an auth token.
 */
public interface TokenListener {

   void onToken(String token);
}
