package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager.LoaderCallbacks;

import app.analytics.OcularSource;
import app.home.AppInstanceInfoCache;
import app.loaders.KeywordHashLoader;
import app.loaders.KeywordSubscriptionTask;
import app.loading.Loader;
import app.postdevice.LegacyPostDeviceDependencies;
import app.tagged.LoaderManagerCompat;
import app.thread.KeywordClickListener;
import app.ui.actions.ErrorUtils;
import app.ui.editor.DataLoaderCallbacksKt;

import com.pelnono.analytics.model.OcularContext;
import com.pelnono.apps.android.app.activity.EditKeywordActivity;
import com.tippingcanoe.hukd.R;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import kotlin.Unit;

import org.json.JSONObject;

import java.util.Collections;

/**
 * The keyword alert editor (EditKeywordActivity hosts it, its save / delete buttons and KeywordClickListener
 * drive it): the keyword text, the minimum temperature (a four-step slider, or a typed value), the instant e-mail box.
 * Save posts the subscription (KeywordSubscriptionTask: POST keyword-v2/subscriptions, stored through the sync result),
 * delete removes it (KeywordHashLoader: DELETE keyword-v2/subscriptions); on success the activity ends with 2 (saved) or
 * 3 (deleted), which the keyword list shows as its popover. Arguments (edit mode): ".arg:keyword_hash", ".arg:keyword",
 * ".arg:temperature", ".arg:instant_email"; none for a new keyword. The DI (ComponentInjector2 kind 8) sets
 * androidInjector, appInstanceInfoCache and keywordService.
 */
public final class EditKeywordFragment extends Fragment implements HasAndroidInjector, OcularSource {

    /** The slider's four steps (positions 0-3), as minimum temperatures. Chosen here: no step values are in the tree. */
    public static final int[] TEMPERATURE_LEVELS = {0, 100, 300, 500};

    public DispatchingAndroidInjector<Object> androidInjector;
    public AppInstanceInfoCache appInstanceInfoCache;
    public LegacyPostDeviceDependencies keywordService;

    public final LoaderCallbacks loaderCallbacks = DataLoaderCallbacksKt.dataLoaderCallbacks(this, this::createLoader,
            (id, loader, status, data) -> { onLoadFinished(id, status, data); return Unit.INSTANCE; },
            (id, loader) -> Unit.INSTANCE);

    public String keywordHash;
    public EditText keywordEditText;
    public View sliderGroup;
    public SeekBar temperatureSlider;
    public EditText temperatureEditText;
    public CheckBox instantEmailCheckBox;
    /** The slider's temperature (one of TEMPERATURE_LEVELS). */
    public int temperatureLevel = TEMPERATURE_LEVELS[0];
    /** The typed temperature (FieldTextWatcher mode 1 keeps it). */
    public int customTemperature;

