package fab

import com.google.android.material.floatingactionbutton.FloatingActionButton

/** The FAB behaviour's show/hide listener: it adds nothing to the button's own shown and hidden handling. */
class DefaultVisibilityListener : FloatingActionButton.OnVisibilityChangedListener()
