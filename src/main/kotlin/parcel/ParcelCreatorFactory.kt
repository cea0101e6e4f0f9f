package parcel

import android.os.Parcel
import android.os.Parcelable
import com.pelnono.apps.android.api.`object`.PepperGroup
import com.pelnono.apps.android.api.`object`.PepperImage
import com.pelnono.apps.android.api.`object`.PepperLocation
import com.pelnono.apps.android.text.style.ErrorImageLocationSpan
import com.pelnono.apps.android.text.style.LoadingImageLocationSpan
import com.pelnono.apps.android.text.style.PepperBoldSpan
import com.pelnono.apps.android.text.style.PepperBulletSpan
import com.pelnono.apps.android.text.style.PepperHeadlineSpan
import com.pelnono.apps.android.text.style.PepperItalicSpan
import com.pelnono.apps.android.text.style.PepperStrikethroughSpan
import com.pelnono.apps.android.tools.image.PepperUploadedImage
import com.pelnono.presentation.thread.reminder.SelectableReminderOption
import reminder.ReminderOption

/**
 * Parcelable creator shared by the rich-text spans; the kind names the span type read back:
 * 2 [ErrorImageLocationSpan], 5 [LoadingImageLocationSpan], 6 [PepperBoldSpan],
 * 7 [PepperBulletSpan], 8 [PepperHeadlineSpan], 10 [PepperItalicSpan], 14 [PepperStrikethroughSpan];
 * and the API objects: 21 [PepperGroup], 22 [PepperImage], 23 [PepperLocation], 26 [PepperUploadedImage];
 * 27 [SelectableReminderOption] (a reminder choice handed to the reminder sheet).
 */
class ParcelCreatorFactory<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        return when (kind) {
            2 -> ErrorImageLocationSpan(parcel)
            5 -> LoadingImageLocationSpan(parcel)
            6 -> PepperBoldSpan(parcel)
            7 -> PepperBulletSpan(parcel)
            8 -> PepperHeadlineSpan(parcel)
            10 -> PepperItalicSpan(parcel)
            14 -> PepperStrikethroughSpan(parcel)
            21 -> PepperGroup(parcel)
            22 -> readImage(parcel)
            23 -> PepperLocation(parcel)
            26 -> PepperUploadedImage().apply {
                image = parcel.readParcelable(PepperImage::class.java.classLoader)
                description = parcel.readString()
            }
            // In the order SelectableReminderOption.writeToParcel writes: selected, a date marker
            // (then the date when it is 1), the action's name.
            27 -> SelectableReminderOption(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                ReminderOption.valueOf(parcel.readString()!!),
            )
            else -> throw IllegalStateException("Unknown parcel creator kind $kind")
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        return when (kind) {
            2 -> arrayOfNulls<ErrorImageLocationSpan>(size)
            5 -> arrayOfNulls<LoadingImageLocationSpan>(size)
            6 -> arrayOfNulls<PepperBoldSpan>(size)
            7 -> arrayOfNulls<PepperBulletSpan>(size)
            8 -> arrayOfNulls<PepperHeadlineSpan>(size)
            10 -> arrayOfNulls<PepperItalicSpan>(size)
            14 -> arrayOfNulls<PepperStrikethroughSpan>(size)
            21 -> arrayOfNulls<PepperGroup>(size)
            22 -> arrayOfNulls<PepperImage>(size)
            23 -> arrayOfNulls<PepperLocation>(size)
            26 -> arrayOfNulls<PepperUploadedImage>(size)
            27 -> arrayOfNulls<SelectableReminderOption>(size)
            else -> throw IllegalStateException("Unknown parcel creator kind $kind")
        } as Array<T?>
    }

    /** In the order PepperImage.writeToParcel writes: url, mime type, hash, width, height, cached, alt text. */
    private fun readImage(parcel: Parcel): PepperImage {
        val image = PepperImage()
        image.url = parcel.readString()
        image.mimeType = parcel.readString()
        image.hash = parcel.readString()
        image.width = parcel.readInt()
        image.height = parcel.readInt()
        image.cached = parcel.readInt() != 0
        image.altText = parcel.readString()
        return image
    }
}
