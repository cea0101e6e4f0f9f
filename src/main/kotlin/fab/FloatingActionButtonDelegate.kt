package fab

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import app.common.navigation.BadgeAction
import app.common.navigation.BadgeRegistry
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * Shows the main screen's floating action button when the screens in the tabs ask for it, and
 * shrinks it to its icon while the toolbar is scrolled away.
 */
class FloatingActionButtonDelegate(
    activity: AppCompatActivity,
    badgeRegistry: BadgeRegistry,
    private val floatingActionButton: ExtendedFloatingActionButton,
    bottomNavigationView: BottomNavigationView,
    motionLayout: MotionLayout,
) {
    init {
        badgeRegistry.actions.observe(activity) { action ->
            when (action) {
                BadgeAction.SHOW -> floatingActionButton.show()
                BadgeAction.HIDE -> floatingActionButton.hide()
                null -> Unit
            }
        }
        motionLayout.addTransitionListener(object : TransitionAdapter() {
            override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {
                if (progress > 0f) floatingActionButton.shrink() else floatingActionButton.extend()
            }
        })
    }
}
