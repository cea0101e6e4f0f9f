/*
 * Bundles two unrelated three-argument functions in one class, and the mode field set by each
 * constructor picks which one runs: the first constructor sets 0 and the second sets 1. In mode 0,
 * invoke maps the captured user-with-relations, tag, job, subscription, photo and event entities
 * through the mapper objects into one UserProfile. It also takes the UserFull and two lists from
 * its arguments. In mode 1, invoke takes the composer from p2 and emits a Row around a Column. The
 * Column holds a name field, a block shown only while that field is unlocked, and a footer bar.
 * The seven fields are shared by both modes but hold different values in each, so the
 * constructor's assignments decide how invoke must cast them.
 */
package app.model2

import D0.V_2
import F.e0_2
import X.m0_2
import composeflow.LayoutSteps
import core.UserFull
import core.UserId
import counters.Counter
import display.CounterState
import entity.JobEntity
import entity.PhotoEntity
import events.Event
import footer.FooterBar
import jobmapping.JobMapper
import kotlin.jvm.internal.Lambda
import links.SocialLink
import model.AgeRange
import model.SearchPreference
import model.Status
import model.Subscription
import model.SubscriptionInfo
import model.UserProfile
import photomapping.PhotoMapper
import placemapping.PlaceMapper
import profileedit.ProfileEditState
import shared.AccountState
import statemapping.AccountStateMapper
import taginfo.TagGroup
import tagmapping.TagMapper
import typemapping.UserTypeMapper

