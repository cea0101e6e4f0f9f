/*
 * Runs competition sync tasks one by one on the calling thread, without a SmileysSnapshot. A
 * settings sync always runs first, followed by either a claim by prize id or a claim by campaign
 * identifier and URL. Every task that is a SyncableTask gets the same PepperHttpClient before it
 * runs. The status of the last task run goes into "arg:status", and the loop stops early when a
 * task returns anything but 1 or 2.
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

import app.api.PepperHttpClient;
import app.configsync.CompetitionClaimSync;
import app.configsync.CompetitionClaimTask;
import app.configsync.CompetitionSettingsSync;
import app.sync.SyncableTask;
import model.Source;

public final class PrizeCampaignLoader extends app.loading.Loader {

    /**
     * From "arg:campaign_identifier", null when absent; used only when no prize id is set.
     */
    public String campaignIdentifier;
    public String campaignUrl;
    /**
     * From "arg:prize_identifier"; -1 means no prize id.
     */
    public long prizeIdentifier;

    public PrizeCampaignLoader(Context paramContext, Bundle paramBundle) {
        super(paramContext, paramBundle);
    }

    @Override
    public Object loadInBackground() {
        ArrayList tempTaskList = new ArrayList();

        tempTaskList.add(new CompetitionSettingsSync(super.context, this.bundle));

        // A prize id above -1 takes precedence over a campaign identifier; with neither, only the
        // settings sync runs.
        if (this.prizeIdentifier > -1L)
            tempTaskList.add(new CompetitionClaimSync(super.context, this.prizeIdentifier, this.bundle));
        else if (!TextUtils.isEmpty(this.campaignIdentifier))
            tempTaskList.add(new CompetitionClaimTask(super.context, this.campaignIdentifier, this.campaignUrl, this.bundle));

        Source[] snapshotTasks = new Source[tempTaskList.size()];
        snapshotTasks = (Source[]) tempTaskList.toArray(snapshotTasks);

        PepperHttpClient httpClient = PepperHttpClient.createFromContext(super.context);

        // The settings sync is always in the array, so this 0 is always replaced.
        int getStatus = 0;

        // Run the tasks in order, stopping at the first status other than 1 or 2
        for (int i = 0; i < snapshotTasks.length; i++) {
            Source source = snapshotTasks[i];

            if (source instanceof SyncableTask)
                ((SyncableTask) source).apiClient = httpClient;

            // count() is what yields each task's status here.
            getStatus = source.count();

            // E.g. the settings sync returning 3 stops the loop, so the claim task never runs and
            // 3 is stored.
            if (getStatus != 1 && getStatus != 2)
                break;
        }

        this.bundle.putInt("arg:status", getStatus);

        return this.bundle;
    }

    @Override
    public void readArguments(Bundle paramBundle) {
        // -1 default keeps the claim-by-prize path off unless an id was passed.
        this.prizeIdentifier = paramBundle.getLong("arg:prize_identifier", -1L);
        this.campaignIdentifier = paramBundle.getString("arg:campaign_identifier", null);
        this.campaignUrl = paramBundle.getString("arg:campaign_url", null);
    }
}
