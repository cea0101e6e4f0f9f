package parcel

import android.os.Parcel
import android.os.Parcelable
import action.ReportInfoAction
import app.validation.ReportInfoValue
import com.pelnono.presentation.report.AdditionalReportInfoForm
import com.pelnono.presentation.report.CancelReportParcelable
import com.pelnono.presentation.report.CommentOriginParcelable
import com.pelnono.presentation.report.FirstScreenParcelable
import com.pelnono.presentation.report.LoadingParcelable
import com.pelnono.presentation.report.OneStepCommentReportOptionParcelable
import com.pelnono.presentation.report.OneStepThreadReportOptionParcelable
import com.pelnono.presentation.report.ReportScreenNavigationParcelable
import com.pelnono.presentation.report.ReportSentParcelable
import com.pelnono.presentation.report.ReportStepParcelable.SendStep
import com.pelnono.presentation.report.ThreadOriginParcelable
import reportoption.CommentReportOption
import reportoption.ThreadReportOption

/**
 * Parcelable creator shared by the report screens' parcelables; the kind names the type read back:
 * 17 [AdditionalReportInfoForm], 18 [CancelReportParcelable], 19 [CommentOriginParcelable], 20 [FirstScreenParcelable],
 * 21 [LoadingParcelable], 22 [OneStepCommentReportOptionParcelable], 23
 * [OneStepThreadReportOptionParcelable], 24 [ReportSentParcelable], 25 [SendStep.SendCommentReportStep],
 * 26 [SendStep.SendThreadReportStep], 27 [ThreadOriginParcelable]. Each reads the
 * fields in the order its writeToParcel writes them.
 */
class IndexedParcelableCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        val loader = IndexedParcelableCreator::class.java.classLoader
        return when (kind) {
            17 -> AdditionalReportInfoForm(
                ReportInfoValue.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readSerializable() as ReportInfoAction
            )
            18 -> {
                parcel.readInt()
                CancelReportParcelable
            }
            19 -> CommentOriginParcelable(parcel.readLong(), parcel.readLong())
            20 -> {
                val size = parcel.readInt()
                val options = ArrayList<Parcelable>(size)
                repeat(size) { options.add(parcel.readParcelable<Parcelable>(loader)!!) }
                FirstScreenParcelable(options)
            }
            21 -> LoadingParcelable(parcel.readParcelable<ReportScreenNavigationParcelable>(loader))
            22 -> OneStepCommentReportOptionParcelable(
                CommentReportOption.valueOf(parcel.readString()!!),
                SendStep.SendCommentReportStep.CREATOR.createFromParcel(parcel)
            )
            23 -> OneStepThreadReportOptionParcelable(
                ThreadReportOption.valueOf(parcel.readString()!!),
                SendStep.SendThreadReportStep.CREATOR.createFromParcel(parcel)
            )
            24 -> {
                parcel.readInt()
                ReportSentParcelable
            }
            25 -> SendStep.SendCommentReportStep(
                CommentReportOption.valueOf(parcel.readString()!!),
                parcel.readString()
            )
            26 -> SendStep.SendThreadReportStep(
                ThreadReportOption.valueOf(parcel.readString()!!),
                parcel.readString()
            )
            27 -> ThreadOriginParcelable(parcel.readLong())
            else -> throw IllegalStateException("Unknown parcel creator kind $kind")
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        return when (kind) {
            17 -> arrayOfNulls<AdditionalReportInfoForm>(size)
            18 -> arrayOfNulls<CancelReportParcelable>(size)
            19 -> arrayOfNulls<CommentOriginParcelable>(size)
            20 -> arrayOfNulls<FirstScreenParcelable>(size)
            21 -> arrayOfNulls<LoadingParcelable>(size)
            22 -> arrayOfNulls<OneStepCommentReportOptionParcelable>(size)
            23 -> arrayOfNulls<OneStepThreadReportOptionParcelable>(size)
            24 -> arrayOfNulls<ReportSentParcelable>(size)
            25 -> arrayOfNulls<SendStep.SendCommentReportStep>(size)
            26 -> arrayOfNulls<SendStep.SendThreadReportStep>(size)
            27 -> arrayOfNulls<ThreadOriginParcelable>(size)
            else -> throw IllegalStateException("Unknown parcel creator kind $kind")
        } as Array<T?>
    }
}
