/*
 * Models report steps as a sealed hierarchy: an AddInfoStep holds only the chosen thread or
 * comment option, while a SendStep also carries optional additional text. Each variant parcels its
 * option's name first, and send steps follow it with the text.
 */
package com.pelnono.presentation.report

import android.os.Parcel
import android.os.Parcelable
import parcel.IndexedParcelableCreator
import reportoption.CommentReportOption
import reportoption.ThreadReportOption

sealed interface ReportStepParcelable : Parcelable {

    sealed interface AddInfoStep : ReportStepParcelable {

        data class AddThreadReportInfoStep(
            val threadReportOption: ThreadReportOption
        ) : AddInfoStep {

            companion object {

                /**
                 * Add steps use their own creator classes, while the send steps use
                 * IndexedParcelableCreator.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<AddThreadReportInfoStep> =
                    AddThreadReportInfoStepCreator()

            }

            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int
            ) {
                // The option's name string is the whole payload.
                dest.writeString(threadReportOption.name)
            }

        }

        data class AddCommentReportInfoStep(
            val commentReportOption: CommentReportOption
        ) : AddInfoStep {

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<AddCommentReportInfoStep> =
                    AddCommentReportInfoStepCreator()

            }

            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int
            ) {
                dest.writeString(commentReportOption.name)
            }

        }

    }

    /**
     * Both send steps write the option name, then additionalInfo, so a reader must consume them in
     * that order.
     */
    sealed interface SendStep : ReportStepParcelable {

        /**
         * OneStepThreadReportOptionParcelable calls this writeToParcel directly, inlining both
         * strings into its own parcel.
         */
        data class SendThreadReportStep(
            val threadReportOption: ThreadReportOption,
            val additionalInfo: String?
        ) : SendStep {

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<SendThreadReportStep> =
                    IndexedParcelableCreator(26)

            }

            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int
            ) {
                dest.run {
                    writeString(threadReportOption.name)
                    // writeString accepts null, so a missing additionalInfo is read back as null.
                    writeString(additionalInfo)
                }
            }

        }

        /**
         * OneStepCommentReportOptionParcelable calls this writeToParcel directly, inlining both
         * strings into its own parcel.
         */
        data class SendCommentReportStep(
            val commentReportOption: CommentReportOption,
            val additionalInfo: String?
        ) : SendStep {

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<SendCommentReportStep> =
                    IndexedParcelableCreator(25)

            }

            override fun describeContents() = 0

            override fun writeToParcel(
                dest: Parcel,
                flags: Int
            ) {
                dest.run {
                    writeString(commentReportOption.name)
                    writeString(additionalInfo)
                }
            }

        }

    }

}
