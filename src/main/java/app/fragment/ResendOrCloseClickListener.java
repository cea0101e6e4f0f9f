/*
 * Handles the two buttons of AccountActivationRequiredFragment, chosen by kind. Kind 0 calls
 * onBeforeLoad and then starts the resend loader with the fragment's loader callback. Any other
 * kind finishes the host activity.
 */
package app.fragment;

import android.view.View;

import app.tagged.LoaderManagerCompat;
import com.tippingcanoe.hukd.R;

public final class ResendOrCloseClickListener implements View.OnClickListener {
    public final int kind;
    public final AccountActivationRequiredFragment owner;

    public ResendOrCloseClickListener(AccountActivationRequiredFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AccountActivationRequiredFragment fragment = this.owner;
                fragment.onBeforeLoad(R.id.loader_post_user_resend);
                // No args are passed; the loading view is shown first, then the resend loader starts.
                LoaderManagerCompat.get(fragment).startLoader(R.id.loader_post_user_resend, null, fragment.getLoaderCallback());
                return;
            default:
                // Closing finishes the whole host activity, not only this fragment.
                this.owner.getActivity().finish();
                return;
        }
    }
}