    /** The slider position of a temperature: the highest step not above it. */
    public static int temperatureLevelFor(int temperature) {
        int position = 0;
        for (int i = 0; i < TEMPERATURE_LEVELS.length; i++) {
            if (temperature >= TEMPERATURE_LEVELS[i]) {
                position = i;
            }
        }
        return position;
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            keywordHash = args.getString(".arg:keyword_hash");
        }
        // A save or delete still running when the screen was recreated reports here again.
        if (savedInstanceState != null) {
            LoaderManagerCompat manager = LoaderManagerCompat.getInstance(this);
            for (int id : new int[]{R.id.loader_post_user_keyword, R.id.loader_delete_keyword}) {
                if (manager.getLoader(id) != null) {
                    manager.initLoader(id, null, loaderCallbacks);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_keyword, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        keywordEditText = view.findViewById(R.id.edit_keyword_text);
        sliderGroup = view.findViewById(R.id.edit_keyword_slider_group);
        temperatureSlider = view.findViewById(R.id.edit_keyword_temperature_slider);
        temperatureEditText = view.findViewById(R.id.edit_keyword_temperature);
        instantEmailCheckBox = view.findViewById(R.id.edit_keyword_instant_email);

        temperatureSlider.setMax(TEMPERATURE_LEVELS.length - 1);
        temperatureSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                temperatureLevel = TEMPERATURE_LEVELS[progress];
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        keywordEditText.addTextChangedListener(new FieldTextWatcher(this, 0));
        temperatureEditText.addTextChangedListener(new FieldTextWatcher(this, 1));
        view.findViewById(R.id.edit_keyword_temperature_mode).setOnClickListener(new KeywordClickListener(this, 2));
        view.findViewById(R.id.edit_keyword_temperature_level_0).setOnClickListener(new KeywordClickListener(this, 3));
        view.findViewById(R.id.edit_keyword_temperature_level_1).setOnClickListener(new KeywordClickListener(this, 4));
        view.findViewById(R.id.edit_keyword_temperature_level_2).setOnClickListener(new KeywordClickListener(this, 5));
        view.findViewById(R.id.edit_keyword_temperature_level_3).setOnClickListener(new KeywordClickListener(this, 6));

        if (savedInstanceState != null) {
            // The views keep their own text / progress / check; the mode and the values are restored here.
            customTemperature = savedInstanceState.getInt("state:custom_temperature", 0);
            temperatureLevel = TEMPERATURE_LEVELS[temperatureSlider.getProgress()];
            setTemperatureMode(savedInstanceState.getBoolean("state:custom_temperature_mode", false));
        } else {
            Bundle args = getArguments();
            int temperature = TEMPERATURE_LEVELS[0];
            if (args != null) {
                keywordEditText.setText(args.getString(".arg:keyword"));
                temperature = args.getInt(".arg:temperature", TEMPERATURE_LEVELS[0]);
                instantEmailCheckBox.setChecked(args.getBoolean(".arg:instant_email", false));
            }
            // A temperature that is one of the steps shows on the slider; any other is a typed one.
            int position = temperatureLevelFor(temperature);
            boolean custom = TEMPERATURE_LEVELS[position] != temperature;
            temperatureLevel = TEMPERATURE_LEVELS[position];
            temperatureSlider.setProgress(position);
            customTemperature = temperature;
            if (custom) {
                temperatureEditText.setText(String.valueOf(temperature));
            }
            setTemperatureMode(custom);
        }
        enableButtons();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("state:custom_temperature", customTemperature);
        outState.putBoolean("state:custom_temperature_mode", sliderGroup != null && sliderGroup.getVisibility() != View.VISIBLE);
    }

    /** Custom mode shows the typed temperature in place of the slider. */
    public void setTemperatureMode(boolean custom) {
        sliderGroup.setVisibility(custom ? View.GONE : View.VISIBLE);
        temperatureEditText.setVisibility(custom ? View.VISIBLE : View.GONE);
    }

    /** While a save or delete runs, the host's buttons take no tap. */
    public void disableButtons() {
        EditKeywordActivity activity = (EditKeywordActivity) getActivity();
        if (activity != null && activity.saveButton != null) {
            activity.saveButton.setEnabled(false);
            activity.deleteButton.setEnabled(false);
        }
    }

    /** The buttons again, as FieldTextWatcher sets them: usable with a keyword typed. */
    private void enableButtons() {
        EditKeywordActivity activity = (EditKeywordActivity) getActivity();
        if (activity != null && activity.saveButton != null && keywordEditText != null) {
            boolean enabled = !TextUtils.isEmpty(keywordEditText.getText());
            activity.saveButton.setEnabled(enabled);
            activity.deleteButton.setEnabled(enabled);
        }
    }

    public Loader createLoader(int id, Bundle args) {
        if (id == R.id.loader_post_user_keyword) {
            return new KeywordSubscriptionTask(getContext(), args, keywordService);
        }
        if (id == R.id.loader_delete_keyword) {
            return new KeywordHashLoader(getContext(), args, keywordService);
        }
        throw new IllegalArgumentException("Unknown loader id = " + id);
    }

    public void onLoadFinished(int id, int status, Bundle data) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // 1 and 2 are the run's successes: the list gets 2 (saved) or 3 (deleted) and shows its popover.
        if (status == 1 || status == 2) {
            activity.setResult(id == R.id.loader_delete_keyword ? 3 : 2);
            activity.finish();
        } else {
            enableButtons();
            ErrorUtils.showErrorSnackbar(activity, status, data, getOcularContext());
        }
    }

    @Override
    public JSONObject getOcularEvents() {
        return new JSONObject(Collections.singletonMap("screen_name", keywordHash == null ? "keyword_alerts_create" : "keyword_alerts_edit"));
    }

    @Override
    public OcularContext getOcularContext() {
        return new OcularContext(getOcularEvents().toString());
    }

    @Override
    public DispatchingAndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
