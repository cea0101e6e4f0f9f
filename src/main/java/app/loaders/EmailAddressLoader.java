package app.loaders;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import account.cleanup.LoadByKeyContinuation;
import accounts.AccountRepository;
import app.compose.widgets.ComposeSupport;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import loading.BundleLoader;

/**
 * Looks up an account by email address and reports the outcome as a status code.
 */
public final class EmailAddressLoader extends BundleLoader {
    public String emailAddress;
    public final AccountRepository repository;

    public EmailAddressLoader(Context context, Bundle args, AccountRepository repository) {
        super(context, args);
        this.repository = repository;
    }

    @Override
    public final void readArguments(Bundle args) {
        // With no address argument the field stays null and no lookup runs.
        this.emailAddress = args.getString("arg:email_address", null);
    }

    @Override
    public final Object loadBundle() {
        int errorCode;
        BaseBundle bundle;
        // With a null address the bundle goes back without "arg:status", so callers have to handle
        // a missing key rather than a failure code.
        if (this.emailAddress != null) {
            AccountRepository accountRepository = this.repository;
            String str = this.emailAddress;
            // Blocks the loader thread until the lookup finishes.
            AbstractTask task = (AbstractTask) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new LoadByKeyContinuation(accountRepository, str, null));
            if (task instanceof Success) {
                errorCode = 1;
            } else {
                errorCode = ComposeSupport.getErrorCode((Failure) task);
            }
            bundle = this.resultBundle;
            bundle.putInt("arg:status", errorCode);
        } else {
            bundle = this.resultBundle;
        }
        return bundle;
    }
}
