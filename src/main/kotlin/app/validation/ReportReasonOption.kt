package app.validation

import action.ReportInfoAction
import app.core3.Cacheable
import app.core3.SendCommentReportStep
import app.core3.SendThreadReportStep
import reportoption.CommentReportOption
import reportoption.ThreadReportOption

/**
 * The actions of the additional-info forms of the report flow (ReportStepHandler picks one per
 * option that asks for more): each turns the entered text into the step that sends the report
 * for its option. OPTION_B is the comment form, OPTION_C the thread form asking for the link
 * to the existing thread (thread option OPTION_B), the others the thread option of their name.
 */
enum class ReportReasonOption : ReportInfoAction {
    OPTION_B {
        override fun invoke(additionalInfo: String?): Cacheable =
            SendCommentReportStep(CommentReportOption.OPTION_B, additionalInfo)
    },
    OPTION_C {
        override fun invoke(additionalInfo: String?): Cacheable =
            SendThreadReportStep(ThreadReportOption.OPTION_B, additionalInfo)
    },
    OPTION_D {
        override fun invoke(additionalInfo: String?): Cacheable =
            SendThreadReportStep(ThreadReportOption.OPTION_D, additionalInfo)
    },
    OPTION_F {
        override fun invoke(additionalInfo: String?): Cacheable =
            SendThreadReportStep(ThreadReportOption.OPTION_F, additionalInfo)
    },
    OPTION_G {
        override fun invoke(additionalInfo: String?): Cacheable =
            SendThreadReportStep(ThreadReportOption.OPTION_G, additionalInfo)
    },
    OPTION_H {
        override fun invoke(additionalInfo: String?): Cacheable =
            SendThreadReportStep(ThreadReportOption.OPTION_H, additionalInfo)
    },
    OPTION_I {
        override fun invoke(additionalInfo: String?): Cacheable =
            SendThreadReportStep(ThreadReportOption.OPTION_I, additionalInfo)
    },
    OPTION_J {
        override fun invoke(additionalInfo: String?): Cacheable =
            SendThreadReportStep(ThreadReportOption.OPTION_J, additionalInfo)
    },
}
