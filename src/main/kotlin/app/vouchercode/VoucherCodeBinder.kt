package app.vouchercode

import android.content.Context
import android.view.View
import android.widget.TextView
import app.image.ImageLoader
import app.common.navigation.ThemeColors
import com.pelnono.presentation.threaddetail.widget.VoucherCodeGroupView

/** Binds a voucher code group (the dashed code box, its code and the get-voucher link beside it). */
object VoucherCodeBinder {

    /**
     * Shows [voucherCode] in [codeTextView] when [isCodeVisible], else masks it; the code takes the colour attribute
     * [codeStyle]. The link stays visible: it opens the voucher either way.
     */
    @JvmStatic
    fun bindVoucherCode(
        context: Context,
        imageLoader: ImageLoader,
        codeGroupView: VoucherCodeGroupView,
        codeTextView: TextView,
        codeLinkView: TextView,
        voucherCode: String,
        isCodeVisible: Boolean,
        codeStyle: Int,
    ) {
        codeGroupView.visibility = View.VISIBLE
        codeTextView.setTextColor(ThemeColors.resolve(context, codeStyle))
        codeTextView.text = if (isCodeVisible) voucherCode else "•".repeat(voucherCode.length.coerceIn(4, 12))
        codeLinkView.visibility = View.VISIBLE
    }
}
