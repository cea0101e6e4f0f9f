package app.notification;

import app.adapters2.ObjectHolder;
import app.settings.ClickListener;

import delegates.AdapterDelegateFactory;

/**
 * Auth settings; the copy constructor shares the pending factory, listener and scopes array rather
 * than copying them.
 */
public final class AuthConfig {
   public ClickListener handler;
   public String name;
   public final AdapterDelegateFactory pending;
   public ObjectHolder listener;
   public int maxRetries;
   public String[] scopes;

   /**
    * Defaults are six retries and an empty scope list.
    */
   public AuthConfig() {
      this.maxRetries = 6;
      this.pending = new AdapterDelegateFactory();
      this.scopes = new String[]{};
   }

   public AuthConfig(AuthConfig config) {
      this.name = config.name;
      this.handler = config.handler;
      this.maxRetries = config.maxRetries;
      this.pending = config.pending;
      this.listener = config.listener;
      this.scopes = config.scopes;
   }
}
