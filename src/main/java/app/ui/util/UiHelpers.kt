/*
 * Top-level helpers: small arithmetic formulas, fixed call sequences on builders and composers, a
 * table from ordinals to alignment names, and two launchers that use mask bits to pick defaults
 * before starting an activity.
 */
package app.ui.util

import app.model.AuthState as UserProfile
import android.app.Activity
import app.banner2.ThreadDetailDestinationBridge
import app.ui.actions.DestinationIntents
import com.pelnono.apps.android.presentation.MainActivity
import com.pelnono.presentation.home.BottomItem
import com.pelnono.presentation.model.Destination
import common.Navigator
import composable.ComposableBlock
import composition.Node
import composition.UiComposer
import host.HostActivity
import layout.StringListMutator
import tabController.GalleryContinuation

/**
 * Example: input 5, min 2, scale 3, offset 1 gives (5 - 2) * 3 + 1 = 10.
 */
fun scaleValue(input: Float, min: Float, scale: Float, offset: Float): Float =
    (input - min) * scale + offset

/**
 * Uses the raw IEEE bit pattern of the float, so 0f contributes 0 and the result is scale *
 * multiplier; Int overflow wraps silently.
 */
fun hashFloatScaled(value: Float, scale: Int, multiplier: Int): Int =
    (scale + value.toBits()) * multiplier

/**
 * The returned sum does not depend on the resolved entry; the list grows by one element on each
 * call.
 */
fun appendAndAdvance(source: StringListMutator, index: Long, collection: ArrayList<Any?>, multiplier: Int, addition: Int): Int {
    collection.add(source.resolve(index))
    return multiplier + addition
}

/**
 * The builder is not cleared, so earlier contents stay in the result; e.g. an empty builder, 1.5
 * and '%' give "1.5%".
 */
fun createGreetingText(builder: java.lang.StringBuilder, value: Float, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/**
 * The group is opened before binding, so the bind lands inside it.
 */
fun writeIntAndPart(line: Int, intValue: UiComposer, part: Int, buffer: GalleryContinuation) {
    intValue.startGroup(line)
    intValue.bind(part, buffer)
}

/**
 * Rendering happens inside the group that is closed afterwards with next.
 */
fun writeTwoEntries(parts: Int, parent: ComposableBlock, state: Node, intValue: UiComposer, next: Int) {
    parent.render(state, intValue, parts)
    intValue.finishGroup(next)
}

/**
 * Flags are recorded in argument order, which any reader of them must match.
 */
fun writeFourBooleans(intValue: UiComposer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
    intValue.recordFlag(first)
    intValue.recordFlag(second)
    intValue.recordFlag(third)
    intValue.recordFlag(fourth)
}

fun appendFourStrings(stringBuilder: StringBuilder, first: String, second: String, third: String, fourth: String) {
    stringBuilder.append(first)
    stringBuilder.append(second)
    stringBuilder.append(third)
    stringBuilder.append(fourth)
}

/**
 * Only ordinals 1 to 15 have names; 0, negatives and anything above 15 throw NullPointerException.
 */
fun alignmentName(ordinal: Int): String = when (ordinal) {
    1 -> "ALL"
    2 -> "TOP_LEFT"
    3 -> "TOP_RIGHT"
    4 -> "BOTTOM_LEFT"
    5 -> "BOTTOM_RIGHT"
    6 -> "TOP"
    7 -> "BOTTOM"
    8 -> "LEFT"
    9 -> "RIGHT"
    10 -> "OTHER_TOP_LEFT"
    11 -> "OTHER_TOP_RIGHT"
    12 -> "OTHER_BOTTOM_LEFT"
    13 -> "OTHER_BOTTOM_RIGHT"
    14 -> "DIAGONAL_FROM_TOP_LEFT"
    15 -> "DIAGONAL_FROM_TOP_RIGHT"
    else -> throw NullPointerException()
}

fun logDestinationNavigation(
    destinationType: ThreadDetailDestinationBridge,
    activity: Activity,
    isFromNomPlus: Boolean,
    shouldSnapback: Boolean,
    destination: Destination,
    screenName: String,
    destinationSource: String,
    isAd: Boolean,
    userProfile: UserProfile,
    mask: Int,
) {
    // Bit 0x40 of the mask selects the default (false) for isAd.
    val adFlag = if ((mask and 0x40) != 0) false else isAd
    // adFlag replaces isAd, and the final argument is always null.
    DestinationIntents.startActivityFromDestination2(activity, isFromNomPlus, shouldSnapback, destination, screenName, destinationSource, adFlag, userProfile, null)
}

fun startProfileActivity(
    navigator: Navigator,
    activity: HostActivity,
    authState: BottomItem.Profile?,
    mask: Int,
) {
    // Bit 2 of the mask selects the default (null) for the profile.
    val profile = if ((mask and 2) != 0) null else authState
    // The third argument is always null; the intent is started from the same activity that built
    // it.
    val intent = MainActivity.createIntent(activity, profile, null)
    activity.startActivity(intent)
}
