/*
 * Holds four captured values and an integer selector, and runs one of six bodies when called with
 * two arguments. Selector 0 reads a zip extended-timestamp extra field from the reader in first
 * and stores up to three scaled times into the references in second, third and fourth. Selector 2
 * builds a User from a UserEntity, optional statistics and badge entities, and returns it.
 * Selectors 1, 3 and 4, and any other value, take a Composer and a change mask and emit UI: a
 * scrollable survey form, a voucher list chosen by animation stage, an animated single-child node
 * and a navigation bar. Each Compose body opens groups and nodes and closes them in reverse order
 * before it ends.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.feedback.csat

import android.content.Context
import app.components.DestinationFieldTypeParser
import app.compose.lambdas.AnimationSpecLambda
import app.compose.lambdas.CommandDispatcher
import app.compose.lambdas.ComposeLambdaWrapper
import app.core.AnimationState
import display.model.NavigationBarDisplayModel
import app.entity.BadgeEntity
import app.entity.UserEntity
import app.entity.UserStatisticsEntity
import app.form2.TextBinder
import app.image.keys.StateLambda
import app.navigation.BarItemConfig
import app.navigation.TextFieldFactory
import app.paging2.Right
import app.submission.state.VoucherState
import app.submission.ui.VoucherOptions
import app.threads.list.SurveyConfig
import app.threads.list.SurveyState
import app.threads.list.User
import app.ui.spacing.SpacerHelper
import app.ui.theme.ThemeAccess
import app.ui.util.UiHelpers
import com.tippingcanoe.hukd.R
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.layout.materializerOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Updater
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

// Several two-argument lambdas share this class; [kind] selects the body that runs.
class CsatSurveyLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Each selector casts arg1, arg2 and the captured fields to its own types, so a field of any
     * other type fails with ClassCastException at the point it is cast, which in the Compose
     * bodies can be after some nodes have already been started. Only selector 2 returns from
     * inside the when. Every other path, including an ignored header id in selector 0, ends in
     * Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                // arg1 is the header id of the current extra field and arg2 is the number of data
                // bytes declared for it.
                val headerId = arg1 as Int
                val dataSize = arg2 as Long
                // 21589 (0x5455) is the id of the extended timestamp extra field
                if (headerId != 21589) {
                    // Other ids return at once without reading anything, so none of their bytes
                    // are consumed here and the three references keep whatever they held.
                    return Unit
                }
                // A matching field needs at least its flag byte, so a declared size of 0 is
                // rejected before the reader is touched.
                if (dataSize < 1L) {
                    throw IOException("bad zip: extended timestamp extra too short")
                }
                val zipSource = first as Eg.i
                // Only the low three bits of the flag byte are tested, in the order mtime, atime,
                // ctime. Higher bits are ignored and don't add to the expected size.
                val flags = zipSource.readByte().toInt()
                val hasMtime = flags and 1 == 1
                val hasAtime = flags and 2 == 2
                val hasCtime = flags and 4 == 4
                // expectedSize is the flag byte plus 4 for each set flag. For example, flags 0b101
                // give 1 + 4 + 4 = 9, so a declared size of 5 throws. A declared size larger than
                // expected is accepted, and the extra bytes are not read by this body.
                var expectedSize = 1L
                if (hasMtime) expectedSize += 4L
                if (hasAtime) expectedSize += 4L
                if (hasCtime) expectedSize += 4L
                if (dataSize < expectedSize) {
                    throw IOException("bad zip: extended timestamp extra too short")
                }
                // Present times are read in flag order, and each is multiplied by 1000 before it
                // is stored, so a read value of 1600000000 is stored as 1600000000000. A clear
                // flag skips both the read and the store for that reference.
                if (hasMtime) {
                    val time = zipSource.P().toLong()
                    (second as Ref.ObjectRef<Long?>).element = time * 1000L
                }
                if (hasAtime) {
                    val time = zipSource.P().toLong()
                    (third as Ref.ObjectRef<Long?>).element = time * 1000L
                }
                if (hasCtime) {
                    val time = zipSource.P().toLong()
                    (fourth as Ref.ObjectRef<Long?>).element = time * 1000L
                }
            }
            1 -> {
                // The mask is the change mask passed with the composer. When its bits masked by 11
                // equal 2 and the composer is skipping, the whole group is skipped and the
                // previous output stays. Mask 2 or 6 skips, while mask 3 or 4 recomposes.
                val composer = arg1 as Composer
                val mask = arg2 as Int
                if (mask and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val baseModifier = Modifier
                    // The outermost node's modifier is the bare Modifier passed through
                    // DestinationFieldTypeParser.scrollable with the state from rememberScroll.
                    // All rows and spacers below are emitted as children of this one node.
                    val modifier = DestinationFieldTypeParser.scrollable(
                        baseModifier,
                        DestinationFieldTypeParser.rememberScroll(1, composer)
                    )
                    // This replaceable group, the node group under key -1323940314 and the
                    // reusable node started below stay open until the very end of this branch.
                    // That makes every later row and spacer a child of this column.
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = columnMeasurePolicy(F.m_2.c, k0.a_2.L, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compKeyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val constructor = ComposeUiNode.Constructor
                    val modifierMaterialized = materializerOf(modifier)
                    // Checked once and reused for every nested node in this branch. If it is
                    // false, invalidApplier runs and a NullPointerException ends the composition.
                    val hasApplier = composer.applier is Applier<*>
                    if (!hasApplier) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    // On first insertion a new node is created from the constructor; otherwise the
                    // node already in this slot is reused. Either way, the measure policy and
                    // locals are set on it again by the Updater calls that follow.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(locals, setLocals)
                    val setCompKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only when inserting or when the remembered
                    // value differs from the current hash, so an unchanged node isn't updated on
                    // each pass.
                    if (composer.inserting || composer.rememberedValue() != compKeyHash) {
                        UiHelpers.updateCompositeKeyHash(compKeyHash, composer, compKeyHash, setCompKeyHash)
                    }
                    // The materialized modifier and the key 2058660585 go to
                    // UiHelpers.applyModifierContent before any child is emitted. Each nested node
                    // below repeats this exact sequence: group, group, node, policy, locals, key
                    // hash, modifier content.
                    UiHelpers.applyModifierContent(0, modifierMaterialized, SkippableUpdater(composer), composer, 2058660585)
                    val spacing16 = 16f
                    // The title row's modifier comes from a_2.i with 16 and 16. This row uses
                    // F.m_2.a and k0.a_2.I, the same pair the status row reuses further down.
                    val m2 = androidx.compose.foundation.layout.a_2.i(baseModifier, spacing16, spacing16)
                    composer.startReplaceableGroup(693286680)
                    val startArrangement = F.m_2.a
                    val topAlignment = k0.a_2.I
                    val rowMeasurePolicy = rowMeasurePolicy(startArrangement, topAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compKeyHash2 = composer.compoundKeyHash
                    val locals2 = composer.currentCompositionLocalMap
                    val modifierMaterialized2 = materializerOf(m2)
                    if (!hasApplier) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals2, setLocals)
                    if (composer.inserting || composer.rememberedValue() != compKeyHash2) {
                        UiHelpers.updateCompositeKeyHash(compKeyHash2, composer, compKeyHash2, setCompKeyHash)
                    }
                    UiHelpers.applyModifierContent(0, modifierMaterialized2, SkippableUpdater(composer), composer, 2058660585)
                    val ctx = first as Context
                    // For this selector, first must be a Context. Both the title and the feedback
                    // label are resolved through it each time this branch runs.
                    val titleText = ctx.getString(R.string.csat_submission_title)
                    val titleSize = E6.a_2.w(16)
                    val themeColors = ThemeAccess.colors(composer)
                    val titleAlign = TextAlign.Center
                    // The arguments are the title string, no modifier, the theme's primaryText
                    // color, the value from E6.a_2.w(16) and TextAlign.Center. The rest are left
                    // as defaults.
                    Text(
                        titleText,
                        null,
                        themeColors.primaryText,
                        titleSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        titleAlign,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3072,
                        0,
                        130546
                    )
                    // Every row in this branch is followed by this same endGroups call with the
                    // same flags before the next sibling is emitted. Keeping that pairing puts the
                    // following divider and spacer beside the row, not inside it.
                    UiHelpers.endGroups(composer, false, true, false, false)
                    // Z2.f_2.a receives a modifier from d_2.d with 1.0f, the theme's divider
                    // color, and the values 1 and 0.0f.
                    Z2.f_2.a(
                        androidx.compose.foundation.layout.d_2.d(baseModifier, 1.0f),
                        ThemeAccess.colors(composer).divider,
                        1,
                        0.0f,
                        composer,
                        390,
                        8
                    )
                    val spacing24 = 24f
                    // The spacer modifier applies d_2.e with 24f to the bare Modifier and then
                    // d_2.d with 1.0f. The later spacers follow the same shape, with 16f or 24f.
                    val tallModifier = androidx.compose.foundation.layout.d_2.d(
                        androidx.compose.foundation.layout.d_2.e(baseModifier, spacing24),
                        1.0f
                    )
                    SpacerHelper.spacer(composer, tallModifier)
                    // The rating, label and comment rows share arrangement F.m_2.e and alignment
                    // k0.a_2.J, and each gets the bare Modifier.
                    val hArrangement = F.m_2.e
                    val centerVertically = k0.a_2.J
                    composer.startReplaceableGroup(693286680)
                    val rowMeasurePolicy2 = rowMeasurePolicy(hArrangement, centerVertically, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compKeyHash3 = composer.compoundKeyHash
                    val locals3 = composer.currentCompositionLocalMap
                    val modifierMaterialized3 = materializerOf(baseModifier)
                    if (!hasApplier) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowMeasurePolicy2, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals3, setLocals)
                    if (composer.inserting || composer.rememberedValue() != compKeyHash3) {
                        UiHelpers.updateCompositeKeyHash(compKeyHash3, composer, compKeyHash3, setCompKeyHash)
                    }
                    UiHelpers.applyModifierContent(0, modifierMaterialized3, SkippableUpdater(composer), composer, 2058660585)
                    // second holds the state whose value supplies both the rating and the status,
                    // and third holds the feedback text. Reading them during composition means a
                    // change to either value recomposes this form.
                    val userState = second as State<*>
                    val rating = (userState.getValue() as UserState).rating
                    val feedbackState = third as MutableState<*>
                    val feedback = feedbackState.getValue() as String
                    val ratingOptions = fourth as List<*>
                    // The callback given to ratingPicker combines the feedback state, the options
                    // list from fourth and the survey state, with 10 and false. It is built anew
                    // on every pass rather than remembered.
                    val modalEvent = CommandDispatcher(feedbackState, ratingOptions, userState, 10, false)
                    DestinationFieldTypeParser.ratingPicker(rating, modalEvent, feedback, null, composer, 0, 8)
                    UiHelpers.endGroups(composer, false, true, false, false)
                    val mediumModifier = androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.d_2.d(baseModifier, 1.0f),
                        spacing16
                    )
                    SpacerHelper.spacer(composer, mediumModifier)
                    composer.startReplaceableGroup(693286680)
                    val rowMeasurePolicy3 = rowMeasurePolicy(hArrangement, centerVertically, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compKeyHash4 = composer.compoundKeyHash
                    val locals4 = composer.currentCompositionLocalMap
                    val modifierMaterialized4 = materializerOf(baseModifier)
                    if (!hasApplier) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowMeasurePolicy3, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals4, setLocals)
                    if (composer.inserting || composer.rememberedValue() != compKeyHash4) {
                        UiHelpers.updateCompositeKeyHash(compKeyHash4, composer, compKeyHash4, setCompKeyHash)
                    }
                    UiHelpers.applyModifierContent(0, modifierMaterialized4, SkippableUpdater(composer), composer, 2058660585)
                    val feedbackModifier = androidx.compose.foundation.layout.d_2.d(baseModifier, 1.0f)
                    val feedbackText = ctx.getString(R.string.csat_feedback_label)
                    val feedbackSize = E6.a_2.w(14)
                    val infoColors = ThemeAccess.colors(composer)
                    val feedbackAlign = TextAlign.Center
                    Text(
                        feedbackText,
                        feedbackModifier,
                        infoColors.secondaryText,
                        feedbackSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        feedbackAlign,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3120,
                        0,
                        130544
                    )
                    UiHelpers.endGroups(composer, false, true, false, false)
                    val fieldModifier = androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.d_2.d(baseModifier, 1.0f),
                        spacing16
                    )
                    SpacerHelper.spacer(composer, fieldModifier)
                    composer.startReplaceableGroup(693286680)
                    val rowMeasurePolicy4 = rowMeasurePolicy(hArrangement, centerVertically, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compKeyHash5 = composer.compoundKeyHash
                    val locals5 = composer.currentCompositionLocalMap
                    val modifierMaterialized5 = materializerOf(baseModifier)
                    if (!hasApplier) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowMeasurePolicy4, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals5, setLocals)
                    if (composer.inserting || composer.rememberedValue() != compKeyHash5) {
                        UiHelpers.updateCompositeKeyHash(compKeyHash5, composer, compKeyHash5, setCompKeyHash)
                    }
                    UiHelpers.applyModifierContent(0, modifierMaterialized5, SkippableUpdater(composer), composer, 2058660585)
                    // The comment callback is remembered under key 85647263. It is rebuilt only
                    // when userState compares unequal to the last pass or no value is stored yet
                    // (Composer.Empty), so commentInput receives the same function instance across
                    // recompositions.
                    composer.startReplaceableGroup(85647263)
                    val stateChanged = composer.changed(userState)
                    var remembered = composer.rememberedValue()
                    if (stateChanged || remembered == Composer.Empty) {
                        remembered = StateLambda(userState, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onFeedbackChange = remembered as Function1<*, *>
                    composer.endReplaceableGroup()
                    DestinationFieldTypeParser.commentInput(onFeedbackChange, null, composer, 0, 2)
                    UiHelpers.endGroups(composer, false, true, false, false)
                    val linkModifier = androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.d_2.d(baseModifier, 1.0f),
                        spacing24
                    )
                    SpacerHelper.spacer(composer, linkModifier)
                    // The status row's modifier applies a_2.j with 16f, 0.0f and 2, then d_2.d
                    // with 1.0f. Its row reuses F.m_2.a and k0.a_2.I from the title row.
                    val errorModifier = androidx.compose.foundation.layout.d_2.d(
                        androidx.compose.foundation.layout.a_2.j(baseModifier, spacing16, 0.0f, 2),
                        1.0f
                    )
                    composer.startReplaceableGroup(693286680)
                    val errorRowMeasurePolicy = rowMeasurePolicy(startArrangement, topAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compKeyHash6 = composer.compoundKeyHash
                    val locals6 = composer.currentCompositionLocalMap
                    val modifierMaterialized6 = materializerOf(errorModifier)
                    if (!hasApplier) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(errorRowMeasurePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals6, setLocals)
                    if (composer.inserting || composer.rememberedValue() != compKeyHash6) {
                        UiHelpers.updateCompositeKeyHash(compKeyHash6, composer, compKeyHash6, setCompKeyHash)
                    }
                    UiHelpers.applyModifierContent(0, modifierMaterialized6, SkippableUpdater(composer), composer, 2058660585)
                    // status is read from the same state as the rating, so an update to the state
                    // refreshes both the picker and the status row on the next pass.
                    val status = (userState.getValue() as UserState).status
                    DestinationFieldTypeParser.submissionStatus(status, null, composer, 0, 2)
                    UiHelpers.endGroups(composer, false, true, false, false)
                    val spacingModifier = androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.d_2.d(baseModifier, 1.0f),
                        spacing24
                    )
                    SpacerHelper.spacer(composer, spacingModifier)
                    // These calls close, innermost first, the group, node and two groups opened
                    // for the column at the top of this branch. Removing or reordering any of them
                    // would leave the composer's groups unbalanced.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            2 -> {
                // arg1 and arg2 become the User's surveyState and commentSurveyState. first must
                // be a UserEntity, while second, third and fourth may each be null.
                val surveyState = arg1 as SurveyState
                val commentSurveyState = arg2 as SurveyState
                val userEntity = first as UserEntity
                val userId = userEntity.userId
                // Nullable entity fields fall back to fixed defaults so a User is always built: 0
                // for the ids and counts, 0.0 for bio and false for the rest listed here.
                val badgeId = userEntity.bestBadgeId ?: 0
                val bio = userEntity.bio ?: 0.0
                val numFollowers = userEntity.numFollowers ?: 0
                val followersCount = userEntity.followersCount ?: false
                val lastDonateDate = userEntity.lastDonateDate ?: false
                val privateOnly = userEntity.privateOnly ?: false
                val numRepliedThreads = userEntity.numRepliedThreads ?: 0
                val followedByCurrentUser = userEntity.followedByCurrentUser ?: false
                // Without a statistics entity, survey stays null. Otherwise each of its ten fields
                // is copied by name into a SurveyConfig.
                val surveyEntity = second as UserStatisticsEntity?
                val surveyObj = surveyEntity?.let { se ->
                    SurveyConfig(
                        cadence = se.cadence,
                        excludeBackgroundColor = se.excludeBackgroundColor,
                        mainCopy = se.mainCopy,
                        ratingCopy = se.ratingCopy,
                        surveyId = se.surveyId,
                        surveyIndex = se.surveyIndex,
                        surveyVersion = se.surveyVersion,
                        threadCaptureThreshold = se.threadCaptureThreshold,
                        threadCommentCount = se.threadCommentCount,
                        threadId = se.threadId
                    )
                }
                val age = userEntity.age ?: 0
                // A null badge entity gives a null goldenBadge. A present one is converted with
                // TextBinder.toBadge and wrapped in Right.
                val badgeObj = when (val badgeObjEntity = third as BadgeEntity?) {
                    null -> null
                    else -> Right(TextBinder.toBadge(badgeObjEntity))
                }
                // A null list becomes an empty list, so badges is always a Right. Each element
                // must be a BadgeEntity, or the map throws ClassCastException.
                val badgesList = when (val badgesListEntity = fourth as List<*>?) {
                    null -> null
                    else -> badgesListEntity.map { item -> TextBinder.toBadge(item as BadgeEntity) }
                } ?: emptyList()
                val badges = Right(badgesList)
                // These fields are passed through as they are on the entity, with no defaults
                // applied.
                val collapsed = userEntity.collapsed
                val usernameSince = userEntity.usernameSince
                val currentSection = userEntity.currentSection
                val isASKQuestion = userEntity.isASKQuestion
                val publicTouched = userEntity.publicTouched
                val btoA = userEntity.btoA
                val chatId = userEntity.chatId
                val badge = userEntity.badge
                val userStatus = userEntity.userStatus
                val currentTag = userEntity.currentTag
                val eligibleTo = userEntity.eligibleTo
                val numPinnedThreads = userEntity.numPinnedThreads
                val hidePostedComments = userEntity.hidePostedComments
                val timeSlotId = userEntity.timeSlotId
                // This is the only path in invoke that returns something other than Unit, and the
                // call site receives this User.
                return User(
                    userId = userId,
                    currentSection = currentSection,
                    isASKQuestion = isASKQuestion,
                    publicTouched = publicTouched,
                    btoA = btoA,
                    chatId = chatId,
                    badge = badge,
                    currentTag = currentTag,
                    userStatus = userStatus,
                    usernameSince = usernameSince,
                    eligibleTo = eligibleTo,
                    hidePostedComments = hidePostedComments,
                    numPinnedThreads = numPinnedThreads,
                    timeSlotId = timeSlotId,
                    bestBadgeId = badgeId,
                    bio = bio,
                    numFollowers = numFollowers,
                    followersCount = followersCount,
                    collapsed = collapsed,
                    lastDonateDate = lastDonateDate,
                    followedTopicsDenCount = followedByCurrentUser,
                    numRepliedThreads = numRepliedThreads,
                    privateOnly = privateOnly,
                    survey = surveyObj,
                    age = age,
                    surveyState = surveyState,
                    commentSurveyState = commentSurveyState,
                    goldenBadge = badgeObj,
                    badges = badges
                )
            }
            3 -> {
                val composer = arg1 as Composer
                val mask = arg2 as Int
                if (mask and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val animState = first as AnimationState
                    // The choice is made on the stage's ordinal, so it depends on the declaration
                    // order of the stage values rather than on their names.
                    val promoExpandedState = animState.stage.ordinal
                    val voucherState = second as VoucherState
                    when (promoExpandedState) {
                        // Stage 0 shows primaryList with the callback in third, and stage 1 shows
                        // secondaryList with the callback in fourth. Each branch has its own group
                        // key, so switching stages drops the other branch's slots instead of
                        // reusing them.
                        0 -> {
                            composer.startReplaceableGroup(1463461240)
                            VoucherOptions.list(voucherState.primaryList, third as Function1<*, *>, null, composer, 8, 4)
                            composer.endReplaceableGroup()
                        }
                        1 -> {
                            composer.startReplaceableGroup(1463461571)
                            VoucherOptions.list(voucherState.secondaryList, fourth as Function1<*, *>, null, composer, 8, 4)
                            composer.endReplaceableGroup()
                        }
                        // Ordinals 2 and 3, and any ordinal above that, emit an empty group under
                        // their own key and show no list.
                        2, 3 -> {
                            composer.startReplaceableGroup(1463461939)
                            composer.endReplaceableGroup()
                        }
                        else -> {
                            composer.startReplaceableGroup(1463461965)
                            composer.endReplaceableGroup()
                        }
                    }
                }
            }
            4 -> {
                val composer = arg1 as Composer
                val mask = arg2 as Int
                if (mask and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val animationSpec = second as A.E_2
                    // The captured spec from second is wrapped with selector 22. It is invoked
                    // below with transition.c() and the composer, and its result is cast back to
                    // A.E_2.
                    val transitionSpec = AnimationSpecLambda(animationSpec, 22)
                    composer.startReplaceableGroup(-1338768149)
                    val floatConverter = A.w0_2.a
                    composer.startReplaceableGroup(-142660079)
                    // first must be the transition object, and third is the value compared against
                    // its current and target values.
                    val transition = first as A.r0_2
                    val currentState = transition.b()
                    composer.startReplaceableGroup(-438678252)
                    val selectedController = third
                    // Each float is 1.0 when the matching value equals third and 0.0 otherwise. If
                    // third matches the current value but not the target, the pair is (1.0, 0.0);
                    // if it matches both, (1.0, 1.0); if neither, (0.0, 0.0).
                    val preTransitionStartFloat = if (currentState == selectedController) 1.0f else 0.0f
                    composer.endReplaceableGroup()
                    val targetState = transition.c.getValue()
                    composer.startReplaceableGroup(-438678252)
                    val postTransitionStartFloat = if (targetState == selectedController) 1.0f else 0.0f
                    composer.endReplaceableGroup()
                    val spec = transitionSpec.invoke(transition.c(), composer, 0) as A.E_2
                    // A.f_2.m receives the transition, both floats, the spec, A.w0_2.a and the
                    // composer. It runs inside groups -1338768149 and -142660079, which are closed
                    // right after.
                    val result = A.f_2.m(
                        transition,
                        preTransitionStartFloat,
                        postTransitionStartFloat,
                        spec,
                        floatConverter,
                        composer
                    )
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    val mergedModifier = Modifier
                    composer.startReplaceableGroup(-928915735)
                    // The block handed to a_2.a is rebuilt only when result compares unequal or
                    // nothing is remembered yet, so one instance is kept per result.
                    val stateChanged = composer.changed(result)
                    var remembered = composer.rememberedValue()
                    if (stateChanged || remembered == Composer.Empty) {
                        remembered = StateLambda(result, 4)
                        composer.updateRememberedValue(remembered)
                    }
                    val layerBlock = remembered as Function1<*, *>
                    composer.endReplaceableGroup()
                    val layerModifier = androidx.compose.ui.graphics.a_2.a(mergedModifier, layerBlock)
                    composer.startReplaceableGroup(733328855)
                    // A single node with the measure policy from F.s_2.c(k0.a_2.a, false) wraps
                    // the content. Its setup repeats the group, node and Updater sequence used in
                    // selector 1.
                    val boxMeasurePolicy = F.s_2.c(k0.a_2.a, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compKeyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val constructor = ComposeUiNode.Constructor
                    val modifierMaterialized = materializerOf(layerModifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compKeyHash) {
                        UiHelpers.updateCompositeKeyHash(compKeyHash, composer, compKeyHash, setCompKeyHash)
                    }
                    UiHelpers.applyModifierContent(0, modifierMaterialized, SkippableUpdater(composer), composer, 2058660585)
                    // fourth must take three arguments. It receives third, the composer and 0, so
                    // the content is drawn for the same value that decided the two floats.
                    val content = fourth as Function3<Any?, Any?, Any?, Any?>
                    content.invoke(selectedController, composer, 0)
                    UiHelpers.endGroups(composer, false, true, false, false)
                }
            }
            else -> {
                val composer = arg1 as Composer
                val mask = arg2 as Int
                if (mask and 11 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // When first is null nothing is emitted. The casts of second, third and fourth
                    // happen only when a model is present.
                    val barDisplayModel = first as NavigationBarDisplayModel?
                    if (barDisplayModel != null) {
                        val badgeConfig = third as BarItemConfig
                        val sectionChangeLambda = fourth as Function0<*>
                        // third and fourth are combined with selector 3 into the callback passed
                        // after the one in second.
                        val fifthSectionClick = ComposeLambdaWrapper(badgeConfig, sectionChangeLambda, 3)
                        TextFieldFactory.navigationBar(
                            barDisplayModel,
                            second as Function0<*>,
                            fifthSectionClick,
                            null,
                            composer,
                            0,
                            8
                        )
                    }
                }
            }
        }
        // Reached by every selector except 2, including selector 0 after its reads and the Compose
        // bodies whether they skipped or emitted.
        return Unit
    }
}
