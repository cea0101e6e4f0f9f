/*
 * Marks one inbox item as read on a background thread: mode 0 runs an InboxSyncTask built with 4,
 * any other mode one built with 5. Each background path wraps its task as a Source, gives it an
 * HTTP client built from the context, runs it, logs the status and returns true; onPostExecute
 * then clears the weak context reference.
 */
package app.notifications;

import app.threaddetail2.Logger;
import android.content.Context;
import android.os.AsyncTask;
import app.api.PepperHttpClient;
import app.configsync.InboxSyncTask;
import app.logging.LogCategory;
import app.merge.OnboardingFlowUseCase;
import app.sync.SyncableTask;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import model.Source;

public final class MarkReadAsyncTask extends AsyncTask<Long, Void, Boolean> {
   public final OnboardingFlowUseCase callback;
   public final int mode;
   /**
    * Held weakly so the task does not keep the Context reachable; a null get() skips the work.
    */
   public final WeakReference<Context> contextRef;

   public MarkReadAsyncTask(WeakReference<Context> contextRef, OnboardingFlowUseCase callback, int mode) {
      super();
      this.mode = mode;
      this.contextRef = contextRef;
      this.callback = callback;
   }

   @Override
   public final Boolean doInBackground(Long... ids) {
      switch(this.mode) {
      case 0:
         return this.markKeywordAlertAsRead(ids);
      default:
         return this.markActivityAsRead(ids);
      }
   }

   @Override
   public final void onPostExecute(Boolean result) {
      switch(this.mode) {
      case 0:
         this.finishKeywordAlert(result);
         break;
      default:
         this.finishActivity(result);
      }

   }

   void finishKeywordAlert(Boolean result) {
      // Once cleared, get() returns null from then on.
      this.contextRef.clear();
      super.onPostExecute(result);
   }

   void finishActivity(Boolean result) {
      this.contextRef.clear();
      super.onPostExecute(result);
   }

   /**
    * Only ids[0] is used; a missing context, a null or empty ids array, or any status still yields
    * true.
    */
   Boolean markActivityAsRead(Long... ids) {
      Context context = this.contextRef.get();
      if(context != null && ids != null && ids.length > 0) {
         long id = ids[0];
         InboxSyncTask task = new InboxSyncTask(context, id, this.callback, 5);
         ArrayList tasks = new ArrayList();
         tasks.add(task);
         // The one-element list becomes an array so the loop walks sources by index.
         Source[] sources = (Source[])tasks.toArray(new Source[tasks.size()]);
         PepperHttpClient client = PepperHttpClient.createFromContext(context);
         long lastStatus = 0L;
         int index = 0;

         int status;
         // runs the sources in order and stops at the first status other than 1 or 2
         while(true) {
            if(index >= sources.length) {
               status = (int)lastStatus;
               break;
            }

            Source source = sources[index];
            // Only SyncableTask sources receive the client before count() runs.
            if(source instanceof SyncableTask) {
               ((SyncableTask)source).apiClient = client;
            }

            status = source.count();
            lastStatus = (long)status;
            // Example: status 3 ends the loop at once with status 3; status 1 or 2 moves on, and
            // after the last source status takes lastStatus.
            if(status != 1 && status != 2) {
               break;
            }

            ++index;
         }

         // Logged for every outcome, with a tag naming this path.
         Logger.log(LogCategory.LEGACY_JAVA, "MarkPepperActivityAsReadAsyncTask", "doInBackground: mark as read done with status = " + status, null);
      }

      return true;
   }

   Boolean markKeywordAlertAsRead(Long... ids) {
      Context context = this.contextRef.get();
      if(context != null && ids != null && ids.length > 0) {
         long id = ids[0];
         // Same flow as markActivityAsRead, but the task is built with 4 instead of 5 and the log
         // tag differs.
         InboxSyncTask task = new InboxSyncTask(context, id, this.callback, 4);
         ArrayList tasks = new ArrayList();
         tasks.add(task);
         Source[] sources = (Source[])tasks.toArray(new Source[tasks.size()]);
         PepperHttpClient client = PepperHttpClient.createFromContext(context);
         long lastStatus = 0L;
         int index = 0;

         int status;
         // runs the sources in order and stops at the first status other than 1 or 2
         while(true) {
            if(index >= sources.length) {
               status = (int)lastStatus;
               break;
            }

            Source source = sources[index];
            if(source instanceof SyncableTask) {
               ((SyncableTask)source).apiClient = client;
            }

            status = source.count();
            lastStatus = (long)status;
            if(status != 1 && status != 2) {
               break;
            }

            ++index;
         }

         Logger.log(LogCategory.LEGACY_JAVA, "MarkKeywordAlertAsReadAsyncTask", "doInBackground: mark as read done with status = " + status, null);
      }

      return true;
   }
}
