package app.notification;

import android.app.Dialog;

import com.facebook.login.DeviceAuthDialog;
import com.tippingcanoe.hukd.R;

import fragments.DialogOwner;
import fragments.HostActivity;

/**
 * Dialog whose back button behaviour depends on its owner: mode 0 for the thread fragment, mode 1
 * for the device auth dialog.
 */
public final class AuthDialog extends Dialog {
   public final int mode;
   public final DialogOwner owner;

   public AuthDialog(GetThreadFullUseCase fragment, HostActivity activity, int theme) {
      super(activity, theme);
      this.mode = 0;
      this.owner = fragment;
   }

   public AuthDialog(DeviceAuthDialog dialog, HostActivity activity) {
      super(activity, R.style.com_facebook_auth_dialog);
      this.mode = 1;
      this.owner = dialog;
   }

   @Override
   public final void onBackPressed() {
      // Mode 0 records a back-button click and close before cleanup, then dismisses through the
      // fragment without calling super.
      switch(this.mode) {
      case 0:
         GetThreadFullUseCase fragment = (GetThreadFullUseCase)this.owner;
         fragment.getClass();
         AppSession.shared.trackClick(fragment.messageId, "itbl://backButton");
         AppSession.shared.trackClose(fragment.messageId, "itbl://backButton", CloseSource.BACK, GetThreadFullUseCase.location);
         fragment.cleanUp();
         ((GetThreadFullUseCase)this.owner).dismissDialog();
         break;
      // Mode 1 keeps the default back behaviour.
      default:
         ((DeviceAuthDialog)this.owner).getClass();
         super.onBackPressed();
      }

   }
}
