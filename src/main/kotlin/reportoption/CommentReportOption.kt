package reportoption

import androidx.annotation.StringRes
import com.tippingcanoe.hukd.R

/**
 * The reasons a comment can be reported for, under the names the report flow's code gives them (ReportStepHandler),
 * each with its [label]. A report step keeps the option and parcels write it by its enum name, read back with valueOf.
 */
enum class CommentReportOption(@StringRes val label: Int) {
    OPTION_A(R.string.report_option_comment_option_a),
    OPTION_B(R.string.report_option_comment_option_b),
    ;

    /** The option's report type key, as ThreadReportOption.key: the screen is keyed by it (ReportStepHandler). */
    val key: String get() = name.lowercase()
}
