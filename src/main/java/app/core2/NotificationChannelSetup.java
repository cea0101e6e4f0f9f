/*
 * Registers or refreshes seven notification channels and then records the device's primary locale
 * in preferences. Each channel gets a fixed id plus a name and description from string resources.
 * One DealsPreferences instance is passed to every channel update and also supplies the editor for
 * the locale write. The invoke method makes a new instance bound to the same context, runs
 * invokeSuspend at once and returns Unit whatever invokeSuspend gives back.
 */
package app.core2;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import app.gallery.AppUtilsKt;

import app.prefs.ConfigTokenEditor;
import app.prefs.DealsPreferences;

import kotlinx.coroutines.CoroutineScope;

import com.tippingcanoe.hukd.R;

import locale.LocaleUtil;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class NotificationChannelSetup extends SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * Captured at construction; create passes it to each new instance, so all channel strings
	 * resolve against this context.
	 */
	public final Context $context;

	public NotificationChannelSetup(Context context, Continuation continuation) {
		super(2, continuation);
		this.$context = context;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		return new NotificationChannelSetup(this.$context, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		CoroutineScope coroutineScope = (CoroutineScope) scope;
		NotificationChannelSetup setup = (NotificationChannelSetup) create(coroutineScope, (Continuation) continuation);
		Unit unit = Unit.INSTANCE;
		setup.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows a failed resume result before any channel is touched.
		ResultKt.throwOnFailure(result);

		Context context = this.$context;
		final var prefs = new DealsPreferences(context);
		AppUtilsKt.updateNotificationChannel(context, prefs, "notification_channel_conversation", context.getString(R.string.notification_channel_conversation_name), context.getString(R.string.notification_channel_conversation_description));
		AppUtilsKt.updateNotificationChannel(context, prefs, "notification_channel_keyword_alert", context.getString(R.string.notification_channel_keyword_alert_name), context.getString(R.string.notification_channel_keyword_alert_description));
		// The default channel's name and description are format strings, each filled with the
		// platform_name string.
		AppUtilsKt.updateNotificationChannel(context, prefs, "notification_channel_default", context.getString(R.string.notification_channel_default_name, context.getString(R.string.platform_name)), context.getString(R.string.notification_channel_default_description, context.getString(R.string.platform_name)));
		AppUtilsKt.updateNotificationChannel(context, prefs, "notification_channel_community", context.getString(R.string.notification_channel_community_name), context.getString(R.string.notification_channel_community_description));
		AppUtilsKt.updateNotificationChannel(context, prefs, "notification_channel_event", context.getString(R.string.notification_channel_event_name), context.getString(R.string.notification_channel_event_description));
		// The reminder channel takes its text from the reminders_* resources rather than the
		// notification_channel_* ones.
		AppUtilsKt.updateNotificationChannel(context, prefs, "notification_channel_reminder", context.getString(R.string.reminders_notification_channel_android), context.getString(R.string.reminders_notification_channel_description_android));
		AppUtilsKt.updateNotificationChannel(context, prefs, "notification_channel_lorlaza", context.getString(R.string.notification_channel_lorlaza_name), context.getString(R.string.notification_channel_lorlaza_description));
		final ConfigTokenEditor editor = prefs.openLocalDealsDao();
		// Takes the locale chosen by LocaleUtil.primaryLocale from the current configuration's
		// locale list and stores its toString form, such as en_GB.
		final String lang = LocaleUtil.primaryLocale(context.getResources().getConfiguration().getLocales()).toString();
		editor.editor.putString("current_locale", lang);
		// The current_locale value is written only once apply is called on the editor wrapper.
		editor.apply();
		return Unit.INSTANCE;
	}
}
