/*
 * Cursor loader that first runs a group sync and then returns the superclass query. It builds
 * preferences, makes one GroupsSync task, gives any SyncableTask an HTTP client built from the
 * context, and runs each task's count() in order. The sync outcome does not affect the return
 * value: super.queryCursor() runs even when a task reports an error.
 */
package cursorloader;

import app.account.session.PepperPreferences;
import app.api.PepperHttpClient;
import app.configsync.GroupsSync;
import app.logging.LogCategory;
import app.sync.SyncableTask;
import app.threaddetail2.Logger;

import app.data.cursor.UriCursorLoader;

import model.Source;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

public final class GetGroupsCursorLoader extends UriCursorLoader {

    public GetGroupsCursorLoader(Context context, Uri uri, String[] projection, String where, String[] whereArgs, String orderBy) {
        super(context, uri, projection, where, whereArgs, orderBy);
    }

    @Override
    public final Cursor queryCursor() {
        Context ctx = getContext();

        Logger.log(LogCategory.LEGACY_JAVA, "GetGroupsSync", "preferences() was not called before build().", null);
        PepperPreferences prefs = new PepperPreferences(ctx);

        GroupsSync task = new GroupsSync(ctx, 0, -1L, 1L, prefs, false);

        ArrayList<Source> taskList = new ArrayList<>();
        taskList.add(task);

        // The task list holds exactly one GroupsSync, so the loop body runs once.
        Source[] tasks = taskList.toArray(new Source[taskList.size()]);
        PepperHttpClient sourceTask = PepperHttpClient.createFromContext(ctx);
        // Runs the tasks in order and stops at the first one whose status is neither 1 nor 2.
        for (int i = 0; i < tasks.length; i++) {
            Source t = tasks[i];
            // The HTTP client is attached only to SyncableTask instances, before count() runs.
            if (t instanceof SyncableTask) {
                ((SyncableTask) t).apiClient = sourceTask;
            }
            // count() returns a status code. 1 and 2 let the loop go on to the next task, and any
            // other value stops it.
            int errorCode = t.count();
            if (errorCode != 1 && errorCode != 2) {
                // break only ends the loop. The cursor query below still runs.
                break;
            }
        }
        return super.queryCursor();
    }
}
