/*
 * Acts as a no-argument callback whose behaviour is chosen by kind. Kind 0 launches a
 * thread-submission coroutine for the deal view model on the default dispatcher. Any other kind
 * ends a change on a RichContentEditorDelegate: it re-enables the smiley button, updates the host
 * editor's tips view, and reopens the smiley panel if it was selected. Both cases return Unit.
 */
package app.fragment;

import android.view.View;

import app.deal.post.DealThreadPostViewModel;
import app.deal.post.SubmitThreadCoroutine;
import app.follow.EditorCallback;
import app.follow.RichContentEditorDelegate;
import app.ui.editor.ContentEditorFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PostFormAction implements Function0 {
    public final int kind;
    public final Object target;

    public PostFormAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                DealThreadPostViewModel dealViewModel = ((DealPostThreadFragment) this.target).dealViewModel;
                CoroutineScope safeScope = androidx.lifecycle.ViewModelKt.getViewModelScope(dealViewModel);
                // The coroutine runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                BuildersKt.launch(safeScope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new SubmitThreadCoroutine(dealViewModel, null, null, null));
                return Unit.INSTANCE;
            }
            default: {
                RichContentEditorDelegate richContentEditorDelegate = (RichContentEditorDelegate) this.target;
                richContentEditorDelegate.smileyButton.setEnabled(true);
                // Clearing the flag lets the delegate handle the next change.
                richContentEditorDelegate.isHandlingChange = false;
                EditorCallback editorCallback = richContentEditorDelegate.host;
                if (editorCallback != null) {
                    ContentEditorFragment contentEditorFragment = (ContentEditorFragment) editorCallback;
                    contentEditorFragment.isEditorReady = false;
                    View view = contentEditorFragment.tipsView;
                    if (view != null) {
                        // The tips stay GONE (8) while a submission is in progress and are VISIBLE
                        // (0) otherwise.
                        if (contentEditorFragment.isSubmitting) {
                            view.setVisibility(8);
                        } else {
                            view.setVisibility(0);
                        }
                    }
                }
                if (richContentEditorDelegate.smileyButton.selected) {
                    richContentEditorDelegate.showSmileys();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
