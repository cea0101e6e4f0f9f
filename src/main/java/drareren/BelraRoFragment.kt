/*
 * Hosts a Compose thread-submission form whose arguments supply the thread type, the form id and
 * an optional thread id, which seed two activity-scoped view models created in onViewCreated. The
 * menu's post item, the back-press callback and the category-picker result all feed
 * NorlaRaViewModel. Its event flow is collected while STARTED and handled by ThreadEventHandler.
 * On save, the fragment records whether the form is in an error state and copies the editor's rich
 * content into DrareRenUserDataViewModel; a restored error state finishes the activity. Injection
 * in onAttach must come before onCreate, which uses the injected image loader factory.
 */
package drareren

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import com.tippingcanoe.hukd.R

import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import viewmodel.AssistedViewModelFactory
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import app.compose.widgets.AppTheme
import app.exploration3.ComposeFragment
import command.GlobalCommandHandlerFactory
import app.image.ImageLoaderFactory
import app.home.AppInstanceInfoCache
import app.image.ImageLoader
import app.ids.LongId
import app.submission.state.ErrorFormState
import app.ui.editor.ContentEditorFragment
import cards.DispatcherViewModelFactory
import com.pelnono.presentation.submissionform.SubmissionFormNavigationSource
import com.pelnono.presentation.thread.ThreadType
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import app.presentation.loading.ComposeFragmentUtils
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import com.pelnono.presentation.submissionform.model.CategoryValue
import extensions.getLongOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import submission.form.SetCategoryAction
import submission.form.NorlaRaViewModel
import submission.form.DrareRenUserDataViewModel
import viewmodel.AssistedViewModelFactoryHolder

/**
 * Implements HasAndroidInjector so that child fragments injected through AndroidSupportInjection
 * can get their injector from this fragment.
 */
