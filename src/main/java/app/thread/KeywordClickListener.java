/*
 * Click listener shared by the keyword-editing fragment's buttons, where the action code fixed at
 * construction picks the effect. Action 0 saves the keyword through a loader when the user is
 * signed in and opens the sign-up screen otherwise. Action 1 deletes the keyword through a loader,
 * and action 2 swaps between slider and typed temperature entry. Actions 3, 4 and 5 and any other
 * code move the slider to positions 0 to 3. Both loaders report to the fragment's loaderCallbacks
 * and read its fields at click time.
 */
package app.thread;

import app.model.Authenticated;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelnono.analytics.model.OcularContext;
import com.pelnono.presentation.mssu.MssuActivity;
import com.tippingcanoe.hukd.R;

import org.json.JSONObject;
import org.json.JSONException;
import app.fragment.EditKeywordFragment;
import app.presentation.loading.ComposeFragmentUtils;
import app.tagged.LoaderManagerCompat;

public final class KeywordClickListener implements View.OnClickListener {
    /**
     * Codes that match no case, whether above 5 or negative, fall to the default branch and set
     * slider position 3.
     */
    public final int action;
    public final EditKeywordFragment fragment;

    public KeywordClickListener(
            EditKeywordFragment fragment,
            int action) {

        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EditKeywordFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                // Only the Authenticated state counts as signed in; every other auth state leads
                // to sign-up.
                if (fragment.appInstanceInfoCache.getAuthState() instanceof Authenticated) {
                    ComposeFragmentUtils.releaseViewLifecycle(fragment);
                    // The buttons are disabled before the post loader starts, so a second tap
                    // cannot queue another save.
                    fragment.disableButtons();
                    Bundle bundle = new Bundle(5);
                    bundle.putString("arg:keyword_hash", fragment.keywordHash);
                    // The keyword is trimmed, so "  deal " is sent as "deal".
                    bundle.putString("arg:keyword", fragment.keywordEditText.getText().toString().trim());
                    // The slider level is sent when the slider
                    // is showing, and the typed custom temperature otherwise.
                    if (fragment.temperatureSlider.getVisibility() == View.VISIBLE) {
                        bundle.putInt("arg:temperature", fragment.temperatureLevel);
                    } else {
                        bundle.putInt("arg:temperature", fragment.customTemperature);
                    }
                    bundle.putBoolean("arg:instant_email", fragment.instantEmailCheckBox.isChecked());
                    bundle.putParcelable("arg:ocular_context", fragment.getOcularContext());
                    LoaderManagerCompat loaderManagerCompat = LoaderManagerCompat.getInstance(fragment);
                    int loaderId = R.id.loader_post_user_keyword;
                    loaderManagerCompat.initLoader(loaderId, bundle, fragment.loaderCallbacks);
                } else {
                    // Not signed in: open the sign-up flow instead of saving the keyword.
                    Activity activity = fragment.getActivity();
                    JSONObject screenParams = fragment.getOcularEvents();
                    // A failure to add the action key is rethrown unchecked and ends the click
                    // with an IllegalStateException.
                    try { screenParams.put("action", "keyword_alert_subscribing"); } catch (JSONException e) { throw new IllegalStateException(e); }
                    OcularContext ocularContext = new OcularContext(screenParams.toString());
                    Intent intent = new Intent(activity, MssuActivity.class);
                    // The sign-up screen is asked to open on sign-up and receives the analytics
                    // context with the added action.
                    intent.putExtra("com.pelnono.presentation.extra:start_on_signup", true);
                    intent.putExtra("com.pelnono.presentation.extra:ocular_context", ocularContext);
                    activity.startActivity(intent);
                }
                return;
            }
            case 1: {
                ComposeFragmentUtils.releaseViewLifecycle(fragment);
                fragment.disableButtons();
                Bundle bundle2 = new Bundle(1);
                // Deletion needs only the keyword hash, unlike a save, which also sends the text,
                // temperature and email choice.
                bundle2.putString("arg:keyword_hash", fragment.keywordHash);
                LoaderManagerCompat loaderManagerCompat2 = LoaderManagerCompat.getInstance(fragment);
                int deleteLoaderId = R.id.loader_delete_keyword;
                loaderManagerCompat2.initLoader(deleteLoaderId, bundle2, fragment.loaderCallbacks);
                return;
            }
            case 2: {
                // A visible slider group means slider mode, so the click switches to typed entry
                // prefilled with customTemperature; otherwise it returns to the slider at the
                // position temperatureLevelFor gives for temperatureLevel.
                if (fragment.sliderGroup.getVisibility() == View.VISIBLE) {
                    fragment.setTemperatureMode(true);
                    fragment.temperatureEditText.setText(String.valueOf(fragment.customTemperature));
                    return;
                } else {
                    fragment.setTemperatureMode(false);
                    fragment.temperatureSlider.setProgress(EditKeywordFragment.temperatureLevelFor(fragment.temperatureLevel));
                    return;
                }
            }
            case 3: {
                // The preset buttons map in order onto slider positions 0, 1 and 2, and the
                // default onto 3.
                fragment.temperatureSlider.setProgress(0);
                return;
            }
            case 4: {
                fragment.temperatureSlider.setProgress(1);
                return;
            }
            case 5: {
                fragment.temperatureSlider.setProgress(2);
                return;
            }
            default: {
                fragment.temperatureSlider.setProgress(3);
                return;
            }
        }
    }
}
