package com.pelnono.presentation.report

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import com.pelnono.presentation.useractivity.UserActivityChannelConfiguration
import com.pelnono.presentation.useractivity.UserActivityGroup
import com.pelnono.presentation.useractivity.UserActivityGroupType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportParcelTest {

    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun nestedReportScreensReadBackThroughTheirCreators() {
        val screen = LoadingParcelable(
            FirstScreenParcelable(arrayListOf(CommentOriginParcelable(7L, 42L), ThreadOriginParcelable(7L), ReportSentParcelable))
        )
        assertEquals(screen, roundTrip(screen, LoadingParcelable.CREATOR))
    }

    @Test
    fun userActivityGroupReadsItsTypesAndChannelsInline() {
        val channel = UserActivityChannelConfiguration("push", "Push", true)
        val type = UserActivityGroupType(3L, "comments", "Replies", true, false, arrayOf(channel))
        val group = UserActivityGroup(1L, "About you", "you", arrayOf(type))
        assertEquals(group, roundTrip(group, UserActivityGroup.CREATOR))
    }
}
