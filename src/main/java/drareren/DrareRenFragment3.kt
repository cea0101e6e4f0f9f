/*
 * Hosts the details step of a multi-step submission form as a Compose screen, wiring three
 * activity-scoped view models that other steps of the same activity can share. onCreate reads the
 * required thread type and an optional category from the arguments and builds the pager and
 * user-data view models. It then derives a prefilled state bundle from the user data's stored
 * dates and category and seeds the details view model with it. onCreateView registers the date and
 * time picker listeners and sets up the themed Compose content. onViewCreated starts a collector
 * bound to the view's lifecycle, and onStart and onResume start state observation and report the
 * screen view.
 */
package drareren

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import extensions.getLongOrNull
import command.GlobalCommandHandlerFactory
import app.compose.widgets.ComposeSupport
import app.display.Absolute
import app.display.AbsoluteFormatOptions
import app.display.DateDisplayModel
import app.home.AppInstanceInfoCache
import app.home.DateFormatter
import viewmodel.AssistedViewModelFactory
import app.compose.widgets.AppTheme
import app.home.DateFormatterFactory
import app.time.TimeOfDay
import androidx.core.os.BundleCompat
import viewmodel.AssistedViewModelFactoryHolder
import cards.DispatcherViewModelFactory
import display.model.DrareRenStep
import com.pelnono.presentation.submissionform.model.CategoryValue
import com.pelnono.presentation.submissionform.model.CategoryValueChangedTracker
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import submission.form.SubmissionFormViewModel
import submission.form.DrareRenUserDataViewModel
import submission.form.ThreadEditViewModel
import submission.form.restoreSavedState
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import java.util.Calendar

class DrareRenFragment3 : Fragment(), HasAndroidInjector {

