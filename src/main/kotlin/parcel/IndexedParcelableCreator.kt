package parcel

import android.os.Parcel
import android.os.Parcelable
import com.pelnono.presentation.report.CancelReportParcelable
import com.pelnono.presentation.report.CommentOriginParcelable
import com.pelnono.presentation.report.FirstScreenParcelable
import com.pelnono.presentation.report.LoadingParcelable
import com.pelnono.presentation.report.ReportScreenNavigationParcelable
import com.pelnono.presentation.report.ReportSentParcelable
import com.pelnono.presentation.report.ThreadOriginParcelable

/**
 * Parcelable creator shared by the report screens' parcelables; the kind names the type read back:
 * 18 [CancelReportParcelable], 19 [CommentOriginParcelable], 20 [FirstScreenParcelable],
 * 21 [LoadingParcelable], 24 [ReportSentParcelable], 27 [ThreadOriginParcelable]. Each reads the
 * fields in the order its writeToParcel writes them.
 */
class IndexedParcelableCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        val loader = IndexedParcelableCreator::class.java.classLoader
        return when (kind) {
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
            24 -> {
                parcel.readInt()
                ReportSentParcelable
            }
            27 -> ThreadOriginParcelable(parcel.readLong())
            else -> throw IllegalStateException("Unknown parcel creator kind $kind")
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        return when (kind) {
            18 -> arrayOfNulls<CancelReportParcelable>(size)
            19 -> arrayOfNulls<CommentOriginParcelable>(size)
            20 -> arrayOfNulls<FirstScreenParcelable>(size)
            21 -> arrayOfNulls<LoadingParcelable>(size)
            24 -> arrayOfNulls<ReportSentParcelable>(size)
            27 -> arrayOfNulls<ThreadOriginParcelable>(size)
            else -> throw IllegalStateException("Unknown parcel creator kind $kind")
        } as Array<T?>
    }
}
