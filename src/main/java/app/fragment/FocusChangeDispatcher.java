package app.fragment;

import android.view.View;

import com.pelnono.searchview.SearchView;

/**
 * A {@link android.view.View.OnFocusChangeListener} which either notifies a {@link ConversationFragment} when focus is gained,
 * or forwards the event to the listener of a {@link SearchView}.
 */
public final class FocusChangeDispatcher implements View.OnFocusChangeListener
{
	/**
	 * Kind 0 means target is a ConversationFragment. Any other kind means target is a SearchView.
	 * A mismatch fails the cast.
	 */
	public final int kind;

	public final Object target;

	public FocusChangeDispatcher(final Object target, final int kind)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onFocusChange(final View v, final boolean hasFocus)
	{
		switch(kind)
		{
			case 0:
				// The action mode is finished only when focus is gained, not when it is lost.
				if(hasFocus)
					((ConversationFragment)target).finishActionMode();
				break;
			default:
				SearchView view = (SearchView)target;
				View.OnFocusChangeListener listener = view.focusChangeListener;
				if(listener != null)
					listener.onFocusChange(view, hasFocus);
				break;
		}
	}
}
