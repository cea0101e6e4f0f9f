/*
 * Rich content bottom sheet whose title names the user whose content is being ignored. show()
 * packs the content key, the username and two title string resource ids into the arguments.
 * onCreate reads the two resource ids, and onActivityCreated picks between them depending on
 * whether a username was given.
 */
package app.richcontent.sheet;

import androidx.fragment.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;


import com.pelnono.richcontent.RichContentKey;

public class RichContentIgnoredSheet extends RichContentSheetBase {
    public int titleResId;
    public int titleUsernameResId;

    public RichContentIgnoredSheet() {
    }

    /**
     * Both resource ids must be valid string resources; the username one must take a format
     * argument.
     */
    public static void show(FragmentManager fm, String username, RichContentKey key, int titleResId, int titleUsernameResId) {
        final Bundle args = new Bundle(4);
        args.putParcelable("arg:rich_content_key", key);
        args.putString("arg:username", username);
        args.putInt("com.example.deals:arg:title_res_id", titleResId);
        args.putInt("com.example.deals:arg:title_username_res_id", titleUsernameResId);

        final RichContentIgnoredSheet dialog = new RichContentIgnoredSheet();
        dialog.setArguments(args);
        // The tag lets the FragmentManager find this sheet again after recreation.
        dialog.show(fm, "IgnoredContentBottomShe");
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final String username = getArguments().getString("arg:username");
        // A null or empty username falls back to the title without a name.
        if (TextUtils.isEmpty(username)) {
            getTitleView().setText(getString(this.titleResId));
        } else {
            // The username fills the format placeholder of the second string, for example "Content
            // from %1$s is hidden" with "sam".
            getTitleView().setText(getString(this.titleUsernameResId, username));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in onCreate, so both ids are set before onActivityCreated uses them.
        this.titleResId = getArguments().getInt("com.example.deals:arg:title_res_id");
        this.titleUsernameResId = getArguments().getInt("com.example.deals:arg:title_username_res_id");
    }
}
