/*
 * Acts on kind: 1 redraws the replies list and returns Unit, while 0 or any other value returns
 * the fragment's viewModelFactory.
 */
package app.fragment

class ThreadDetailLambda(private val fragment: CommentRepliesFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                fragment.viewModelFactory
            }
            1 -> {
                val adapter = fragment.recyclerView.adapter
                // A missing adapter is skipped without error.
                adapter?.notifyDataSetChanged()
                Unit
            }
            else -> {
                fragment.viewModelFactory
            }
        }
    }
}
