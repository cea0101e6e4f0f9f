/*
 * Binds one reaction entry onto a TextView, and the constructor that was called fixes which branch
 * invoke takes. Kind 1 sets the count text and the reaction icon, and it passes TextBinder a new
 * kind-0 instance built from the same fields. Kind 0 sets the view's alpha and applies the
 * reaction colour.
 */
package app.adapter.delegates

import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.widget.TextView
import app.threaddetail.ReactionModel
import app.content.ToStringHelper
import app.form2.TextBinder
import com.pelnono.presentation.threaddetail.CommentDisplayModel
import com.tippingcanoe.hukd.R
import kotlin.jvm.internal.Lambda

class CommentBindingLambda : Lambda<Any?>, Function1<Any?, Any?> {

    /**
     * Always 0 or 1. The two constructors take the same fields in a different parameter order, and
     * that order alone decides the kind.
     */
    private val kind: Int
    private val view: TextView
    private val listener: CommentActions
    private val item: ReactionModel
    private val holder: CommentViewHolder
    private val viewModel: CommentDisplayModel

    constructor(view: TextView, listener: CommentActions, holder: CommentViewHolder, item: ReactionModel, viewModel: CommentDisplayModel) : super(1) {
        kind = 0
        this.view = view
        this.listener = listener
        this.holder = holder
        this.item = item
        this.viewModel = viewModel
    }

    constructor(view: TextView, item: ReactionModel, listener: CommentActions, holder: CommentViewHolder, viewModel: CommentDisplayModel) : super(1) {
        kind = 1
        this.view = view
        this.item = item
        this.listener = listener
        this.holder = holder
        this.viewModel = viewModel
    }

    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            // Full opacity only when this entry is the user's current reaction; any other entry
            // takes the non-selected opacity from the dimen resource.
            val opacity = if (viewModel.getUserReaction() == item.reaction) {
                1.0f
            } else {
                val res = holder.itemView.context.resources
                if (Build.VERSION.SDK_INT >= 29) {
                    s1.k_2.a(res, R.dimen.row_comment_non_selected_reaction_opacity)
                } else {
                    // Below API 29 the float is read by hand through a TypedValue held in the
                    // cache, created and stored on first use so later reads reuse it.
                    val cache = s1.o_2.a
                    var tv2 = cache.get() as TypedValue?
                    if (tv2 == null) {
                        tv2 = TypedValue()
                        cache.set(tv2)
                    }
                    res.getValue(R.dimen.row_comment_non_selected_reaction_opacity, tv2!!, true)
                    // Type 4 is TypedValue.TYPE_FLOAT; any other resource type can't serve as an
                    // opacity, so a NotFoundException is thrown naming the resource id and type in
                    // hex.
                    if (tv2.type == 4) {
                        tv2.getFloat()
                    } else {
                        throw Resources.NotFoundException(
                            "Resource ID #0x" + Integer.toHexString(R.dimen.row_comment_non_selected_reaction_opacity)
                                + " type #0x" + Integer.toHexString(tv2.type) + " is not valid"
                        )
                    }
                }
            }
            view.setAlpha(opacity)
            TextBinder.applyColor(view, item.reactionColor)
            Unit
        }
        else -> {
            val countText = view
            TextBinder.bindText(countText, item.countText, 0, CommentBindingLambda(view, listener, holder, item, viewModel), 2)
            ToStringHelper.bindIcon(listener.imageLoader, view, item.reactionIcon, null, 4)
            Unit
        }
    }
}
