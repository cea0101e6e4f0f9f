package app.notification;

/**
 * Holds the refresher that a failed token request reports back to.
 */
public final class RefreshFailureCallback {
   public final TokenRefresher refresher;

   public RefreshFailureCallback(TokenRefresher refresher) {
      super();
      this.refresher = refresher;
   }
}
