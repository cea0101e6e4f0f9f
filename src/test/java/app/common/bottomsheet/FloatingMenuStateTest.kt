package app.common.bottomsheet

import android.app.Application
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FloatingMenuStateTest {
    private val moves = mutableListOf<Pair<Any?, Any?>>()
    private val state = FloatingMenuState(LazyGridState(), CoroutineScope(Dispatchers.Unconfined), 0,
        { _, _ -> }, { from, to -> moves += from to to })

    @Test
    fun dragStopReportsTheMoveAndClearsTheSelection() {
        state.selectedIndexState.value = 2
        state.movedFromIndex = 1
        state.movedToIndex = 3
        state.offsetState.value = Offset(4f, 5f)

        state.onDragStopped()

        assertEquals(listOf<Pair<Any?, Any?>>(1 to 3), moves)
        assertEquals(2, state.activeIndexState.value)
        assertNull(state.selectedIndex)
        assertEquals(Offset.Zero, state.offsetState.value)
    }

    @Test
    fun dragStopWithoutSelectionReportsNothing() {
        state.movedFromIndex = 1
        state.movedToIndex = 3

        state.onDragStopped()

        assertEquals(emptyList<Pair<Any?, Any?>>(), moves)
        assertNull(state.activeIndexState.value)
    }
}
