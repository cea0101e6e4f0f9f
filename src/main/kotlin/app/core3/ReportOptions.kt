package app.core3

import reportoption.CommentReportOption
import reportoption.ThreadReportOption

/** A comment report option whose choice sends the report at once. */
data class OneStepCommentReportOption(
    val option: CommentReportOption,
    val action: SendCommentReportStep,
) : Resolver() {
    override fun resolve(): Identifiable = action
}

/** A thread report option whose choice sends the report at once. */
data class OneStepThreadReportOption(
    val option: ThreadReportOption,
    val action: SendThreadReportStep,
) : Resolver() {
    override fun resolve(): Identifiable = action
}

/** A comment report option whose choice first asks for more information. */
data class TwoStepCommentReportOption(
    val option: CommentReportOption,
    val action: AddCommentReportInfoStep,
) : Resolver() {
    override fun resolve(): Identifiable = action
}

/** A thread report option whose choice first asks for more information. */
data class TwoStepThreadReportOption(
    val option: ThreadReportOption,
    val action: AddThreadReportInfoStep,
) : Resolver() {
    override fun resolve(): Identifiable = action
}
