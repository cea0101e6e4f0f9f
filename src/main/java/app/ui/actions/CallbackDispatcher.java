/*
 * Routes one Kotlin callback to one of three actions chosen by an integer fixed at construction,
 * each casting the stored receiver and the argument to the types that action needs. Kind 0 shows
 * an item for a ShowBririnia event, kind 1 opens the deal submission form from a WhatsNewFragment,
 * and every other kind handles a new keyboard height for a rich content editor. A receiver or
 * argument of the wrong type for the chosen kind fails with a ClassCastException when invoked.
 */
package app.ui.actions;

import app.fragment.WhatsNewFragment;
import app.follow.EditorCallback;
import app.follow.RichContentEditorDelegate;
import app.ui.editor.ContentEditorFragment;
import app.bririnia.ShowBririnia;
import app.compose.widgets.ComposeSupport;
import app.base.BaseActivity;

import android.view.View;
import android.widget.LinearLayout;

import com.pelnono.apps.android.widget.CheckableImageButton;
import com.pelnono.presentation.submissionform.SubmissionFormNavigationSource;
import com.pelnono.presentation.thread.ThreadType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackDispatcher implements Function1 {
    /**
     * 0 and 1 select their own branches; any other value, negative ones included, falls to the
     * default branch.
     */
    public final int kind;
    public final Object receiver;

    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0:
                BaseActivity baseActivity = (BaseActivity) this.receiver;
                long j = ((ShowBririnia) p).bririniaId;
                ComposeSupport.showBririNia(baseActivity, j);
                return Unit.INSTANCE;
            case 1:
                WhatsNewFragment whatsNewFragment = (WhatsNewFragment) this.receiver;
                whatsNewFragment.navigator.openSubmissionForm(whatsNewFragment.H0(), ThreadType.DEAL, SubmissionFormNavigationSource.WHATS_NEW);
                return Unit.INSTANCE;
            default:
                Integer num = (Integer) p;
                RichContentEditorDelegate richContentEditorDelegate = (RichContentEditorDelegate) this.receiver;
                int intValue = num.intValue();
                // The smiley panel is resized only in portrait, only when it exists and only when
                // the height changed; for example a stored height of 300 and a new 300 skip the
                // resize.
                if (richContentEditorDelegate.isPortrait && richContentEditorDelegate.smileysContainer != null && intValue != richContentEditorDelegate.smileysKeyboardHeight) {
                    richContentEditorDelegate.smileysKeyboardHeight = Integer.valueOf(intValue);
                    // -1 is MATCH_PARENT, so the panel spans the full width and takes the
                    // keyboard's height.
                    richContentEditorDelegate.smileysContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, richContentEditorDelegate.smileysKeyboardHeight));
                }
                CheckableImageButton checkableImageButton = richContentEditorDelegate.smileyButton;
                // The keyboard takes over from the smiley panel: its button is unchecked, and in
                // landscape the panel is hidden at once.
                if (checkableImageButton.checked) {
                    checkableImageButton.setChecked(false);
                    if (!richContentEditorDelegate.isPortrait) {
                        richContentEditorDelegate.hideSmileys();
                    }
                }
                richContentEditorDelegate.smileyButton.setEnabled(true);
                richContentEditorDelegate.isHandlingChange = true;
                EditorCallback editorCallback = richContentEditorDelegate.host;
                if (editorCallback != null) {
                    ContentEditorFragment contentEditorFragment = (ContentEditorFragment) editorCallback;
                    // Once a height is known the host's placeholder is no longer needed. It is
                    // gone, so it stops taking space.
                    contentEditorFragment.keyboardHeightKnown = true;
                    View view = contentEditorFragment.placeholderView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
                if (!richContentEditorDelegate.smileyButton.checked) {
                    richContentEditorDelegate.hideSmileys();
                }
                return Unit.INSTANCE;
        }
    }
}
