/*
 * Loader that sends a chat message in up to two SmileysSnapshot runs sharing one timestamp. When a
 * conversation id or a username is known, an InsertMessageWorker run comes first; the
 * SendMessageSource run follows only when that status is 1 or the first run was skipped. The
 * returned Bundle holds the last status and the conversation id, updated from the send when it
 * reports one.
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnono.analytics.model.OcularContext;

import account.cleanup.UserProfileUseCase;

import app.config.InsertMessageWorker;
import app.configsync.SendMessageSource;

import snapshot.SmileysSnapshot;

import app.loaders.base.Loader;

import java.util.ArrayList;
import java.util.List;

import model.Source;

import androidx.core.os.BundleCompat;

public final class SendMessageTask extends Loader {
    public String content;
    public long conversationId = -1;
    public final UserProfileUseCase dispatcher;
    public String formId;
    public OcularContext ocularContext;
    public long recipientId;
    public long userId;
    public String username;

    public SendMessageTask(Context cxt, Bundle bundle, UserProfileUseCase dispatcher) {
        super(cxt, bundle);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object compute() {
        // One timestamp is taken up front and passed to both sources, so both runs refer to the
        // same message.
        long timestamp = System.currentTimeMillis();
        Context cxt = this.context;
        Bundle bundle = this.arguments;

        // Starts at 1 so that, with neither a conversation id nor a username, the send step still
        // runs.
        int status = 1;
        List<Source> sources = new ArrayList<>();

        // e.g. conversation id -1 with a non-empty username runs the insert; -1 with an empty
        // username skips it.
        if (this.conversationId != -1 || !TextUtils.isEmpty(this.username)) {
            sources.add(new InsertMessageWorker(cxt,
                    timestamp, this.userId, this.conversationId, this.username, this.recipientId, this.content));
            status = new SmileysSnapshot(cxt, sources.toArray(new Source[sources.size()]), bundle).execute();
        }

        if (status == 1) {
            long timestamp1 = timestamp;
            String formId = this.formId;
            long conversationId = this.conversationId;
            String username = this.username;
            String content = this.content;
            long userId = this.userId;
            long recipientId = this.recipientId;
            OcularContext ocularContext = this.ocularContext;

            SendMessageSource sendMessageSource = new SendMessageSource(cxt, false, true,
                    userId, timestamp1, formId, conversationId, username, content, recipientId,
                    ocularContext, this.dispatcher);

            // The list is reused, so it is cleared to keep the insert worker out of the second
            // run.
            sources.clear();
            sources.add(sendMessageSource);
            status = new SmileysSnapshot(cxt, sources.toArray(new Source[sources.size()]), bundle).execute();

            // -1 from the source means no id, so the earlier value is kept.
            if (sendMessageSource.conversationId != -1) {
                this.conversationId = sendMessageSource.conversationId;
            }
        }

        bundle.putInt("arg:status", status);
        bundle.putLong("arg:conversation_id", this.conversationId);
        return bundle;
    }

    @Override
    public final void readArguments(Bundle bundle) {
        this.formId = bundle.getString("arg:form_id");
        this.conversationId = bundle.getLong("arg:conversation_id", -1);
        this.userId = bundle.getLong("arg:user_id", -1);
        this.username = bundle.getString("arg:username");
        this.content = bundle.getString("arg:content");
        // recipientId defaults to 0, unlike the -1 defaults of the other ids.
        this.recipientId = bundle.getLong("arg:recipient_id");
        this.ocularContext = BundleCompat.getParcelable(bundle, "arg:ocular_context", OcularContext.class);
    }
}
