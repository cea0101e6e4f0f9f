package app.notification;

import android.util.Base64;

import app.adapters2.ObjectHolder;
import app.database.query.TokenRequestAction;
import app.tasks.TokenRequestTask;
import app.threaddetail2.Logger;

import j$.util.Objects;

import java.util.Timer;

import org.json.JSONObject;

import timers.RefreshTask;

/**
 * Schedules and runs auth token refreshes from the token's expiry claim, less a clock skew.
 */
public final class TokenRefresher {
   public final ObjectHolder callback;
   public final long clockSkew;
   public final AppSession owner;
   public boolean pendingRefresh;
   public Timer refreshTimer;
   public boolean refreshing;
   public boolean scheduled;

   public TokenRefresher(AppSession owner, ObjectHolder callback, long clockSkew) {
      super();
      this.owner = owner;
      this.callback = callback;
      this.clockSkew = clockSkew;
   }

   /**
    * Cancels any earlier timer first so that only one refresh timer is ever pending.
    */
   public final void scheduleFromToken(String token) {
      Timer timer = this.refreshTimer;
      if (timer != null) {
         timer.cancel();
         this.refreshTimer = null;
      }

      try {
         // The payload is the second, URL-safe Base64 part of the token; "exp" is in seconds.
         String payload = token.split("\\.")[1];
         byte[] decoded = Base64.decode(payload, 8);
         JSONObject claims = new JSONObject(new String(decoded, "UTF-8"));
         // Fires clockSkew ms before expiry; e.g. exp 1000 s, skew 5000 ms, now 990000 ms gives
         // 5000 ms.
         long delay = claims.getLong("exp") * 1000L - this.clockSkew - System.currentTimeMillis();
         // A token that is already inside the skew window gets no timer.
         if (delay > 0L) {
            this.scheduleTimer(delay);
         } else {
            Logger.isLoggable(5);
         }
      } catch (Exception e) {
         Logger.log();
         new Throwable("Auth token decode failure. Scheduling auth token refresh in 10 seconds...");
         this.callback.getClass();
         this.scheduleTimer(10000L);
      }

   }

   /**
    * The timer runs as a daemon thread, so it never keeps the process alive.
    */
   public final void scheduleTimer(long delay) {
      Timer timer = new Timer(true);
      this.refreshTimer = timer;

      try {
         timer.schedule(new RefreshTask(this, 1), delay);
      } catch (Exception e) {
         Objects.toString(this.refreshTimer);
         Logger.log();
      }

   }

   /**
    * Starts at most one request at a time; a non-silent call made while one is scheduled is only
    * recorded in pendingRefresh.
    */
   public final synchronized void refresh(boolean silent) {
      if (this.callback != null) {
         if (!this.scheduled) {
            // A silent call is skipped while a silent refresh is already in progress.
            if (!this.refreshing || !silent) {
               this.refreshing = silent;
               this.scheduled = true;
               TokenRequestAction action = new TokenRequestAction(this, 6);
               TokenRequestTask task = new TokenRequestTask(action);
               task.addFailureCallback(new RefreshFailureCallback(this));
               task.addSuccessCallback(new RefreshSuccessCallback(this));
            }
         } else if (!silent) {
            this.pendingRefresh = true;
         }
      } else {
         AppSession.shared.setAuthToken(null, true);
      }
   }
}
