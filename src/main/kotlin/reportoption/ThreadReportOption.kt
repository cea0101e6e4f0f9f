package reportoption

import androidx.annotation.StringRes
import com.tippingcanoe.hukd.R

/**
 * The reasons a thread can be reported for, under the names the report flow's code gives them (ReportStepHandler,
 * ReportReasonOption), each with its [label]. A report step keeps the option and parcels write it by its enum name,
 * read back with valueOf.
 */
enum class ThreadReportOption(@StringRes val label: Int) {
    OPTION_A(R.string.report_option_thread_option_a),
    OPTION_B(R.string.report_option_thread_option_b),
    OPTION_C(R.string.report_option_thread_option_c),
    OPTION_D(R.string.report_option_thread_option_d),
    OPTION_E(R.string.report_option_thread_option_e),
    OPTION_F(R.string.report_option_thread_option_f),
    OPTION_G(R.string.report_option_thread_option_g),
    OPTION_H(R.string.report_option_thread_option_h),
    OPTION_I(R.string.report_option_thread_option_i),
    OPTION_J(R.string.report_option_thread_option_j),
    ;

    /**
     * The report `type` the API takes for this option (ThreadRepositoryImpl.reportThread sends it;
     * ReportStepHandler keys the second screen by it). The tree shows no type strings for the
     * options, so each sends its own name in lower case.
     */
    val key: String get() = name.lowercase()
}
