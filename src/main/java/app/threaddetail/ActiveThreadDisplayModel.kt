/*
 * Holds the fixed set of values for the header of an active deal thread and hands each one out
 * through an overridden base-class getter. All fields are set once in the constructor and never
 * change, so equal field values give equal instances with equal hashes. Several getters return a
 * field whose name differs from the getter's, so the mapping below decides which value each
 * base-class slot gets.
 */
package app.threaddetail

import app.display.ColorSpec
import app.display.DateDisplayModel
import app.display.ListItemModel
import app.display.TextModel
import app.thread.display.ThreadPriceDisplayModel
import app.thread.display.ThreadTemperatureBoxDisplayModel

/**
 * Takes twenty constructor values, and the constant 2 is passed to the base class for every
 * instance. The nullable entries (status text, price, merchant text, temperature box) may be
 * absent, and equals and hashCode treat null as a normal value.
 */
class ActiveThreadDisplayModel(
    private val id: Long,
    private val dataHolder: ThreadDataHolder,
    private val threadStatusText: TextModel?,
    private val threadStatusBackgroundVisibility: Int,
    private val threadDate: DateDisplayModel,
    private val threadDateColor: ColorSpec,
    private val subscribeText: TextModel,
    private val shareIcon: ListItemModel,
    private val goToLastCommentIcon: ListItemModel,
    private val saveText: TextModel,
    private val saveButton: ListItemModel,
    private val threadTitle: TextModel,
    private val threadPriceDisplayModel: ThreadPriceDisplayModel?,
    private val merchantText: TextModel?,
    private val temperatureDisplayModel: ThreadTemperatureBoxDisplayModel?,
    private val userIsClaimingCode:Boolean,
    private val submittedDate:DateDisplayModel,
    private val submittedDateColor:ColorSpec,
    private val freeShippingCosts:Boolean,
    private val getThreadButton:DealButtonStyles
) : DealThreadHeaderDisplayModel(2) {
    /**
     * The getters below cross names: the price model backs getUserTypeBackground, the title backs
     * getThreadStatusText, the claiming-code flag backs isHighlighted, the status text backs
     * getThreadStatusText2, and the free-shipping flag backs isVisible.
     */
    override fun getUserTypeBackground(): ThreadPriceDisplayModel?  = threadPriceDisplayModel
    override fun getThreadStatusText(): TextModel  = threadTitle
    override fun isHighlighted(): Boolean  = userIsClaimingCode
    override fun getId(): Long  = id
    override fun getDataHolder(): ThreadDataHolder  = dataHolder
    override fun getGoToLastCommentIcon(): ListItemModel  = goToLastCommentIcon
    override fun getShareIcon3(): ListItemModel  = shareIcon
    override fun getThreadStatusBackgroundVisibility(): Int  = threadStatusBackgroundVisibility
    override fun getThreadStatusText2(): TextModel?  = threadStatusText
    override fun isVisible(): Boolean  = freeShippingCosts
    override fun getThreadTypeIcon(): DealButtonStyles  = getThreadButton
    /**
     * More crossings: merchantText backs getSubscribeText, saveButton backs getShareIcon while
     * shareIcon backs getShareIcon3, saveText backs getThreadDateText, submittedDate backs
     * getUserAvatarUrl, subscribeText backs getSaveText, the temperature box backs getUserName,
     * and threadDateColor backs getUserTitleColor.
     */
    override fun getSubscribeText(): TextModel?  = merchantText
    override fun getShareIcon(): ListItemModel  = saveButton
    override fun getThreadDateText(): TextModel  = saveText
    override fun getUserAvatarUrl(): DateDisplayModel  = submittedDate
    override fun getThreadDateColor(): ColorSpec  = submittedDateColor
    override fun getSaveText(): TextModel  = subscribeText
    override fun getUserName(): ThreadTemperatureBoxDisplayModel?  = temperatureDisplayModel
    override fun getThreadDate(): DateDisplayModel  = threadDate
    override fun getUserTitleColor(): ColorSpec  = threadDateColor


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, so an ExpiredThreadDisplayModel holding the same values is
        // never equal to this one.
        if (javaClass != other?.javaClass) return false

        other as ActiveThreadDisplayModel

        // Every field takes part. Kotlin's != calls equals and counts two nulls as equal, so
        // optional parts that are absent on both sides still match.
        if (id != other.id) return false
        if (dataHolder != other.dataHolder) return false
        if (threadStatusText != other.threadStatusText) return false
        if (threadStatusBackgroundVisibility != other.threadStatusBackgroundVisibility) return false
        if (threadDate != other.threadDate) return false
        if (threadDateColor != other.threadDateColor) return false
        if (subscribeText != other.subscribeText) return false
        if (shareIcon != other.shareIcon) return false
        if (goToLastCommentIcon != other.goToLastCommentIcon) return false
        if (saveText != other.saveText) return false
        if (saveButton != other.saveButton) return false
        if (threadTitle != other.threadTitle) return false
        if (threadPriceDisplayModel != other.threadPriceDisplayModel) return false
        if (merchantText != other.merchantText) return false
        if (temperatureDisplayModel != other.temperatureDisplayModel) return false
        if (userIsClaimingCode != other.userIsClaimingCode) return false
        if (submittedDate != other.submittedDate) return false
        if (submittedDateColor != other.submittedDateColor) return false
        if (freeShippingCosts != other.freeShippingCosts) return false
        if (getThreadButton != other.getThreadButton) return false

        return true
    }

    override fun hashCode(): Int {
        // This is a standard 31-multiplier fold in field order. For id = 1 the start is 1, and
        // after a dataHolder with hash 5 it becomes 31 * 1 + 5 = 36; overflow simply wraps.
        var result = id.hashCode()
        result = 31 * result + dataHolder.hashCode()
        // A null optional field adds 0 instead of a hash, which matches equals treating two nulls
        // as equal.
        result = 31 * result + (threadStatusText?.hashCode() ?: 0)
        // The Int is added as is, which equals its own hashCode.
        result = 31 * result + threadStatusBackgroundVisibility
        result = 31 * result + threadDate.hashCode()
        result = 31 * result + threadDateColor.hashCode()
        result = 31 * result + subscribeText.hashCode()
        result = 31 * result + shareIcon.hashCode()
        result = 31 * result + goToLastCommentIcon.hashCode()
        result = 31 * result + saveText.hashCode()
        result = 31 * result + saveButton.hashCode()
        result = 31 * result + threadTitle.hashCode()
        result = 31 * result + (threadPriceDisplayModel?.hashCode() ?: 0)
        result = 31 * result + (merchantText?.hashCode() ?: 0)
        result = 31 * result + (temperatureDisplayModel?.hashCode() ?: 0)
        result = 31 * result + userIsClaimingCode.hashCode()
        result = 31 * result + submittedDate.hashCode()
        result = 31 * result + submittedDateColor.hashCode()
        result = 31 * result + freeShippingCosts.hashCode()
        result = 31 * result + getThreadButton.hashCode()
        return result
    }

    /**
     * The text is tagged Active rather than with the class name, and it lists every field.
     */
    override fun toString(): String {
        return "Active(id=$id, dataHolder=$dataHolder, threadStatusText=$threadStatusText, threadStatusBackgroundVisibility=$threadStatusBackgroundVisibility, threadDate=$threadDate, threadDateColor=$threadDateColor, subscribeText=$subscribeText, shareIcon=$shareIcon, goToLastCommentIcon=$goToLastCommentIcon, saveText=$saveText, saveButton=$saveButton, threadTitle=$threadTitle, threadPriceDisplayModel=$threadPriceDisplayModel, merchantText=$merchantText, temperatureDisplayModel=$temperatureDisplayModel, userIsClaimingCode=$userIsClaimingCode, submittedDate=$submittedDate, submittedDateColor=$submittedDateColor, freeShippingCosts=$freeShippingCosts, getThreadButton=$getThreadButton)"
    }

}
