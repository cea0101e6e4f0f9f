/*
 * Handles two unrelated clicks, and which one runs depends on the constructor used, as recorded in
 * kind. With an Activity and an OcularContext it opens MssuActivity. With a DealPostThreadFragment
 * and a View it moves focus from that view to the fragment's description container, then starts
 * EditThreadDescriptionActivity for the thread through the fragment's S0. The view and data fields
 * hold different types in each mode and are cast back in onClick, so their meaning depends on
 * kind.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import app.fragment.DealPostThreadFragment;

import com.pelnono.analytics.model.OcularContext;
import com.pelnono.apps.android.api.content.RichContentHolder;
import com.pelnono.apps.android.app.activity.EditThreadDescriptionActivity;
import com.pelnono.presentation.mssu.MssuActivity;

public final class ThreadEditClickListener implements View.OnClickListener {

    /**
     * Typed as KeyEvent.Callback because both Activity and View implement it, so one field can
     * hold either.
     */
    public final KeyEvent.Callback view;
    public final Object data;
    public final int kind;

    public ThreadEditClickListener(Activity activity, OcularContext ocularContext) {
        kind = 0;
        view = activity;
        data = ocularContext;
    }

    public ThreadEditClickListener(DealPostThreadFragment fragment, View descriptionContainer) {
        kind = 1;
        data = fragment;
        view = descriptionContainer;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                MssuActivity.launch((Activity) this.view, (OcularContext) data);
                return;
            }
            default: {
                ((View) this.view).clearFocus();

                DealPostThreadFragment fragment = (DealPostThreadFragment)data;
                fragment.descriptionContainer.requestFocus();

                RichContentHolder holder = fragment.richContentHolder;
                // If the fragment has a rich content holder, the editor is started with action 4
                // and the holder attached. Otherwise it gets action 0 and no holder. Both branches
                // pass the same thread id, thread type and tips flag.
                if (holder != null) {
                    long threadId = fragment.threadId;
                    long threadTypeId = fragment.threadTypeId;
                    // The unboxing cast throws NullPointerException if displayTips holds no value.
                    boolean displayTips = (Boolean) fragment.threadViewModel.displayTips.getValue();
                    Intent intent = new Intent(fragment.getContext(), EditThreadDescriptionActivity.class);
                    intent.putExtra("com.tippingcanoe.hukd.extra:action", 4);
                    intent.putExtra("com.tippingcanoe.hukd.extra:rich_content_holder", holder);
                    intent.putExtra("extra:thread_id", threadId);
                    intent.putExtra("extra:thread_type", threadTypeId);
                    intent.putExtra("extra:display_tips", displayTips);
                    // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                    intent.setFlags(603979776);
                    fragment.S0(intent, 30770, null);
                }
                else {
                    long threadId = fragment.threadId;
                    long threadTypeId = fragment.threadTypeId;
                    boolean displayTips = (Boolean) fragment.threadViewModel.displayTips.getValue();
                    Intent intent = new Intent(fragment.getContext(), EditThreadDescriptionActivity.class);
                    intent.putExtra("com.tippingcanoe.hukd.extra:action", 0);
                    intent.putExtra("extra:thread_id", threadId);
                    intent.putExtra("extra:thread_type", threadTypeId);
                    intent.putExtra("extra:display_tips", displayTips);
                    // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                    intent.setFlags(603979776);
                    fragment.S0(intent, 30770, null);
                }
                return;
            }
        }
    }
}
