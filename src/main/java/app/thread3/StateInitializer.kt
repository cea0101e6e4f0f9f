/*
 * Stores index in currentPage, then passes it to pagerState.f and awaits it.
 */
package app.thread3

import J.D_2
import X.Q_2

suspend fun stateInitializer(
    index: Int,
    pagerState: D_2,
    currentPage: Q_2<Int>
) {
    currentPage.value = index
    pagerState.f(index, 0f, A.f_2.r(0f, 7, null))
}
