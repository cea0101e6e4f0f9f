/*
 * Shows a fixed run of tutorial cards in a RecyclerView, one card per adapter position, all of one
 * view type. The companion's init reads the running API level once and works out which position
 * each card takes and how many positions exist. getItemCount returns that count. onBindViewHolder
 * maps each position back to one of fourteen prebuilt TutorialCardItem instances, which binds the
 * MultiPurposeCardViewHolder. Every item gets the click listener passed to the constructor.
 */
package app.adapters

import android.os.Build
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.viewholder.MultiPurposeCardViewHolder
import app.feed.viewholder.TutorialCardItem
import app.ui.cursor.BaseListAdapter
import list.ListDelegate
import com.tippingcanoe.hukd.R

class TutorialCardAdapter(onButtonClickListener: ActivityListener) : BaseListAdapter() {
    /**
     * Each section is built once with the adapter and reused for every bind of its position; the
     * second constructor argument is passed on unchanged and differs for each section.
     */
    private val sectionA: TutorialCardItem = TutorialCardItem(onButtonClickListener, 4)
    private val sectionB: TutorialCardItem = TutorialCardItem(onButtonClickListener, 10)
    private val sectionC: TutorialCardItem = TutorialCardItem(onButtonClickListener, 3)
    private val sectionD: TutorialCardItem = TutorialCardItem(onButtonClickListener, 5)
    private val sectionE: TutorialCardItem = TutorialCardItem(onButtonClickListener, 13)
    private val sectionF: TutorialCardItem = TutorialCardItem(onButtonClickListener, 9)
    private val sectionG: TutorialCardItem = TutorialCardItem(onButtonClickListener, 11)
    private val sectionH: TutorialCardItem = TutorialCardItem(onButtonClickListener, 8)
    private val sectionI: TutorialCardItem = TutorialCardItem(onButtonClickListener, 7)
    private val sectionJ: TutorialCardItem = TutorialCardItem(onButtonClickListener, 12)
    private val sectionK: TutorialCardItem = TutorialCardItem(onButtonClickListener, 14)
    private val sectionL: TutorialCardItem = TutorialCardItem(onButtonClickListener, 2)
    private val sectionM: TutorialCardItem = TutorialCardItem(onButtonClickListener, 0)
    private val sectionN: TutorialCardItem = TutorialCardItem(onButtonClickListener, 6)

    /**
     * One view type for every row lets RecyclerView recycle any holder into any position.
     */
    override fun getItemViewType(position: Int): Int = R.id.view_type_tutorial_card

    /**
     * 14 rows on API 33 and later, 13 below, as set in the companion's init.
     */
    override fun getItemCount(): Int = typeCount

    /**
     * The second parameter actually receives the view type, which is always
     * R.id.view_type_tutorial_card here. The holder created must be a MultiPurposeCardViewHolder,
     * or the cast in onBindViewHolder throws ClassCastException.
     */
    override fun onCreateViewHolder(view: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return ListDelegate.createHolder(view, true)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mp = holder as MultiPurposeCardViewHolder
        // Example on API 33: position 0 binds sectionN, 1 binds sectionI, 4 binds sectionK and 13
        // binds sectionA. Below API 33, position 0 binds sectionI, 12 binds sectionA and sectionN
        // is never bound. A position of typeCount or more reaches the else branch and throws.
        when (position) {
            typeHeaderStart -> sectionN.bind(mp, position)
            typeSecond -> sectionM.bind(mp, position)
            typeThird -> sectionL.bind(mp, position)
            typeEleventh -> sectionC.bind(mp, position)
            typeTwelfth -> sectionB.bind(mp, position)
            typeThirteenth -> sectionA.bind(mp, position)
            typeTenth -> sectionD.bind(mp, position)
            typeNinth -> sectionE.bind(mp, position)
            typeEighth -> sectionF.bind(mp, position)
            typeSeventh -> sectionG.bind(mp, position)
            typeSixth -> sectionH.bind(mp, position)
            typeFirst -> sectionI.bind(mp, position)
            typeFifth -> sectionJ.bind(mp, position)
            typeFourth -> sectionK.bind(mp, position)
            else -> throw IllegalArgumentException("unhandled position")
        }
    }

    companion object {
        /**
         * How many times the What's New tutorial is seen before the drawer stops marking it unread
         * ("whats_new_tutorial_seen_count" below this is unread). Its value is not in the tree: once.
         */
        const val MAX_SEEN_COUNT = 1

        /**
         * These are not const, because their values depend on the SDK level read at runtime; each
         * is assigned exactly once in init.
         */
        private val typeHeaderStart: Int
        private val typeFirst: Int
        private val typeSecond: Int
        private val typeThird: Int
        private val typeFourth: Int
        private val typeFifth: Int
        private val typeSixth: Int
        private val typeSeventh: Int
        private val typeEighth: Int
        private val typeNinth: Int
        private val typeTenth: Int
        private val typeEleventh: Int
        private val typeTwelfth: Int
        private val typeThirteenth: Int
        private val typeCount: Int

        init {
            // Below API 33 the header card gets position -1, so it is never bound and the other cards move up by one.
            val isApi33Plus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            // sdkTier is the offset added to every later position. A value of 1 leaves position 0
            // for the header, and 0 lets typeFirst take position 0.
            val sdkTier = if (isApi33Plus) 1 else 0
            typeHeaderStart = if (isApi33Plus) 0 else -1
            typeFirst = sdkTier
            typeSecond = sdkTier + 1
            typeThird = sdkTier + 2
            typeFourth = sdkTier + 3
            typeFifth = sdkTier + 4
            typeSixth = sdkTier + 5
            typeSeventh = sdkTier + 6
            typeEighth = sdkTier + 7
            typeNinth = sdkTier + 8
            typeTenth = sdkTier + 9
            typeEleventh = sdkTier + 10
            typeTwelfth = sdkTier + 11
            typeThirteenth = sdkTier + 12
            // One past typeThirteenth, so it equals the number of bindable positions.
            typeCount = sdkTier + 13
        }
    }
}