// Mode 0 combines a stored user with its full data into a UserProfile;
// mode 1 draws the edit row content shown inside AnimatedVisibility.
class UserProfileLambda : Lambda<Any?>, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Only 0 picks the profile mapping; any other value, including 1, falls into the else branch.
     */
    val mode: Int
    /**
     * Holds a UserWithRelations in mode 0 and a ProfileEditState in mode 1; the other fields
     * likewise change meaning between modes.
     */
    val dealState: Any?
    val infos: Any?
    val viewModel: Any?
    val data: Any?
    val detail: Any?
    val dealPrice: Any?
    val tags: Any?

    constructor(
        dd: UserWithRelations,
        info: List<*>,
        viewModel: String,
        data: JobEntity?,
        detailedSwipeData: SubscriptionWithPlan?,
        title: PhotoEntity?,
        eventList: List<*>
    ) : super(3) {
        // In this mode viewModel is the tag group name, infos the tag list, data the optional job,
        // detail the optional subscription, dealPrice the photo passed as title, and tags the
        // event list, whose elements must be EventWithPhotos for the cast in invoke to succeed.
        this.mode = 0
        this.dealState = dd
        this.infos = info
        this.viewModel = viewModel
        this.data = data
        this.detail = detailedSwipeData
        this.dealPrice = title
        this.tags = eventList
    }

    /**
     * The third parameter goes into tags, not infos, so the field order differs from the mode 0
     * constructor; invoke reads the focus manager back from tags.
     */
    constructor(
        state: ProfileEditState,
        onFooterClick: () -> Unit,
        focusManager: o0.h_2,
        onValueChange: (Any?) -> Unit,
        inputOptions: K.f_2,
        onSubmit: (Any?) -> Unit,
        onDismiss: () -> Unit
    ) : super(3) {
        this.mode = 1
        this.dealState = state
        this.infos = onFooterClick
        this.tags = focusManager
        this.viewModel = onValueChange
        this.data = inputOptions
        this.detail = onSubmit
        this.dealPrice = onDismiss
    }

    /**
     * Needed because the mode 1 branch casts fields typed Any? back to function types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                // Wrong argument types throw ClassCastException here rather than giving a partial
                // profile.
                val userFull = p1 as UserFull
                val additionalInfos = p2 as List<*>
                val events = p3 as List<*>
                val userWithRelations = dealState as UserWithRelations
                val user = userWithRelations.user
                val userType = UserTypeMapper.fromCode(user.typeCode)
                val place = userWithRelations.place?.let { PlaceMapper.toPlace(it) }
                val accountState = AccountStateMapper.fromValue(AccountState.Companion, user.stateValue)
                // A zero or negative timestamp means none, so 0L becomes null while 42L stays 42L.
                val lastActiveAt = if (user.lastActiveAt > 0L) user.lastActiveAt else null
                val settings = userWithRelations.settings
                // The group name comes from the String passed as viewModel, and its tags come from
                // the list in infos.
                val tagGroup = TagGroup(viewModel as String, TagMapper.toTagList(infos as List<*>))
                val job = (data as JobEntity?)?.let { JobMapper.toJob(it) }
                val photo = PhotoMapper.toPhoto(userWithRelations.photo)

                // comma-separated ids; unparsable or negative entries are skipped
                val excludedUserIds = settings.excludedUserIds?.split(",")?.mapNotNull { part ->
                    part.toLongOrNull()?.takeIf { it > -1L }?.let { UserId(it) }
                }

                // With no subscription the info stays null; otherwise the plan level is paired
                // with a Subscription whose photo is mapped first.
                val subscriptionWithPlan = detail as SubscriptionWithPlan?
                val subscriptionInfo = if (subscriptionWithPlan != null) {
                    val level = subscriptionWithPlan.plan.level
                    val subscription = subscriptionWithPlan.subscription
                    val subscriptionPhoto = PhotoMapper.toPhoto(subscriptionWithPlan.photo)
                    SubscriptionInfo(
                        level,
                        Subscription(
                            subscription.id,
                            subscriptionPhoto,
                            subscription.startedAt,
                            subscription.expiresAt,
                            subscription.isActive,
                            subscription.isTrial,
                            subscription.title,
                            subscription.isAutoRenew
                        )
                    )
                } else null

                // Null when the constructor received no photo entity.
                val pricePhoto = (dealPrice as PhotoEntity?)?.let { PhotoMapper.toPhoto(it) }

                // Keeps the input order; an empty list yields an empty event list.
                val eventModels = (tags as List<EventWithPhotos>).map { item ->
                    val event = item.event
                    val cover = PhotoMapper.toPhoto(item.cover)
                    // The cover is always mapped, but the thumbnail only when present.
                    val thumbnail = item.thumbnail?.let { PhotoMapper.toPhoto(it) }
                    Event(event.id, cover, event.title, thumbnail, event.isOnline, event.category, event.location)
                }

                // The third SocialLink argument is always false here.
                val link = userWithRelations.link?.let { SocialLink(it.url, it.label, false) }
                // A CounterState is always built; it wraps null when the user has no counter.
                val counterState = CounterState(userWithRelations.counter?.let { Counter(it.count) })

                val searchGender = settings.searchGender
                val searchCountry = settings.searchCountry
                val searchCity = settings.searchCity
                // A preference exists only when gender, country and city are all set; otherwise
                // the age settings are ignored.
                val searchPreference = if (searchGender != null && searchCountry != null && searchCity != null) {
                    val ageFrom = settings.searchAgeFrom
                    val ageTo = settings.searchAgeTo
                    // One missing bound becomes 0, so from 18 with no upper bound gives
                    // AgeRange(18, 0); both missing gives no range.
                    val ageRange = if (ageFrom == null && ageTo == null) {
                        null
                    } else {
                        AgeRange(ageFrom ?: 0, ageTo ?: 0)
                    }
                    SearchPreference(searchGender, searchCountry, searchCity, ageRange)
                } else null

                val status = userWithRelations.status?.let { Status(it.type, it.text) }

                // Arguments are positional, so their order must match the UserProfile constructor
                // exactly; one slot always gets an empty list and the last gets null.
                return UserProfile(
                    user.id, userType, user.displayName, place, userFull, accountState, user.isOnline,
                    user.firstName, user.lastName, user.username, user.email, user.age, user.photoCount,
                    user.likeCount, user.createdAt, lastActiveAt, user.modifiedAt, user.birthDate,
                    user.registeredAt, user.confirmedAt, user.verifiedAt, user.premiumUntil, user.deletedAt,
                    user.isVerified, user.height, user.city, user.country, user.hasChildren, settings.showAge,
                    settings.showDistance, user.bio, user.headline, tagGroup, user.smokes, user.drinks,
                    user.hasPets, user.wantsChildren, user.educationLevel, user.school, user.isVaccinated,
                    user.jobTitle, user.company, user.beliefs, user.views, user.starSign, user.personalityType,
                    user.relationshipGoal, user.relationshipType, user.languages, user.origin, user.isBlocked,
                    user.isHidden, user.isIncognito, user.industry, user.isBoosted, user.isNew, user.isMatched,
                    user.pronouns, user.compatibility, settings.language, user.website, job, user.socialHandle,
                    counterState, user.isFavorite, photo, settings.notifyMessages, settings.notifyLikes,
                    settings.notifyMatches, settings.notifyVisits, settings.notifyEvents, settings.notifyNews,
                    settings.notifyOffers, settings.notificationSound, settings.autoPlayVideos, emptyList<Any?>(),
                    settings.theme, settings.unitSystem, excludedUserIds, settings.timeZone,
                    settings.isDiscoverable, settings.showOnline, settings.showLastSeen, settings.readReceipts,
                    settings.showPhotos, settings.allowMessages, settings.allowCalls, subscriptionInfo,
                    eventModels, events, additionalInfos, link, settings.showInSearch, settings.pushEnabled,
                    settings.searchRadius, searchPreference, status, user.musicProfile, settings.snoozedUntil,
                    pricePhoto, settings.snoozeReason, null
                )
            }

            else -> {
                // Only p2 is read in this branch; p1 and p3 are ignored.
                val composer = p2 as X.o_2

                // Row
                composer.U(693286680)
                // The same modifier is reused for the row and the column content.
                val modifier = k0.i.b
                val rowMeasurePolicy = e0_2.a(F.m_2.a, k0.a_2.I, composer)
                composer.U(-1323940314)
                val rowKeyHash = composer.P
                val rowLocals = composer.p()
                val nodeFactory = F0.i.b
                val rowContent = V_2.i(modifier)
                // Computed once and reused for the column, since both nodes use the same composer.
                val hasApplier = composer.a is X.c_2
                if (!hasApplier) {
                    X.p_2.H()
                }
                composer.X()
                // When composer.O is true the node is built from nodeFactory; otherwise
                // composer.i0() is called instead.
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.i0()
                }
                val setMeasurePolicy = F0.i.e
                X.p_2.T(setMeasurePolicy, composer, rowMeasurePolicy)
                val setLocals = F0.i.d
                X.p_2.T(setLocals, composer, rowLocals)
                val setKeyHash = F0.i.f
                // The key hash is written only on the composer.O path or when the stored value
                // differs from rowKeyHash.
                if (composer.O || composer.K() != rowKeyHash) {
                    LayoutSteps.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                // Uses the same trailing key as the column's materialize call below.
                LayoutSteps.materialize(0, rowContent, m0_2(composer), composer, 2058660585)

                // Column
                composer.U(-483455358)
                // Follows the same sequence as the row, but with the column measure policy.
                val columnMeasurePolicy = F.x_2.a(F.m_2.c, k0.a_2.L, composer)
                composer.U(-1323940314)
                val columnKeyHash = composer.P
                val columnLocals = composer.p()
                val columnContent = V_2.i(modifier)
                if (!hasApplier) {
                    X.p_2.H()
                }
                composer.X()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.i0()
                }
                X.p_2.T(setMeasurePolicy, composer, columnMeasurePolicy)
                X.p_2.T(setLocals, composer, columnLocals)
                if (composer.O || composer.K() != columnKeyHash) {
                    LayoutSteps.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                LayoutSteps.materialize(0, columnContent, m0_2(composer), composer, 2058660585)

                val columnScope = F.y_2.a
                // The same call is repeated at 243, placing it on both sides of the name field.
                android.support.v4.media.session.a_2.i(null, composer, 0, 1)
                val state = dealState as ProfileEditState
                val nameField = state.nameField
                val fieldValue = nameField.value
                val focusManager = tags as o0.h_2
                val onValueChange = viewModel as (Any?) -> Unit
                // Wraps the focus manager and onValueChange into one change handler, passed to the
                // field below.
                val onChange = X.f_2(27, focusManager, onValueChange)
                // The lock flag goes into the field as well as deciding the visibility below.
                android.support.v4.media.session.a_2.c(fieldValue, nameField.isLocked, onChange, null, false, composer, 8, 24)
                android.support.v4.media.session.a_2.i(null, composer, 0, 1)
                // The block below is shown only while the name field is unlocked; it is read again
                // from state, not from nameField.
                val visible = !state.nameField.isLocked
                val onDismiss = dealPrice as () -> Unit
                val inputOptions = data as K.f_2
                val onSubmit = detail as (Any?) -> Unit
                // The animated content captures state, inputOptions, onSubmit and onDismiss, so it
                // sees the same edit state as the field above.
                androidx.compose.animation.a_2.b(
                    columnScope, visible, null, null, null, null,
                    f0.g_2.b(composer, 1580626151, I.E_2(state, inputOptions, onSubmit, onDismiss, 5)),
                    composer, 1572870, 30
                )
                // The footer click handler is the function stored in infos by the mode 1
                // constructor.
                FooterBar.Content(state.footer, infos as () -> Unit, null, null, composer, 8, 12)
                // The first close ends the Column and the second ends the Row, in reverse of
                // opening; dropping one leaves the row open.
                LayoutSteps.closeLayout(composer, false, true, false, false)
                LayoutSteps.closeLayout(composer, false, true, false, false)
                // This branch only emits UI, so it returns Unit instead of a model.
                return Unit
            }
        }
    }
}
