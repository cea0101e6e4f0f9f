package push;

import android.content.Context;
import android.os.Bundle;

import app.configsync.FirebaseTokenSync;
import app.continuation2.DeviceInfoTransmitter;

import java.util.ArrayList;

import app.loading.Loader;

import model.Source;

import snapshot.SmileysSnapshot;

/**
 * Loads push notification settings through a single Firebase token source.
 */
public final class PushSettingsLoader extends Loader {
   public final DeviceInfoTransmitter pushSettings;

   public PushSettingsLoader(Context context, Bundle args, DeviceInfoTransmitter pushSettings) {
      super(context, args);
      this.pushSettings = pushSettings;
   }

   @Override
   public final Object loadInBackground() {
      Context context = this.context;
      FirebaseTokenSync tokenSync = new FirebaseTokenSync(context, this.pushSettings);
      ArrayList sources = new ArrayList<>();
      sources.add(tokenSync);
      Bundle args = this.bundle;
      // Status 1 is the only case in which results are stored; the status is always put into the
      // returned args.
      int status = (new SmileysSnapshot(context, (Source[])sources.toArray(new Source[sources.size()]), args)).execute();
      if (status == 1) {
         args.putParcelableArrayList("res:pepper_push_notification_settings", tokenSync.results);
      }

      args.putInt("arg:status", status);
      return args;
   }
}
