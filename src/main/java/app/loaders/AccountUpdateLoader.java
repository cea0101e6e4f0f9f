/*
 * Runs an account update as a single AccountUpdateSync source inside a SmileysSnapshot and reports
 * the snapshot's result as "arg:status". readArguments copies the request fields out of the
 * argument Bundle. loadBundle then passes every one of them, unchanged, to the sync. If
 * readArguments has not run first, the sync gets null strings and action 0.
 */
package app.loaders;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

import app.configsync.AccountUpdateSync;
import androidx.core.os.BundleCompat;
import loading.BundleLoader;
import model.Source;
import snapshot.SmileysSnapshot;

public final class AccountUpdateLoader extends BundleLoader {
    public int action;
    public String currentPassword;
    public String description;
    public String accountEmailAddress;
    public String newPassword;
    public String newPasswordConfirmation;
    public String imagePath;
    public Uri imageUri;

    public AccountUpdateLoader(Context context, Bundle args) {
        super(context, args);
    }

    @Override
    public final void readArguments(Bundle args) {
        // getInt has no default here, so a missing "arg:action" gives 0.
        this.action = args.getInt("arg:action");
        // A missing string key leaves its field null, and nothing here checks these values before
        // they reach the sync.
        this.currentPassword = args.getString("arg:current_password");
        this.newPassword = args.getString("arg:new_password");
        this.newPasswordConfirmation = args.getString("arg:new_password_confirmation");
        this.accountEmailAddress = args.getString("arg:email_address");
        this.description = args.getString("arg:description");
        this.imagePath = args.getString("arg:image_path");
        // BundleCompat.getParcelable is used instead of a direct typed read so the Uri can be read the
        // same way across platform versions.
        this.imageUri = BundleCompat.getParcelable(args, "arg:image_uri", Uri.class);
    }

    @Override
    public final Object loadBundle() {
        int action = this.action;
        String currentPassword = this.currentPassword;
        String newPassword = this.newPassword;
        String newPasswordConfirmation = this.newPasswordConfirmation;
        String accountEmailAddress = this.accountEmailAddress;
        String description = this.description;
        String imagePath = this.imagePath;
        Uri imageUri = this.imageUri;
        Context context = this.context;
        AccountUpdateSync mergeSourceAccountUpdate = new AccountUpdateSync(context, action, currentPassword, newPassword, newPasswordConfirmation, accountEmailAddress, description, imagePath, imageUri);
        ArrayList tasks = new ArrayList();
        tasks.add(mergeSourceAccountUpdate);
        // The one-element list becomes a Source[] of length 1, the form SmileysSnapshot takes.
        Source[] sources = (Source[]) tasks.toArray(new Source[tasks.size()]);
        Bundle bundle = this.resultBundle;
        // The snapshot is given resultBundle itself. Its execute() return value is then written
        // under "arg:status" in that same Bundle, which is returned.
        bundle.putInt("arg:status", new SmileysSnapshot(context, sources, bundle).execute());
        return bundle;
    }
}
