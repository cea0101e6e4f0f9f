/*
 * Carries the header values for an expired deal thread, with the same twenty fields, getter
 * mapping, equality and hashing as the active variant. Values are fixed at construction, so two
 * instances built from equal inputs compare equal and hash alike. Only the class itself and the
 * Expired tag in the text form tell the two apart.
 */
package app.threaddetail

import app.display.ColorSpec
import app.display.DateDisplayModel
import app.display.ListItemModel
import app.display.TextModel
import app.thread.display.ThreadPriceDisplayModel
import app.thread.display.ThreadTemperatureBoxDisplayModel

/**
 * The base class receives the constant 2 here as well. Status text, price, merchant text and
 * temperature box are nullable; every other value must be given.
 */
class ExpiredThreadDisplayModel(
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
    private val userIsClaimingCode: Boolean,
    private val submittedDate: DateDisplayModel,
    private val submittedDateColor:ColorSpec,
    private val freeShippingCosts:Boolean,
    private val getThreadButton:DealButtonStyles
) : DealThreadHeaderDisplayModel(2) {

    /**
     * Getter-to-field links do not follow the names: getUserTypeBackground returns the price
     * model, getThreadStatusText the title, isHighlighted the claiming-code flag,
     * getThreadStatusText2 the status text, isVisible the free-shipping flag, and
     * getThreadTypeIcon the button styles.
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
     * Likewise, getSubscribeText returns merchantText, getShareIcon returns saveButton,
     * getShareIcon3 returns shareIcon, getThreadDateText returns saveText, getUserAvatarUrl
     * returns submittedDate, getSaveText returns subscribeText, getUserName returns the
     * temperature box, and getUserTitleColor returns threadDateColor. Keep this in mind when
     * renaming or reordering fields.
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
        // The ?. operator turns a null argument into a null class, so null returns false here.
        if (javaClass != other?.javaClass) return false

        other as ExpiredThreadDisplayModel

        // Fields are checked in constructor order, and the first mismatch returns false. A new
        // field must be added here and in hashCode together.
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
        // Each step multiplies by 31 and adds the next field's hash. With id 2 (hash 2) and a
        // dataHolder hash of 7, the value is 31 * 2 + 7 = 69, and Int overflow wraps silently.
        var result = id.hashCode()
        result = 31 * result + dataHolder.hashCode()
        // A null optional part contributes 0, so two instances that both lack it still hash the
        // same.
        result = 31 * result + (threadStatusText?.hashCode() ?: 0)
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
        // Boolean hashes depend only on whether the value is true or false.
        result = 31 * result + userIsClaimingCode.hashCode()
        result = 31 * result + submittedDate.hashCode()
        result = 31 * result + submittedDateColor.hashCode()
        result = 31 * result + freeShippingCosts.hashCode()
        result = 31 * result + getThreadButton.hashCode()
        return result
    }

    /**
     * The text form starts with Expired, not the class name.
     */
    override fun toString(): String {
        return "Expired(id=$id, dataHolder=$dataHolder, threadStatusText=$threadStatusText, threadStatusBackgroundVisibility=$threadStatusBackgroundVisibility, threadDate=$threadDate, threadDateColor=$threadDateColor, subscribeText=$subscribeText, shareIcon=$shareIcon, goToLastCommentIcon=$goToLastCommentIcon, saveText=$saveText, saveButton=$saveButton, threadTitle=$threadTitle, threadPriceDisplayModel=$threadPriceDisplayModel, merchantText=$merchantText, temperatureDisplayModel=$temperatureDisplayModel, userIsClaimingCode=$userIsClaimingCode, submittedDate=$submittedDate, submittedDateColor=$submittedDateColor, freeShippingCosts=$freeShippingCosts, getThreadButton=$getThreadButton)"
    }

}
