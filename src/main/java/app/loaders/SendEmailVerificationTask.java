/*
 * Loader that requests an email verification for one address by running a single
 * EmailVerificationSource in a SmileysSnapshot, then returns the arguments Bundle with the run's
 * status as arg:status.
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;

import app.configsync.EmailVerificationSource;

import snapshot.SmileysSnapshot;

import app.loaders.base.Loader;

import java.util.ArrayList;
import java.util.List;

import model.Source;

public final class SendEmailVerificationTask extends Loader {
    public String emailAddress;

    @Override
    public final Object compute() {
        EmailVerificationSource source = new EmailVerificationSource(this.context, this.emailAddress, 1);
        List<Source> sources = new ArrayList<>();
        sources.add(source);

        this.arguments.putInt("arg:status", new SmileysSnapshot(
                this.context,
                sources.toArray(new Source[sources.size()]),
                this.arguments)
                .execute()
        );

        return this.arguments;
    }

    @Override
    public final void readArguments(Bundle bundle) {
        // A missing key leaves the address null, and it is still passed to the source.
        this.emailAddress = bundle.getString("arg:email_address");
    }

    public SendEmailVerificationTask(Context cxt, Bundle bundle) {
        super(cxt, bundle);
    }
}
