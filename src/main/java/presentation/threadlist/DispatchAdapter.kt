/*
 * Routes many bound function references through one (Any?) -> Any? object, where caseId, fixed at
 * construction, picks the branch that runs. Each branch casts the stored receiver to the view
 * model or controller it expects and casts p1 to that branch's argument type. Most branches launch
 * a coroutine on the receiver's background dispatcher and return Unit at once, before that work
 * finishes. Case 0 returns a toggle or null, case 22 returns whether a key event was consumed, and
 * the remaining branches return whatever the delegated call returns.
 */
package presentation.threadlist

import android.content.Intent
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import app.gallery.isHottestSort
import app.gallery.timeFrame
import appsettings.AppSettingsOption
import appsettings.AppSettingsSelectEvent
import appsettings.AppSettingsViewModel
import browser.UrlLauncher
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.app.activity.AboutPreferenceActivity
import com.pelnono.apps.android.app.activity.DiscussionThreadsActivity
import com.pelnono.apps.android.app.activity.FeedbackThreadsActivity
import com.pelnono.apps.android.app.activity.PreferenceActivity
import com.pelnono.apps.android.app.activity.WhatsNewActivity
import com.pelnono.presentation.group.list.GroupListActivity
import com.pelnono.presentation.threaddetail.CommentDisplayModel.DataHolder
import com.pelnono.presentation.threaddetail.CommentsViewModel
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import com.tippingcanoe.hukd.R
import csat.CsatSurveyAction
import csat.CsatSurveyRequest
import csat.CsatSurveyViewModel
import csat.SubmitButtonDisabled
import csat.SubmitButtonEnabled
import csat.SubmitButtonLoading
import datepicker.DatePickerAction
import detail.LoadCommentsEvent
import detail.Reaction
import drawer.DrawerController
import drawer.DrawerEntry
import drawer.DrawerItemType
import feedback.FeedbackInput
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import onboarding.InAppMessage
import onboarding.OnboardingViewModel
import onboarding.OptInEvent
import org.json.JSONObject
import reminder.ReminderViewModel
import reporting.ErrorReporter
import timeframe.TimeFrameKey
import tracking.OcularEvent
import ui.UiEvent
import viewer.ViewerViewModel
import vieweractions.ViewerAction
import visibility.VisibilityToggle
import whatsnew.WhatsNewConfig
import java.net.URISyntaxException

/**
 * The first six constructor arguments go straight to FunctionReferenceImpl, which keeps the
 * receiver read by invoke; caseId must match both that receiver's type and the argument type the
 * caller passes.
 */
