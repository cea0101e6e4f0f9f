/*
 * Push-token loader that subscribes to a keyword. readArguments stores the keyword, its hash,
 * temperature, instant-email flag and tracking context, and addTasks appends one
 * KeywordSubscriptionSource built from those fields to the snapshot's source list.
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;

import com.pelnono.analytics.model.OcularContext;

import app.configsync.KeywordSubscriptionSource;
import app.postdevice.LegacyPostDeviceDependencies;

import snapshot.SmileysSnapshot;

import java.util.ArrayList;

import androidx.core.os.BundleCompat;

public final class KeywordSubscriptionTask extends PushTokenLoader {
    public boolean instantEmail;
    public String keyword;
    public String keywordHash;
    public OcularContext ocularContext;
    public int temperature;

    @Override
    public final void readArguments(Bundle bundle) {
        this.keywordHash = bundle.getString("arg:keyword_hash", null);
        this.keyword = bundle.getString("arg:keyword", null);
        // Missing values fall back to null, 0 and false.
        this.temperature = bundle.getInt("arg:temperature", 0);
        this.instantEmail = bundle.getBoolean("arg:instant_email", false);
        this.ocularContext = BundleCompat.getParcelable(bundle, "arg:ocular_context", OcularContext.class);
    }

    @Override
    public final void addTasks(Context cxt, SmileysSnapshot executor) {
        ((ArrayList) executor.sources).add(new KeywordSubscriptionSource(
                cxt,
                this.keywordHash,
                this.keyword,
                this.temperature,
                this.instantEmail,
                this.ocularContext));
    }

    public KeywordSubscriptionTask(Context cxt, Bundle bundle, LegacyPostDeviceDependencies dependencies) {
        super(cxt, bundle, dependencies);
    }
}
