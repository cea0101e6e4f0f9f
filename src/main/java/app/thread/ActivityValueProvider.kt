/*
 * Turns an activity and a numeric mode into a zero-argument function whose invoke() picks one
 * action by mode and returns its result as Any. Even modes 0–16 and odd modes 21–27 call q(), and
 * odd modes 1–17 and even modes 22–28 call k(). Any mode not listed also falls back to q(). Mode
 * 18 reports the activity fully drawn, mode 19 builds a FullyDrawnReporter, and mode 20 builds an
 * OnBackPressedDispatcher.
 */
package app.thread

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.FullyDrawnReporter
import androidx.activity.OnBackPressedDispatcher
import app.observers.ActionTimestampRegistrar
import app.tasks.ActionCallback
import kotlin.jvm.internal.Lambda

class ActivityValueProvider(val activity: ComponentActivity, val mode: Int): Lambda<Any>(0), Function0<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (mode) {
            0 -> { activity.q() }
            2 -> { activity.q() }
            4 -> { activity.q() }
            6 -> { activity.q() }
            8 -> { activity.q() }
            10 -> { activity.q() }
            12 -> { activity.q() }
            14 -> { activity.q() }
            16 -> { activity.q() }
            21 -> { activity.q() }
            23 -> { activity.q() }
            25 -> { activity.q() }
            27 -> { activity.q() }
            1 -> { activity.k() }
            3 -> { activity.k() }
            5 -> { activity.k() }
            7 -> { activity.k() }
            9 -> { activity.k() }
            11 -> { activity.k() }
            13 -> { activity.k() }
            15 -> { activity.k() }
            17 -> { activity.k() }
            22 -> { activity.k() }
            24 -> { activity.k() }
            26 -> { activity.k() }
            28 -> { activity.k() }
            18 -> { activity.reportFullyDrawn() }
            // The reporter's callback is a second provider in mode 18, so firing it runs
            // reportFullyDrawn(). The cast to () -> Unit is unchecked and only relies on that
            // provider's invoke taking no arguments.
            19 -> { FullyDrawnReporter(activity.G, ActivityValueProvider(activity, 18) as () -> Unit) }
            20 -> {
                activity.let { owner ->
                    val dispatcher = OnBackPressedDispatcher(e.d_2(owner, 1))
                    // Below API 33 the dispatcher is returned with no registration step. From 33
                    // on, the step runs on the main thread and is posted there when invoke runs
                    // elsewhere, so the dispatcher can be returned before the posted callback has
                    // run.
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            Handler(Looper.getMainLooper()).post(ActionCallback(1, owner, dispatcher))
                        } else {
                            owner.a_3.o(
                                ActionTimestampRegistrar(
                                    1,
                                    dispatcher,
                                    owner
                                )
                            )
                        }
                    }
                    dispatcher
                }
            }

            else -> {
                activity.q()
            }
        }
    }
}
