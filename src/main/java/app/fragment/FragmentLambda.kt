/*
 * Wraps a ThreadDetailFragment as a no-argument function. With callback 2 it redraws the recycler
 * view's adapter and returns Unit; with any other value it returns the fragment's
 * viewModelFactory.
 */
package app.fragment

class FragmentLambda(
    private val fragment: ThreadDetailFragment,
    private val callback: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (this.callback) {
            0 -> {
                return fragment.viewModelFactory
            }

            1 -> {
                return fragment.viewModelFactory
            }

            2 -> {
                fragment.recyclerView.adapter?.notifyDataSetChanged()
                return Unit
            }

            else -> {
                return fragment.viewModelFactory
            }
        }
    }
}
