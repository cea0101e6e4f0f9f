package app.notification;

/**
 * Holds the refresher that a successful token request reports back to.
 */
public final class RefreshSuccessCallback {
   public final TokenRefresher refresher;

   public RefreshSuccessCallback(TokenRefresher refresher) {
      super();
      this.refresher = refresher;
   }
}