class DispatchAdapter(
	arity: Int,
	receiver: Any?,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int,
	val caseId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
	/**
	 * A receiver or p1 of the wrong type throws ClassCastException at the cast. Any caseId not
	 * listed, 29 and above or negative, falls to the else branch.
	 */
	override fun invoke(p1: Any?): Any? {
		return when (caseId) {
			0 -> {
				val hidden = p1 as Boolean
				val viewModel = receiver as ThreadListViewModel
				// A toggle is built only for the hottest sort. With that sort and a time frame id
				// of 7, the result is VisibilityToggle(TimeFrameKey(7), hidden); any other sort
				// gives null.
				if (viewModel.criteria.isHottestSort) {
					val timeFrame = TimeFrameKey(viewModel.criteria.timeFrame.id)
					VisibilityToggle(timeFrame, hidden)
				} else {
					null
				}
			}
			1 -> {
				val threadId = p1 as String
				val viewModel = receiver as ThreadListViewModel
				viewModel.viewModelScope.launch(viewModel.dispatchers.background) {
					viewModel.addThreadToBookmarks(threadId)
				}
				Unit
			}
			2 -> {
				val feedback = p1 as UiEvent
				val viewModel = receiver as CsatSurveyViewModel

				// putOpt skips a null value, so the action key appears only for SUBMIT. SUBMIT
				// gives {"screen_name":"csat_survey","action":"csat_survey"}, while any other
				// UiEvent leaves only screen_name.
				val o = JSONObject().put("screen_name", "csat_survey")

				o.putOpt("action", when (feedback as? CsatSurveyAction) {
					CsatSurveyAction.SUBMIT -> "csat_survey"
					null -> null
				})

				val request = CsatSurveyRequest(OcularEvent(OcularContext(o.toString())))
				viewModel.viewModelScope.launch(viewModel.dispatchers.background) {
					viewModel.sendCsatSurveyUseCase(request)
				}
				Unit
			}
			3 -> {
				val rating = p1 as Int
				val viewModel = receiver as CsatSurveyViewModel

				viewModel.rating = rating
				// The rating is written to savedStateHandle as well as to the field, so it can be
				// restored under the "state:rating" key.
				viewModel.savedStateHandle["state:rating"] = rating

				viewModel.uiState.value = viewModel.uiState.value.copy(
					rating = viewModel.rating,
					submitButtonState = when {
						// A submission already loading keeps its current button state. Otherwise a
						// rating of 0 disables the button, and any other rating enables it with
						// postCsatSurveyData as its callback. For example, rating 4 with a
						// Disabled button gives Enabled.
						rating == 0 && viewModel.stateHolderAlias.value.submitButtonState != SubmitButtonLoading -> SubmitButtonDisabled
						rating != 0 && viewModel.stateHolderAlias.value.submitButtonState != SubmitButtonLoading -> {
							SubmitButtonEnabled(viewModel::postCsatSurveyData)
						}
						else -> viewModel.uiState.value.submitButtonState
					}
				)
				Unit
			}
			4 -> {
				val userMessage = p1 as String
				val viewModel = receiver as CsatSurveyViewModel

				viewModel.userMessage = userMessage
				// The message is stored the same way as the rating. Only feedbackMessage is copied
				// into the UI state, so the submit button state stays as it was.
				viewModel.savedStateHandle["state:user_message"] = userMessage

				viewModel.uiState.value = viewModel.uiState.value.copy(feedbackMessage = viewModel.userMessage)
				Unit
			}
			5 -> {
				val action = p1 as UiEvent
				val viewModel = receiver as AppSettingsViewModel

				val isSelectEvent = action is AppSettingsSelectEvent
				// selectManifestAlias runs for every event passed in, whether or not it is an
				// AppSettingsSelectEvent.
				viewModel.viewModelScope.launch(viewModel.dispatchers.background) {
					viewModel.selectManifestAlias()
				}
				Unit
			}
			6 -> {
				val action = p1 as AppSettingsOption
				val viewModel = receiver as AppSettingsViewModel

				// The chosen option is applied off the caller's thread, and the call returns
				// before the icon update finishes.
				viewModel.viewModelScope.launch(viewModel.dispatchers.background) {
					viewModel.updateCustomAppIcon(action)
				}
				Unit
			}
			7 -> {
				val action = p1 as AppSettingsOption
				val viewModel = receiver as AppSettingsViewModel

				// Each call starts its own coroutine, so rapid toggles may run concurrently.
				viewModel.viewModelScope.launch(viewModel.dispatchers.background) {
					viewModel.submitFeedbackToggle(action)
				}
				Unit
			}
			8 -> {
				val action = p1 as AppSettingsOption
				val viewModel = receiver as AppSettingsViewModel

				viewModel.viewModelScope.launch(viewModel.dispatchers.background) {
					viewModel.closeFeedback()
				}
				Unit
			}
			9 -> {
				val action = p1 as DatePickerAction
				val viewModel = receiver as ReminderViewModel

				viewModel.viewModelScope.launch(viewModel.dispatchers.background) {
					// Showing the picker goes through a background coroutine, so the caller does
					// not wait for it.
					viewModel.showDatePicker(action)
				}
				Unit
			}
			10 -> {
				val action = p1 as UiEvent
				val viewModel = receiver as ReminderViewModel

				viewModel.viewModelScope.launch(viewModel.dispatchers.background) {
					viewModel.logReminder(action)
				}
				Unit
			}
			11 -> {
				val feedback = p1 as FeedbackInput
				val viewModel = receiver as AppSettingsViewModel

				// Submission runs in viewModelScope and is cancelled if the view model is cleared
				// first.
				viewModel.viewModelScope.launch(viewModel.dispatchers.background) {
					viewModel.submitFeedback(feedback)
				}
				Unit
			}
			12 -> {
				val event = p1 as UiEvent
				val viewModel = receiver as OnboardingViewModel

				val isOptedIn = event is OptInEvent
				// trackScreenView runs for every event, whether or not it is an OptInEvent.
				viewModel.viewModelScope.launch(viewModel.dispatchers.background) {
					viewModel.trackScreenView()
				}
				Unit
			}
			13 -> {
				val previouslyOptedIn = p1 as Boolean
				val viewModel = receiver as OnboardingViewModel

				viewModel.viewModelScope.launch(viewModel.dispatchers.background) {
					viewModel.requestOnboardingConsent(previouslyOptedIn)
				}
				Unit
			}
			14 -> {
				val inAppMessageId = p1 as InAppMessage
				val viewModel = receiver as OnboardingViewModel

				val dispatchers = viewModel.dispatchers
				val dispatcher = dispatchers.background
				// The two launches use different scopes. clearInAppMessage ends with the view
				// model's scope, while loadPickCount runs in appScope and can outlive it. The two
				// share a dispatcher, and their order of completion is not fixed.
				viewModel.viewModelScope.launch(dispatcher) {
					viewModel.clearInAppMessage(inAppMessageId)
				}
				dispatchers.background
				viewModel.appScope.launch(dispatcher) {
					viewModel.loadPickCount()
				}
				Unit
			}
			15 -> {
				val p1 = p1 as UiEvent
				val viewModel = receiver as ThreadDetailViewModel

				viewModel.viewModelScope.launch(viewModel.dispatchers.background) {
					viewModel.previewCollector(p1)
				}
				Unit
			}
			16 -> {
				val p1 = p1 as UiEvent
				val viewModel = receiver as CommentsViewModel
				// This case runs synchronously on the caller's thread. An event that is not a
				// LoadCommentsEvent reaches fetchComments as null through the safe cast.
				viewModel.fetchComments(p1 as? LoadCommentsEvent)
			}
			17 -> {
				val feedback = p1 as FeedbackInput
				val viewModel = receiver as OnboardingViewModel

				viewModel.viewModelScope.launch(viewModel.dispatchers.background) {
					viewModel.waitForFilter(feedback)
				}
				Unit
			}
			// Four case ids share one handler and differ only in which reference created them.
			18, 19, 20, 21 -> {
				val p1 = p1 as ViewerAction
				val viewModel = receiver as ViewerViewModel
				viewModel.handleDataHolder(p1)
			}
			22 -> {
				// Handles a key event and returns true only when the event was consumed.
				val keyEvent = (p1 as y0.b_2).a
				val keyInput = receiver as N.o0_2
				var handled = false

				val commitCommand: T0.a_2? =
					if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
						// A dead key is remembered and combined with the next typed character
						val deadKeyCombiner = keyInput.i
						val unicodeChar = keyEvent.unicodeChar
						// A character with the combining-accent bit commits nothing and stores the
						// masked accent instead. On the next key, getDeadChar merges the stored
						// accent with that character, and a result of 0 means they do not combine,
						// so the plain character is used. The stored accent is cleared either way.
						val codePoint: Int? = if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
							deadKeyCombiner.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
							null
						} else {
							val deadChar = deadKeyCombiner.a
							if (deadChar != null) {
								deadKeyCombiner.a = null
								val combined = KeyCharacterMap.getDeadChar(deadChar, unicodeChar)
								if (combined == 0) unicodeChar else combined
							} else {
								unicodeChar
							}
						}
						if (codePoint != null) {
							// appendCodePoint writes a surrogate pair for code points above the
							// Basic Multilingual Plane, so such characters survive the conversion.
							val s = StringBuilder().appendCodePoint(codePoint).toString()
							T0.a_2(s, 1)
						} else {
							null
						}
					} else {
						null
					}

				val selectionState = keyInput.f
				val editable = keyInput.d
				if (commitCommand != null) {
					// A commit on a non-editable field leaves handled false, even though any
					// stored accent has already been used up.
					if (editable) {
						keyInput.a(yg.d_2.A(commitCommand))
						selectionState.a = null
						handled = true
					}
				} else if (nc.n_2.g(y0.c_2.w(keyEvent), 2)) {
					// A result of 0 means the key maps to no command. Commands for which J6.a_2.d
					// returns true are applied only when the field is editable.
					val command = keyInput.j.l(keyEvent)
					if (command != 0 && (!J6.a_2.d(command) || editable)) {
						// consumed starts true and is passed into the command action, which may
						// change it. Its final value becomes the return value.
						val consumed = kotlin.jvm.internal.Ref.BooleanRef()
						consumed.element = true
						val commandAction = B.J0_2(command, keyInput, consumed)
						val layoutResult = keyInput.a.d()
						val value = keyInput.c
						val offsetMapping = keyInput.g
						val preparedSelection = P.d0_2(value, offsetMapping, layoutResult, selectionState)
						commandAction.invoke(preparedSelection)
						val text = preparedSelection.g
						// A new value is sent only when the selection or the text actually
						// changed.
						if (!N0.x_2.a(preparedSelection.f, value.b) || text != value.a) {
							keyInput.k.invoke(T0.t_2.a(value, text, preparedSelection.f, 4))
						}

						keyInput.h?.f = true
						handled = consumed.element
					}
				}
				handled
			}
			23 -> {
				val click = p1 as DrawerItemType
				val viewModel = receiver as DrawerController

				val context = viewModel.activity

				when (click) {
					DrawerItemType.WHATS_NEW -> {
						// Clicking WHATS_NEW removes its highlight from the list and stores
						// LATEST_VERSION as the seen count before the screen opens.
						val currentList = viewModel.items

						val updatedList = currentList.map { item ->
							if (item is DrawerEntry && item.type == DrawerItemType.WHATS_NEW) item.copy(highlighted = false)
							else item
						}

						viewModel.adapter.setItems(updatedList)

						context.J()?.Z(R.drawable.ic_drawer_24dp)
						val editor = viewModel.preferences.sharedPreferences.edit()
						editor.putInt("whats_new_tutorial_seen_count", WhatsNewConfig.LATEST_VERSION)
						editor.apply()

						context.startActivity(Intent(context, WhatsNewActivity::class.java))
					}
					DrawerItemType.ALL_POSTS -> {
						val intent = Intent(context, GroupListActivity::class.java).apply {
							putExtra("com.pelnono.presentation.extra:section_value", "deals")
						}
						context.startActivity(intent)
					}
					DrawerItemType.GROUPS -> {
						val currentMyGroups = viewModel.groupsViewModel.selectedGroup.value

						// If no group is selected, or its id or title is null, the screen opens
						// with group id -1 and a generic title.
						if (currentMyGroups?.groupId != null && currentMyGroups.title != null) {
							val groupId: Long = currentMyGroups.groupId!!
							val title: String = currentMyGroups.title!!
							val intent = Intent(context, DiscussionThreadsActivity::class.java)
							intent.putExtra("com.tippingcanoe.hukd.extra:group_id", groupId)
							intent.putExtra("com.tippingcanoe.hukd.extra:title", title)
							context.startActivity(intent)
						} else {
							val title = context.getString(R.string.group_discussions_groups)
							val intent = Intent(context, DiscussionThreadsActivity::class.java)
							intent.putExtra("com.tippingcanoe.hukd.extra:group_id", -1L)
							intent.putExtra("com.tippingcanoe.hukd.extra:title", title)
							context.startActivity(intent)
						}
					}
					DrawerItemType.SETTINGS -> {
						context.startActivity(PreferenceActivity.createIntent(context))
					}
					DrawerItemType.PRIVACY_POLICY -> {
						UrlLauncher.open(context, context.getString(
							R.string.preferences_privacy_policy_url))
					}
					DrawerItemType.FEEDBACK -> {
						context.startActivity(Intent(context, FeedbackThreadsActivity::class.java))
					}
					DrawerItemType.ABOUT -> {
						context.startActivity(Intent(context, AboutPreferenceActivity::class.java))
					}
					DrawerItemType.FAQ -> {
						UrlLauncher.open(context, context.getString(R.string.faq_url))
					}
					DrawerItemType.SHARE_APP -> {
						val title = context.getString(
							R.string.app_rating_rate_app_chooser_caption)

						// parseUri throws URISyntaxException on a malformed store URL. The error
						// is reported, no chooser opens, and the drawer still closes.
						try {
							val storeUrl = context.resources.getString(
								R.string.preferences_about_play_store_url)
							context.startActivity(Intent.createChooser(
								Intent.parseUri(storeUrl, Intent.URI_ALLOW_UNSAFE),
								title))
						} catch (e: URISyntaxException) {
							ErrorReporter.report(e)
						}
					}
					else -> {}
				}

				// The drawer closes after every item type, including types with no action.
				viewModel.closeDrawer()
			}
			24,
			25,
			26,
			27 -> {
				// Four case ids pass the reaction straight to onReactionSelected, and the branch
				// returns that call's result.
				val reaction = p1 as Reaction
				val viewModel = receiver as ThreadDetailViewModel

				viewModel.onReactionSelected(reaction)
			}
			28 -> {
				val item = p1 as DataHolder
				val viewModel = receiver as ThreadDetailViewModel

				// Case 28 opens the comment dialog for the item. The else branch below uses the
				// same DataHolder to open the context menu instead.
				viewModel.showCommentDialog(item)
			}
			else -> {
				val p1 = p1 as DataHolder
				val viewModel = receiver as ThreadDetailViewModel

				viewModel.showCommentContextMenu(p1)
			}
		}
	}
}
