/*
 * One click listener is shared by several dialogs, and the kind fixed at construction decides how
 * target is cast and used. Kind 0 copies an image-link field into a picker, 1 stores the clicked
 * index, 2 confirms a data holder, and 3 opens a support page. Any other kind records the index on
 * a build-type object and dismisses. target must have the type its kind expects, or the cast
 * throws ClassCastException.
 */
package app.ui.imageselect;

import ads.AdsContext;

import adsutil.UriResolver;
import adsutil.RecentActivityDataHolder;
import adsutil.AppComponent;

import app.follow.FollowCallbacks;

import android.content.DialogInterface;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;

/** Shared DialogInterface.OnClickListener; the kind selects what a click does with the target. */
public final class SingleChoiceListener implements DialogInterface.OnClickListener {

  public final int kind;
  public final Object target;

  public SingleChoiceListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0 : {
        ImageLinkDialog that = (ImageLinkDialog) target;
        images.ImagePicker act = that.callback;
        // No picker bound means the click is ignored.
        if (act == null) { break; }
        String url = that.imageUrlField.getText().toString();
        act.imageUrl = url;
        ((FollowCallbacks) act.fragment).showTitle(url);
        break;
      }
      // For list dialogs, which is the clicked item's position, and this stores it for later
      // reading.
      case 1 : { ((AtomicInteger) this.target).set(which); break; }
      case 2 : { ((RecentActivityDataHolder) this.target).onConfirm(); break; }
      case 3 : {
        UriResolver resolver = AdsContext.instance.uriResolver;
        UriResolver.openUri(((AppComponent) target).context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
        break;
      }
      default : {
        prefs.BuildType that = (prefs.BuildType) this.target;
        that.clickedItemIndex = which;
        that.whichButtonClicked = -1;
        // Only this branch dismisses explicitly.
        dialog.dismiss();
        break;
      }
    }
  }
}
