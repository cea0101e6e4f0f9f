/*
 * Runs one UserSearchTask built from the search arguments through a SmileysSnapshot. After execute
 * it copies the task's lastMascotId into "arg:prize_identifier" when that isn't -1, and writes the
 * snapshot's status to "arg:status".
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import app.account.session.PepperPreferences;
import app.configsync.UserSearchTask;
import app.loading.Loader;
import app.logging.LogCategory;
import snapshot.SmileysSnapshot;
import app.threaddetail2.Logger;
import model.Source;

public final class UserSearchLoader extends Loader {

    public boolean getBadges;
    /**
     * From "arg:insert_in_list", and unlike the other flags true by default.
     */
    public boolean insertInList;
    public boolean sortByUsername;
    public boolean usernameMustStartWithQuery;

    /**
     * From "arg:limit", 25 by default.
     */
    public int limit;
    public int page;

    /**
     * From "arg:query", null when absent; passed to the task as is.
     */
    public String query;

    public UserSearchLoader(Context paramContext, Bundle paramBundle) {
        super(paramContext, paramBundle);

        // page is 1 even before readArguments runs.
        this.page = 1;
    }

    @Override
    public Object loadInBackground() {
        Context context;
        UserSearchTask userSearchTest;

        // Logged as a warning on every load.
        Logger.warn(LogCategory.LEGACY_JAVA, "GetUserSearchSync", "preferences() was not called before build().");

        context = super.context;
        // Arguments are passed in this order: preferences, query, page, badges, prefix match,
        // username sort, list insert, limit.
        userSearchTest = new UserSearchTask(
                context,
                new PepperPreferences(context),
                this.query,
                this.page,
                this.getBadges,
                this.usernameMustStartWithQuery,
                this.sortByUsername,
                this.insertInList,
                this.limit
        );

        Source[] snapshotTasks = null;
        ArrayList tempTaskList = new ArrayList();

        tempTaskList.add(userSearchTest);

        snapshotTasks = new Source[tempTaskList.size()];
        snapshotTasks = (Source[]) tempTaskList.toArray(snapshotTasks);

        SmileysSnapshot multiSource = new SmileysSnapshot(super.context, snapshotTasks, this.bundle);
        int status = multiSource.execute();

        // Read after execute; -1 means the task set none, and then the key is left out.
        if (userSearchTest.lastMascotId != -1L)
            this.bundle.putLong("arg:prize_identifier", userSearchTest.lastMascotId);

        this.bundle.putInt("arg:status", status);

        return this.bundle;
    }

    @Override
    public void readArguments(Bundle paramBundle) {
        this.query = paramBundle.getString("arg:query");
        this.page = paramBundle.getInt("arg:page", 1);
        this.getBadges = paramBundle.getBoolean("arg:get_badges", false);
        this.usernameMustStartWithQuery = paramBundle.getBoolean("arg:username_must_start_with_query", false);
        this.sortByUsername = paramBundle.getBoolean("arg:sort_by_username", false);
        this.insertInList = paramBundle.getBoolean("arg:insert_in_list", true);
        // Defaults: page 1, limit 25, insertInList true, the other flags false.
        this.limit = paramBundle.getInt("arg:limit", 25);
    }
}
