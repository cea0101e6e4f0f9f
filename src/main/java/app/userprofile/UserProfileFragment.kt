/*
 * Shows a user profile in Compose and drives the activity's options menu from the profile view
 * model. Dagger fills the fields in onAttach, onCreate builds the image loader and date formatter,
 * and onViewCreated reads the required arguments, obtains the view model and loads the user on
 * first creation only. It then invalidates the menu on every state emission and routes view model
 * events to the global command handler, a share chooser, the conversation screen or the report
 * action. Menu items map to view model calls, and their visibility is read from the current state.
 */
package app.userprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.lifecycle.lifecycleScope
import app.home.DateFormatterFactory
import bridges.ActivityBridge
import command.GlobalCommandHandlerFactory
import app.exploration3.ComposeFragment
import dagger.android.support.AndroidSupportInjection
import extensions.getBooleanOrNull
import extensions.getLongOrNull
import app.home.AppInstanceInfoCache
import app.home.DateFormatter
import app.image.ImageLoader
import app.image.ImageLoaderFactory
import viewmodel.AssistedViewModelFactoryHolder
import app.compose.widgets.AppTheme
import com.pelnono.apps.android.app.activity.ConversationActivity
import app.viewmodels.UserProfileViewModelFactory
import com.tippingcanoe.hukd.R
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlinx.coroutines.launch

class UserProfileFragment : ComposeFragment(), HasAndroidInjector, MenuProvider {
  @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>
  @Inject lateinit var imageRequestProviderFactory: ImageLoaderFactory
  /**
   * Created in onCreate from the injected factory; as a lateinit property, reading it earlier
   * throws.
   */
  lateinit var imageRequestProvider: ImageLoader
  @Inject lateinit var dateFormatterFactory: DateFormatterFactory
  /**
   * Built in onCreate directly from the fragment's resources, not through dateFormatterFactory.
   */
  lateinit var dateFormatter: DateFormatter
  @Inject lateinit var userProfileViewModelFactory: UserProfileViewModelFactory
  @Inject lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory
  @Inject lateinit var appInstanceInfoCache: AppInstanceInfoCache

  @Inject lateinit var fragmentDateFormatterFactory: ActivityBridge
  /**
   * Assigned in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
   */
  lateinit var viewModel: UserProfileViewModel

  override fun onAttach(context: Context) {
    // Injects before super.onAttach, so the @Inject fields are set from the start of attach
    // onward.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    imageRequestProvider = imageRequestProviderFactory.create()
    // fails early when the factory has not been injected
    dateFormatterFactory
    dateFormatter = DateFormatter(resources)
  }

  @Composable override fun Content(modifier: Modifier) {
    AppTheme {
      UserProfileBody(viewModel = viewModel, modifier = modifier)
    }
  }

  override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    menuInflater.inflate(R.menu.activity_user_profile, menu)
  }

  override fun onMenuClosed(menu: Menu) {
  }

  /**
   * The casts assume viewState content is always an EmptyStateModelFactory; any other content type
   * throws here.
   */
  override fun onPrepareMenu(menu: Menu) {
    // The safe calls skip any id that findItem does not find in the menu.
    menu.findItem(R.id.menu_report)?.isVisible =
      (viewModel.state.value.content as EmptyStateModelFactory).isReportUserMenuItemVisible
    menu.findItem(R.id.menu_ignore)?.isVisible =
      (viewModel.state.value.content as EmptyStateModelFactory).isIgnoreUserMenuItemVisible
    menu.findItem(R.id.menu_unignore)?.isVisible =
      (viewModel.state.value.content as EmptyStateModelFactory).isUnignoreUserMenuItemVisible
  }

  override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
    // Handled ids return true; any other id returns false, leaving the item to other handlers.
    when (menuItem.itemId) {
      R.id.menu_report ->
        viewModel.onReportUserClicked()
      R.id.menu_ignore ->
        viewModel.showIgnoreUserDialog()
      R.id.menu_unignore ->
        viewModel.unignoreUser()
      R.id.menu_refresh -> {
        // Passes forceRefresh = true, unlike the first load in onViewCreated, which passes false.
        viewModel.loadUser(
          viewModel.userId,
          viewModel.askForHistoryItem,
          forceRefresh = true
        )
      }
      R.id.menu_open_in_browser -> {
        // Does nothing when there is no loaded state or it has no browser URL.
        viewModel.loadedState?.openInBrowserUrl?.let {
          viewModel.openUrl(it)
        }
      }
      R.id.menu_share -> {
        // Shares only when the loaded state has both a URL and a title; if either is null, nothing
        // happens.
        viewModel.loadedState?.let { state ->
          state.shareableUrl?.let { url ->
            state.shareableUrlTitle?.let { title -> viewModel.shareUrl(url, title) }
          }
        }
      }
      else -> return false
    }
    return true
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Both arguments are mandatory; a missing one throws RuntimeException when the view is
    // created.
    val userId = arguments?.getLongOrNull("arg:user_id")
      ?: throw RuntimeException("Argument arg:user_id should be set.")
    val askForHistoryItem = arguments?.getBooleanOrNull("arg:ask_for_history_item")
      ?: throw RuntimeException("Argument arg:ask_for_history_item should be set.")
    // On first creation the IDs are copied under default state keys for the view model factory;
    // after a restore null is passed instead. This local val shadows Fragment.arguments for the
    // rest of the method.
    val arguments = if (savedInstanceState == null) bundleOf(
      "state:default_user_id" to userId,
      "state:default_ask_for_history_item" to askForHistoryItem
    ) else null
    // ViewModelProvider returns the instance already stored for this fragment when one exists, so
    // the factory and these arguments only matter when it is first created.
    viewModel = ViewModelProvider(this, AssistedViewModelFactoryHolder(
      userProfileViewModelFactory, this,
      arguments
    )).get()
    // Loads only when not restored, using the IDs the view model holds rather than the local
    // values.
    if (savedInstanceState == null) {
      viewModel.loadUser(
        viewModel.userId,
        viewModel.askForHistoryItem,
        forceRefresh = false
      )
    }
    // Bound to viewLifecycleOwner, so the menu provider is removed when the view is destroyed.
    requireActivity().addMenuProvider(this, viewLifecycleOwner)
    // Each state emission invalidates the menu so that onPrepareMenu re-reads visibility;
    // collection stops when the view lifecycle scope is cancelled.
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.state.collect { requireActivity().invalidateMenu() }
    }
    // A new handler is created for each view, bound to this fragment and the app instance cache.
    val globalCommandHandler = globalCommandHandlerFactory.create(this, appInstanceInfoCache)
    // Observed with the view lifecycle, and event types not matched below are ignored.
    // ReportUserEvent launches in the fragment's lifecycleScope rather than the view's, so that
    // call is not cancelled when only the view is destroyed.
    viewModel.events.observe(viewLifecycleOwner) { event ->
      when (event) {
        is GlobalCommand -> globalCommandHandler.handleCommand(event.command)
        is ShareUserProfile -> startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
          .putExtra(Intent.EXTRA_SUBJECT, event.title).putExtra(Intent.EXTRA_TEXT, event.url), event.title))
        is OpenMessages -> ConversationActivity.startConversation(requireActivity(), event.userName, event.userId)
        is ReportUserEvent -> lifecycleScope.launch { viewModel.reportUserAction() }
      }
    }
  }

  /**
   * Returns the injected dispatching injector for components that request injection through this
   * fragment.
   */
  override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

}
