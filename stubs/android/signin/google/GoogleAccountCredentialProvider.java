package signin.google;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.CancellationSignal;
import android.util.Base64;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain stand-in for the Google sign-in service (the Play services credential provider and Google's account
 * picker are not rebuilt). The manifest names it as the credential manager's provider. Asked for a Google ID token,
 * it answers as a user who picked the device's first Google account (AccountManager, type "com.google"): an unsigned
 * token whose claims carry the account (sub, email, name) and the requested client id (aud). With no Google account
 * on the device it answers that there is no credential. It stores and creates nothing.
 */
public final class GoogleAccountCredentialProvider implements CredentialProvider {
    private final Context context;

    public GoogleAccountCredentialProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        Account[] accounts = AccountManager.get(this.context).getAccountsByType("com.google");
        GetGoogleIdOption option = null;
        for (CredentialOption each : request.getCredentialOptions()) {
            if (each instanceof GetGoogleIdOption) {
                option = (GetGoogleIdOption) each;
            }
        }
        if (option == null || accounts.length == 0) {
            executor.execute(() -> callback.onError(new NoCredentialException("No Google account on this device.")));
            return;
        }
        Account account = accounts[0];
        String name = account.name.substring(0, account.name.indexOf('@') < 0 ? account.name.length() : account.name.indexOf('@'));
        try {
            JSONObject claims = new JSONObject().put("iss", "https://accounts.google.com").put("aud", option.getServerClientId())
                    .put("sub", account.name).put("email", account.name).put("name", name);
            String idToken = part(new JSONObject().put("alg", "none").toString()) + "." + part(claims.toString()) + ".";
            GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder().setId(account.name)
                    .setIdToken(idToken).setDisplayName(name).build();
            executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String part(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Not offered by this stand-in.")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal, Executor executor,
            CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onResult(null));
    }
}