class BelraRoFragment : ComposeFragment(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    @Inject
    lateinit var drareRenUserDataViewModelFactory: DispatcherViewModelFactory

    @Inject
    lateinit var norlaRaViewModelFactory: AssistedViewModelFactory

    @Inject
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    @Inject
    lateinit var imageRequestProviderFactory: ImageLoaderFactory

    /**
     * Created in onCreate from the injected factory; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageRequestProvider: ImageLoader

    /**
     * Both view models are assigned in onViewCreated, and onSaveInstanceState and
     * ThreadEventHandler read them, so those must not run before a view has been created.
     */
    lateinit var norlaRaViewModel: NorlaRaViewModel
    lateinit var drareRenUserDataViewModel: DrareRenUserDataViewModel

    /**
     * Set from outside this file; while it is null, both submit and save pass null rich content.
     */
    var richContentHolder: ContentEditorFragment? = null

    /**
     * threadType and formId are required: onCreate throws IllegalStateException when either
     * argument is absent.
     */
    lateinit var threadType: ThreadType
    lateinit var formId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BundleCompat reads the typed parcelable the same way on every API level.
        threadType = arguments?.let { BundleCompat.getParcelable(it, "arg:thread_type", ThreadType::class.java) }
            ?: throw IllegalStateException("threadType missing")
        formId = arguments?.getString("arg:form_id") ?: throw IllegalStateException("formId missing")
        arguments?.let {
            BundleCompat.getParcelable(it, "arg_navigation_source", SubmissionFormNavigationSource::class.java)
        }
        imageRequestProvider = imageRequestProviderFactory.create()
    }


    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means every injected field is set before onCreate runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // formfix2-26: PreferenceHolder(this, 1) (an R8 merge of the app's lambdas) is the form's menu, written in
        // place: its one item submits the form with the editor's description (BelraRoScreen: the submit is this menu).
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.fragment_post_thread, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false for other items leaves them to other menu providers.
                if (menuItem.itemId != R.id.menu_post) return false
                // Submits whatever the editor holds right now; with no editor holder the
                // submission gets null content.
                norlaRaViewModel.submit(richContentHolder?.editorDelegate?.buildRichContent())
                return true
            }
        }, viewLifecycleOwner)

        // A form saved while in an error state is not restored: the activity is closed instead.
        if (savedInstanceState != null && savedInstanceState.get("state:edit_error") == true) {
            activity?.finish()
        }
        // Tied to the view lifecycle, so the callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { DrareRenLambda(2, this@BelraRoFragment).invoke(this) }

        // Accepts any Number under the key, Int or Long, and wraps it; an absent or non-numeric
        // value gives null.
        val threadId = (arguments?.get("arg:thread_id") as? Number)?.let { LongId(it.toLong()) }

        val viewModelArguments = bundleOf("state:thread_type" to threadType, "state:form_id" to formId)
        // Scoped to the activity, so the instance outlives this fragment's view and the factory
        // runs only when the activity's store has none yet.
        drareRenUserDataViewModel = ViewModelProvider(
            requireActivity(),
            AssistedViewModelFactoryHolder(drareRenUserDataViewModelFactory, requireActivity(), viewModelArguments),
        ).get(DrareRenUserDataViewModel::class.java)

        // The thread id is added only after the first view model has been obtained, so a factory
        // run during that first get sees no thread id.
        viewModelArguments.putParcelable("state:thread_type", threadType)
        threadId?.let { viewModelArguments.putLong("state:thread_id", it.value) }

        norlaRaViewModel = ViewModelProvider(
            requireActivity(),
            AssistedViewModelFactoryHolder(norlaRaViewModelFactory, requireActivity(), viewModelArguments),
        ).get(NorlaRaViewModel::class.java)

        // this.view is non-null here because onViewCreated has already received it.
        val commandHandler = globalCommandHandlerFactory.create(this, viewLifecycleOwner, this.view, appInstanceInfoCache)

        // Events are collected only while the fragment is at least STARTED; collection pauses
        // below that.
        ComposeFragmentUtils.collectFlowWithState(
            this,
            Lifecycle.State.STARTED,
            norlaRaViewModel.events,
            ThreadEventHandler(this, commandHandler),
        )

        // Registered before the fragment reaches STARTED, as the Activity Result API requires;
        // ThreadEventHandler launches it on OpenCategorySelection.
        startCategorySelectionForResult = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { activityResult ->
            // The category is applied only when the group's id and name
            // both came back.
            if (activityResult.resultCode == Activity.RESULT_OK) {
                val extras = activityResult.data?.extras
                val groupId = extras?.getLongOrNull("com.tippingcanoe.hukd.extra:selected_main_group_id")
                val groupName = extras?.getString("com.tippingcanoe.hukd.extra:selected_main_group_name")
                if (groupId != null && groupName != null) {
                    val value = CategoryValue(groupId, groupName)
                    val discussionViewModel = norlaRaViewModel
                    // The action runs on a background dispatcher in the view model's scope, so it
                    // may finish after setCategory below; the two updates are not ordered.
                    discussionViewModel.viewModelScope.launch(Dispatchers.Default) {
                        SetCategoryAction(discussionViewModel, value).run()
                    }
                    drareRenUserDataViewModel.setCategory(value)
                }
            }
        }
    }

    @Composable
    override fun Content(modifier: Modifier) {
        AppTheme {
            BelraRoScreen(fragment = this@BelraRoFragment)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This flag is what onViewCreated checks on restore to decide whether to finish the
        // activity.
        outState.putBoolean("state:edit_error", norlaRaViewModel.state.value is ErrorFormState)
        // Copies the editor content into the activity-scoped view model so it outlives this view.
        drareRenUserDataViewModel.updateRichContent(richContentHolder?.editorDelegate?.buildRichContent())
    }

    /**
     * Assigned in onViewCreated; launching it before then throws.
     */
    lateinit var startCategorySelectionForResult: ActivityResultLauncher<Intent>


}
