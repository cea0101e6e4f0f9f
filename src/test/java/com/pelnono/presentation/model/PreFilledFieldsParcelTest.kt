package com.pelnono.presentation.model

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreFilledFieldsParcelTest {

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
    fun preFilledFieldsReadBackInWriteOrder() {
        val fields = PreFilledFields(
            "title", null, "https://shop.example/item", "CODE10",
            PrefilledFieldsMerchantDisplayModel("Shop", "https://shop.example/logo.png"),
            listOf("a.jpg", "b.jpg"),
        )
        assertEquals(fields, roundTrip(fields, PreFilledFields.CREATOR))
    }
}
