/*
 * Routes an editor action to one of four handlers chosen by kind. Kinds 0 and 1 call
 * releaseViewLifecycle on a ChooseRecipientFragment or a DealPostThreadFragment, 2 submits an
 * EmailFormFragment, and any other value submits a SearchView query. target must have the type its
 * kind expects, or the cast throws ClassCastException. Every branch returns true, consuming the
 * action.
 */
package app.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

import app.presentation.loading.ComposeFragmentUtils;
import app.ui.editor.EmailFormFragment;

import com.pelnono.searchview.SearchView;

/**
 * Editor action listener that dispatches to its target according to the given kind.
 */
public final class EditorActionDispatcher implements TextView.OnEditorActionListener {

    public final int kind;
    public final Object target;

    public EditorActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (kind) {
            case 0:
                ComposeFragmentUtils.releaseViewLifecycle((ChooseRecipientFragment) target);
                return true;
            case 1:
                ComposeFragmentUtils.releaseViewLifecycle((DealPostThreadFragment) target);
                return true;
            case 2:
                EmailFormFragment.submitEmail((EmailFormFragment) target);
                return true;
            default:
                ((SearchView) target).onSubmitQuery();
                return true;
        }
    }

}
