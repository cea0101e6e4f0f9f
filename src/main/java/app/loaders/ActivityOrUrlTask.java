/*
 * Loader with two modes fixed by the constructor used. Mode 0 runs an OnboardingSource for a
 * supplied flow use case; mode 1 validates a URL taken from the arguments. Each mode builds a
 * one-source SmileysSnapshot over the shared arguments Bundle, executes it, stores the result as
 * arg:status and returns that same Bundle. Mode 1 also copies the validation outcome into it.
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;

import app.configsync.OnboardingSource;
import app.configsync.UrlValidationSource;
import app.merge.OnboardingFlowUseCase;

import snapshot.SmileysSnapshot;

import app.loaders.base.Loader;

import java.util.ArrayList;
import java.util.List;

import model.Source;

public final class ActivityOrUrlTask extends Loader {
    public long id;
    public Object input;
    /**
     * The switches treat 0 as onboarding and every other value as URL validation; the two-argument
     * constructor sets 1.
     */
    public final int mode;

    @Override
    public final Object compute() {
        SmileysSnapshot executor;
        switch (this.mode) {
            case 0:
                executor = new SmileysSnapshot(
                        this.context,
                        new Source[]{new OnboardingSource(
                                this.context,
                                this.id,
                                (OnboardingFlowUseCase) this.input,
                                5
                        )},
                        this.arguments
                );
                this.arguments.putInt("arg:status", executor.execute());
                return this.arguments;
            default:
                // input comes from arg:url_to_validate; when that key is missing it stays null and
                // the load fails with IllegalArgumentException.
                if (this.input != null) {
                    UrlValidationSource source = new UrlValidationSource((String) this.input, this.id, this.context);
                    List<Source> sources = new ArrayList<>();
                    sources.add(source);

                    executor = new SmileysSnapshot(
                            this.context,
                            sources.toArray(new Source[sources.size()]),
                            this.arguments
                    );

                    this.arguments.putInt("arg:status", executor.execute());
                    // These values are read from the source after execute, so they hold what the
                    // run set.
                    this.arguments.putBoolean("res:can_be_submitted", source.canBeSubmitted);
                    this.arguments.putString("res:display_type", source.displayType);
                    this.arguments.putString("res:text", source.text);
                    return this.arguments;
                }

                throw new IllegalArgumentException("you need to call urlToVerify with a non null param before");
        }
    }

    @Override
    public final void readArguments(Bundle bundle) {
        switch (this.mode) {
            case 0:
                // Mode 0 reads only the id here; input keeps the use case given to the
                // constructor. A missing key gives -1.
                this.id = bundle.getLong("arg:activity_id", -1);
                return;
            default:
                this.input = bundle.getString("arg:url_to_validate");
                this.id = bundle.getLong("arg:thread_id", -1);
                return;
        }
    }

    public ActivityOrUrlTask(Context cxt, Bundle bundle) {
        super(cxt, bundle);

        this.mode = 1;
    }

    public ActivityOrUrlTask(Context cxt, Bundle bundle, OnboardingFlowUseCase onboardingFlowUseCase) {
        super(cxt, bundle);
        this.mode = 0;

        this.id = -1;
        // In this mode input holds the onboarding use case, cast back in compute.
        this.input = onboardingFlowUseCase;
    }
}
