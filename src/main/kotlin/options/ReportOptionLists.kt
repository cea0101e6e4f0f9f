package options

import app.core3.AddCommentReportInfoStep
import app.core3.AddThreadReportInfoStep
import app.core3.OneStepCommentReportOption
import app.core3.OneStepThreadReportOption
import app.core3.Resolver
import app.core3.SendCommentReportStep
import app.core3.SendThreadReportStep
import app.core3.TwoStepCommentReportOption
import app.core3.TwoStepThreadReportOption
import reportoption.CommentReportOption
import reportoption.ThreadReportOption

/**
 * The options the first report screen lists for a thread (report type ordinal 0,
 * CommentOrigin.THREAD). The options ReportStepHandler has an additional-info form for go to the
 * second screen first; the others send the report at once.
 */
object PrimaryReportOptions {

    private val withAdditionalInfo = setOf(
        ThreadReportOption.OPTION_B,
        ThreadReportOption.OPTION_D,
        ThreadReportOption.OPTION_F,
        ThreadReportOption.OPTION_G,
        ThreadReportOption.OPTION_H,
        ThreadReportOption.OPTION_I,
        ThreadReportOption.OPTION_J,
    )

    val OPTIONS: List<Resolver> = ThreadReportOption.entries.map { option ->
        if (option in withAdditionalInfo) {
            TwoStepThreadReportOption(option, AddThreadReportInfoStep(option))
        } else {
            OneStepThreadReportOption(option, SendThreadReportStep(option, null))
        }
    }
}

/**
 * The options the first report screen lists for a comment (report type ordinal 1,
 * CommentOrigin.COMMENT): OPTION_B asks for more on the second screen, OPTION_A sends at once.
 */
object SecondaryReportOptions {

    val OPTIONS: List<Resolver> = CommentReportOption.entries.map { option ->
        if (option == CommentReportOption.OPTION_B) {
            TwoStepCommentReportOption(option, AddCommentReportInfoStep(option))
        } else {
            OneStepCommentReportOption(option, SendCommentReportStep(option, null))
        }
    }
}