    companion object {

        private const val ARG_THREAD_TYPE = "arg:thread_type"
        private const val ARG_CATEGORY_VALUE = "arg:category_value"
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

    @Inject
    lateinit var drareRenUserDataViewModelFactory: DispatcherViewModelFactory

    /**
     * This and the other non-injected lateinit fields are assigned in onCreate, so any use before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var drareRenUserDataViewModel: DrareRenUserDataViewModel

    @Inject
    lateinit var drareRenPagerViewModelFactory: AssistedViewModelFactory

    lateinit var drareRenPagerViewModel: SubmissionFormViewModel

    @Inject
    lateinit var drareRenDetailsViewModelFactory: AssistedViewModelFactory
    lateinit var drareRenDetailsViewModel: ThreadEditViewModel

    @Inject
    lateinit var dateFormatterFactory: DateFormatterFactory

    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected factories and caches are in place
        // before any lifecycle code that reads them, including onCreate.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing thread type fails fast with an IllegalStateException carrying the given
        // message, while a missing category simply leaves mainCategoryValue null.
        val threadType = checkNotNull(arguments?.let { BundleCompat.getParcelable(it, ARG_THREAD_TYPE, ThreadType::class.java) }) {
            "no thread type found in arguments"
        }

        val mainCategoryValue = arguments?.let { BundleCompat.getParcelable(it, ARG_CATEGORY_VALUE, CategoryValue::class.java) }

        dateFormatter = dateFormatterFactory.create(resources)

        // Using the activity as owner ties the view model to the activity's store rather than to
        // this fragment, so it survives this fragment being recreated within that activity.
        drareRenPagerViewModel = ViewModelProvider(
                owner = requireActivity(),
                factory = AssistedViewModelFactoryHolder(
                        factory = drareRenPagerViewModelFactory,
                        owner = requireActivity(),
                        defaultArgs = null,
                ),
        ).get<SubmissionFormViewModel>()

        // The thread type from the arguments is offered as default arguments for the user-data
        // view model.
        drareRenUserDataViewModel = ViewModelProvider(
            owner = requireActivity(),
            factory = AssistedViewModelFactoryHolder(
                factory = drareRenUserDataViewModelFactory,
                owner = requireActivity(),
                defaultArgs = bundleOf(
                        "state:thread_type" to threadType,
                )
            ),
        ).get<DrareRenUserDataViewModel>()
            .also {
                // The argument category is applied on every onCreate, so it overwrites whatever
                // category the shared user-data view model held before.
                if (mainCategoryValue != null) {
                    it.setCategory(mainCategoryValue)
                }
            }

        // When editing, the details state is rebuilt from the stored form data; a new post only
        // carries the thread type, the category and the dates picked so far.
        val savedState = run {
            // prefill with user data: an edited thread's, or a new post's dates picked so far
            val userData = drareRenUserDataViewModel.formData

            val absoluteFormat = Absolute(
                AbsoluteFormatOptions(true, true, false),
            )

            // A stored date of zero or less counts as no date, so it yields no time, no text and
            // null entries in the state bundle.
            val startingAbsolute = userData.startingDate?.let { startingDate ->
                startingDate
                    .takeIf { startingDate > 0L }
            }
            // Hour and minute are read through a Calendar in the device's default time zone, the
            // same zone the day lambda below uses.
            val startingTime = startingAbsolute?.let { absolute ->
                Calendar.getInstance()
                    .apply { timeInMillis = absolute }
                    .let { calendar ->
                        TimeOfDay(
                            hour = calendar[Calendar.HOUR_OF_DAY],
                            minute = calendar[Calendar.MINUTE],
                        )
                            .takeIf { absolute > 0L }
                    }
            }
            // The text is the formatted date followed by a space and a zero-padded 24-hour time;
            // for example, hour 9 and minute 5 append " 09:05".
            val startingDateText = startingAbsolute?.let { absolute ->
                dateFormatter.format(DateDisplayModel(absolute, absoluteFormat)) +
                    (startingTime?.let { " " + "%02d:%02d".format(it.hour, it.minute) } ?: "")
            }

            // Mirrors the starting date handling for the end date.
            val endingAbsolute = userData.endingDate?.let { endingDate ->
                endingDate
                    .takeIf { endingDate > 0L }
            }
            val endingTime = endingAbsolute?.let { absolute ->
                Calendar.getInstance()
                    .apply { timeInMillis = absolute }
                    .let { calendar ->
                        TimeOfDay(
                            hour = calendar[Calendar.HOUR_OF_DAY],
                            minute = calendar[Calendar.MINUTE],
                        )
                            .takeIf { absolute > 0L }
                    }
            }
            val endingDateText = endingAbsolute?.let { absolute ->
                dateFormatter.format(DateDisplayModel(absolute, absoluteFormat)) +
                    (endingTime?.let { " " + "%02d:%02d".format(it.hour, it.minute) } ?: "")
            }

            // The times are kept as seconds since midnight, as restoreDateTimeSelection reads them; the dates as the date
            // picker hands them: the day's midnight in UTC (the first at or after its midnight here).
            val day = { absolute: Long ->
                Calendar.getInstance().apply { timeInMillis = absolute; set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
                    .timeInMillis.let { (it + 86_399_999L) / 86_400_000L * 86_400_000L }
            }
            // Each time is the product of TimeOfDay.minutes() and 60. Every entry is null when its
            // date is absent, so both branches below carry the same six keys whether or not dates
            // were picked.
            val dates = arrayOf<Pair<String, Any?>>(
                "state:starting_time" to startingTime?.let { it.minutes() * 60L },
                "state:ending_time" to endingTime?.let { it.minutes() * 60L },
                "state:starting_date_in_milliseconds" to startingAbsolute?.let(day),
                "state:ending_date_in_milliseconds" to endingAbsolute?.let(day),
                "state:starting_date_time" to startingDateText,
                "state:ending_date_time" to endingDateText,
            )
            // An existing thread id selects the edit bundle. It marks the state as initialised and
            // as an edition, and takes the thread type from the stored form data instead of the
            // arguments. There, a category from the arguments wins and is flagged suggested;
            // otherwise the stored category is wrapped with the tracker's default flag. For a new
            // post, the argument thread type is used. The category, taken from the arguments first
            // and otherwise from storage, is flagged suggested only when it came from the
            // arguments.
            if (drareRenPagerViewModel.hasThreadId()) bundleOf(
                "state:has_init_once" to true,
                "state:thread_type" to userData.threadType,
                "state:main_category" to (mainCategoryValue?.let {
                    CategoryValueChangedTracker(mainCategoryValue, suggested = true)
                } ?: CategoryValueChangedTracker(userData.mainCategory)),
                *dates,
                "state:is_edition" to true,
            ) else bundleOf(
                "state:thread_type" to threadType,
                "state:main_category" to CategoryValueChangedTracker(
                        mainCategoryValue ?: userData.mainCategory,
                        suggested = mainCategoryValue != null,
                ),
                // The dates picked so far, as an edition hands them.
                *dates,
            )
        }
        // The same bundle is handed both to the factory as default arguments and to
        // restoreSavedState, which is launched on Dispatchers.Default in the view model's scope.
        // onCreate returns without waiting, so the restored state may arrive after the screen is
        // first composed. The restore also runs again on each onCreate against the same
        // activity-scoped view model.
        drareRenDetailsViewModel = ViewModelProvider(
                owner = requireActivity(),
                factory = AssistedViewModelFactoryHolder(
                        factory = drareRenDetailsViewModelFactory,
                        owner = requireActivity(),
                        defaultArgs = savedState,
                ),
        ).get<ThreadEditViewModel>()
            .apply {
                viewModelScope.launch(Dispatchers.Default) {
                    restoreSavedState(savedState)
                }
            }

        // registerForActivityResult must be called before the fragment reaches STARTED, which is
        // why it sits in onCreate. The chosen category goes to the details view model first and
        // then to the user-data view model, so both steps hold the same value.
        resultLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
        ) { activityResult ->
            // The category selection's result (FragmentResultCallbacks kind 11): -1 is
            // Activity.RESULT_OK, and the category is applied only when the group's id and name both
            // came back.
            if (activityResult.resultCode == Activity.RESULT_OK) {
                val extras = activityResult.data?.extras
                val groupId = extras?.getLongOrNull("com.tippingcanoe.hukd.extra:selected_main_group_id")
                val groupName = extras?.getString("com.tippingcanoe.hukd.extra:selected_main_group_name")
                if (groupId != null && groupName != null) {
                    val value = CategoryValue(groupId, groupName)
                    drareRenDetailsViewModel.setCategory(value)
                    drareRenUserDataViewModel.setCategory(value)
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // A listener is registered for each picker request key on every onCreateView, with this
        // fragment as owner, and each one is tagged with its own kind number.
        ComposeSupport.listenForResult(
                owner = this,
                requestKey = "request_key:GlobalDatePicker",
                callback = DrareRenPickerListener(this, 1),
        )
        ComposeSupport.listenForResult(
                owner = this,
                requestKey = "request_key:GlobalTimePicker",
                callback = DrareRenPickerListener(this, 2),
        )
        // The Compose view is built on a context themed with Theme_Pepper, the same theme
        // onGetLayoutInflater applies to inflated views.
        val context = ContextThemeWrapper(requireContext(), R.style.Theme_Pepper)
        val composeView = ComposeView(context).apply {
            setContent {
                Content(
                        modifier = Modifier,
                )
            }
        }
        return composeView
    }

    @Composable
    fun Content(
        modifier: Modifier = Modifier,
    ) {
        AppTheme {
            DetailsStepScreen(
                    modifier = modifier,
            )
        }
    }

    /**
     * Cloning the default inflater into a Theme_Pepper wrapper makes any view inflated for this
     * fragment use that theme, whatever the hosting activity's theme is.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val defaultLayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        val inflaterThemeWrapper =
            ContextThemeWrapper(requireContext(), R.style.Theme_Pepper)
        val layoutInflater =
            defaultLayoutInflater.cloneInContext(inflaterThemeWrapper)
        return layoutInflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        // The presenter is given the view's lifecycle owner rather than the fragment's, so it is
        // created anew with each view.
        val analyticsPresenter = globalCommandHandlerFactory.createFragmentPresenter(
                fragment = this,
                lifecycleOwner = viewLifecycleOwner,
                view = this.view,
                appInstanceInfoCache = appInstanceInfoCache,
        )
        val fragment = this@DrareRenFragment3
        // Runs on the view's lifecycle scope, so the work is cancelled when the view is destroyed
        // and a view created again starts its own.
        viewLifecycleOwner.lifecycleScope.launch {
            // DetailsCollector gets the fragment, its context and the presenter, and invoke
            // receives the launched coroutine's scope.
            DetailsCollector(
                    fragment = fragment,
                    context = context,
                    uiState = analyticsPresenter,
            ).invoke(this)
        }
    }

    override fun onStart() {
        // observeState is called before super.onStart, and again on every start, since onStart
        // runs each time the fragment becomes visible.
        drareRenDetailsViewModel.observeState()
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // The details step is reported on every resume, so returning to this screen from another
        // activity or step reports it again.
        drareRenPagerViewModel.trackScreenView(DrareRenStep.DETAILS_STEP)
    }
}
