/*
 * Runs a startup configuration sync as a Kotlin coroutine body. It first checks three stored
 * configuration tokens and their dates in shared preferences, queues a ConfigLoader for each one
 * that fails both checks, and gives any loader that is a SyncableTask one HTTP client. It then
 * builds a second list of sources: a DatabaseCleanerWorker, two GroupsSync instances, and a
 * ConfigurationSync only when no general configuration token is stored. That list goes to a
 * SmileysSnapshot, and the value from its execute() is returned boxed as an Integer. The invoke
 * method makes a fresh instance bound to the same module and runs invokeSuspend directly with
 * Unit.
 */
package app.core2;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.account.session.PepperPreferences;

import app.config.ConfigLoader;
import app.config.DatabaseCleanerWorker;

import app.configsync.ConfigurationSync;
import app.configsync.GroupsSync;

import app.sync.SyncableTask;

import kotlinx.coroutines.CoroutineScope;

import app.api.PepperHttpClient;

import java.util.ArrayList;

import model.Source;

import snapshot.SmileysSnapshot;

import usecase.IsUserAuthenticatedUseCase;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class InitialConfigSync extends SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * Supplies the context, navigator and analytics provider used below; create copies it into
	 * every new instance.
	 */
	public final AppComponents module;

	public InitialConfigSync(AppComponents appComponents, Continuation continuation) {
		super(2, continuation);
		this.module = appComponents;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		return new InitialConfigSync(this.module, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		CoroutineScope coroutineScope = (CoroutineScope) scope;
		return ((InitialConfigSync) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if the coroutine was resumed with a failure result, before any preferences are
		// read.
		ResultKt.throwOnFailure(result);
		Context context;
		// The same preferences wrapper serves every token lookup below and is passed on to both
		// GroupsSync entries and to ConfigurationSync.
		final var prefs = new PepperPreferences((context = module.context));
		ArrayList arrayList = new ArrayList<Source>();
		SharedPreferences sharedPreferences = prefs.preferences;
		// A loader is queued when the stored token differs and its date predates the bundled data
		if (!AppComponents.matchesFilter(sharedPreferences.getString("pepper_smileys_configuration_token", null), "d3c573c2dfe760b8e684932492da85b9")) {
			// getLong falls back to 0 when the date key is absent, so a missing date always passes
			// this check and the loader is queued.
			if (1691492033L > sharedPreferences.getLong("pepper_smileys_configuration_token_date", 0L)) {
				arrayList.add(new ConfigLoader(context, 2));
			}
		}
		// Same pattern as above for the country token, with ConfigLoader argument 0; the location
		// block that follows uses argument 1.
		if (!AppComponents.matchesFilter(sharedPreferences.getString("pepper_country_configuration_token", null), "6b1f82fdb8b133e50678c367b835dab4")) {
			if (1691492033L > sharedPreferences.getLong("pepper_country_configuration_token_date", 0L)) {
				arrayList.add(new ConfigLoader(context, 0));
			}
		}
		if (!AppComponents.matchesFilter(sharedPreferences.getString("pepper_location_configuration_token", null), "677b7a386502734423bae16daaecf165")) {
			if (1691492033L > sharedPreferences.getLong("pepper_location_configuration_token_date", 0L)) {
				arrayList.add(new ConfigLoader(context, 1));
			}
		}
		final Source[] array3 = (Source[]) arrayList.toArray(new Source[arrayList.size()]);
		// One client is built from the context and shared by every queued source that accepts one.
		PepperHttpClient apiClient = PepperHttpClient.createFromContext(context);
		for (final Source source2 : array3) {
			if (source2 instanceof SyncableTask) {
				((SyncableTask) source2).apiClient = apiClient;
			}
			// The client is assigned before count() is checked, so the loop stops after the first
			// source whose count is neither 1 nor 2; sources after it get no client.
			final int count = source2.count();
			if (count != 1 && count != 2) {
				break;
			}
		}
		final Bundle bundle = new Bundle();
		final var list2 = new ArrayList<Source>();
		// The provider's value is cast to IsUserAuthenticatedUseCase so the cleaner worker can
		// take it.
		final IsUserAuthenticatedUseCase value = (IsUserAuthenticatedUseCase) module.analytics.get();
		list2.add(new DatabaseCleanerWorker(context, value));
		// The two GroupsSync entries differ only in the fourth argument, 1L here and 2L on the
		// next line.
		list2.add(new GroupsSync(module.context, 0, -1L, 1L, prefs, false));
		list2.add(new GroupsSync(module.context, 0, -1L, 2L, prefs, false));
		String pepperConfigurationToken = sharedPreferences.getString("pepper_configuration_token", null);
		// Null and empty both count as no token. Only then is ConfigurationSync added, and it gets
		// the five per-configuration tokens, any of which may be null.
		if (pepperConfigurationToken == null || pepperConfigurationToken.length() == 0) {
			String smileysToken = sharedPreferences.getString("pepper_smileys_configuration_token", null);
			String locationToken = sharedPreferences.getString("pepper_location_configuration_token", null);
			String countryToken = sharedPreferences.getString("pepper_country_configuration_token", null);
			String badgeToken = sharedPreferences.getString("pepper_badge_configuration_token", null);
			String bririNiaToken = sharedPreferences.getString("pepper_bririnia_configuration_token", null);
			list2.add(new ConfigurationSync(module.context, module.navigator, prefs, smileysToken, badgeToken, locationToken, countryToken, bririNiaToken));
		}
		final var array4 = list2.toArray(new Source[list2.size()]);
		// An empty Bundle goes with the sources, and the count from execute becomes the
		// coroutine's result.
		int n = new SmileysSnapshot(context, array4, bundle).execute();
		return new Integer(n);
	}
}
