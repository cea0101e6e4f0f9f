/*
 * A Dagger-injected fragment for the image step of a submission form, drawn with Compose. onAttach
 * injects the factories. onCreate builds the form and picker view models for this fragment and the
 * pager and user-data view models for the activity, then collects five flows while the fragment is
 * at least STARTED. Picker effects go to handleEffect, which checks or requests the storage
 * permission, opens the add-picture sheet, and reports the effect as consumed. Picked images are
 * saved under "submission_form_images" and resubmitted after recreation, while launch arguments
 * seed the merchant view model only on first creation.
 */
package drareren

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnono.presentation.belraro.model.ThreadGalleryImage
import com.tippingcanoe.hukd.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.lorlaza.picker.ActivityResult
import app.lorlaza.picker.HandleActivityResultCoroutine
import app.lorlaza.picker.AddPictureBottomSheet
import lorlaza.picker.AddPictureEffect
import lorlaza.picker.AddPictureEffect2
import app.lorlaza.picker.AddPictureMethodViewModel
import lorlaza.picker.EffectConsumedCoroutine
import lorlaza.picker.IdleEffect
import lorlaza.picker.MerchantFormEffect
import lorlaza.picker.PermissionPromptEffect
import lorlaza.picker.PermissionRequestEffect
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.deal.post.MerchantFormViewModel
import app.deal.post.BelraRoFormViewModel
import submission.form.SubmissionFormViewModel
import submission.form.DrareRenUserDataViewModel
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.activityViewModels
import app.image.ImageLoader
import app.image.ImageLoaderFactory
import app.presentation.loading.ComposeFragmentUtils.Companion.collectFlowWithState
import app.home.AppInstanceInfoCache
import app.gallery2.UserProvidedImageSource
import app.logging.LogCategory
import app.threaddetail2.Logger
import ui.contentViewGroup
import cards.DispatcherViewModelFactory
import command.GlobalCommandHandlerFactory
import display.model.DrareRenStep
import dagger.android.support.AndroidSupportInjection
import viewmodel.AssistedViewModelFactory
import viewmodel.AssistedViewModelFactoryHolder

class BelraRoFormFragment : Fragment(), HasAndroidInjector {
  @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

  @Inject lateinit var appInstanceInfoCache: AppInstanceInfoCache

  @Inject lateinit var addPictureMethodViewModelFactory: AssistedViewModelFactory

  @Inject lateinit var drareRenUserDataViewModelFactory: DispatcherViewModelFactory

  @Inject lateinit var belraRoFormViewModelFactory: AssistedViewModelFactory

  @Inject lateinit var drareRenPagerViewModelFactory: AssistedViewModelFactory

  @Inject lateinit var imageRequestProviderFactory: ImageLoaderFactory

  /**
   * Set in onCreate from the injected factory; the Compose content provides it to the screen, so
   * it must exist before onCreateView runs.
   */
  lateinit var imageRequestProvider: ImageLoader

  /**
   * Resolved lazily by activityViewModels from the activity's store with the injected factory, so
   * fragments of the same activity share one instance.
   */
  val viewModel: MerchantFormViewModel by activityViewModels { viewModelFactory }

  lateinit var addPictureMethodViewModel: AddPictureMethodViewModel

  lateinit var belraRoFormViewModel: BelraRoFormViewModel

  lateinit var drareRenUserDataViewModel: DrareRenUserDataViewModel

  lateinit var drareRenPagerViewModel: SubmissionFormViewModel

  override fun androidInjector(): AndroidInjector<Any> = androidInjector

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, so every @Inject field is set before onCreate uses the
    // factories.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    imageRequestProvider = imageRequestProviderFactory.create()
    // The form and picker view models live in this fragment's store; the pager and user-data ones
    // are keyed to the activity, so they outlive this fragment and are shared with its siblings.
    belraRoFormViewModel =
      ViewModelProvider(this, AssistedViewModelFactoryHolder(belraRoFormViewModelFactory, this, null)).get(
        BelraRoFormViewModel::class.java
      )
    addPictureMethodViewModel =
      ViewModelProvider(this, AssistedViewModelFactoryHolder(addPictureMethodViewModelFactory, this, null)).get(
        AddPictureMethodViewModel::class.java
      )
    drareRenPagerViewModel =
      ViewModelProvider(
        requireActivity(),
        AssistedViewModelFactoryHolder(drareRenPagerViewModelFactory, requireActivity(), null)
      ).get(SubmissionFormViewModel::class.java)
    drareRenUserDataViewModel =
      ViewModelProvider(
        requireActivity(),
        AssistedViewModelFactoryHolder(drareRenUserDataViewModelFactory, requireActivity(), null)
      ).get(DrareRenUserDataViewModel::class.java)
    // The five collectors follow this fragment's lifecycle at STARTED: pager events, merchant
    // state, picked images, image results and, last, picker effects, which go to handleEffect.
    collectFlowWithState(this, Lifecycle.State.STARTED,
      drareRenPagerViewModel.eventFlow, SubmitEventCollector(this))
    collectFlowWithState(this, Lifecycle.State.STARTED,
      viewModel.stateFlow, ImageListEventCollector(this))
    collectFlowWithState(this, Lifecycle.State.STARTED,
      addPictureMethodViewModel.pickedImages, PickedImagesCollector(this))
    collectFlowWithState(this, Lifecycle.State.STARTED,
      addPictureMethodViewModel.imageResults, ImageResultCollector(this))
    collectFlowWithState(this, Lifecycle.State.STARTED,
      addPictureMethodViewModel.submitEvents) { handleEffect(this, it) }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The Compose view is built on a context themed with Theme_Pepper, and the cloned inflater
    // passed to super carries the same theme.
    val themedContext = ContextThemeWrapper(inflater.getContext(), R.style.Theme_Pepper)
    super.onCreateView(inflater.cloneInContext(themedContext), container, savedInstanceState)
    // Only a recreated fragment has this key. A null list becomes empty, and the images are
    // resubmitted to the form view model, reversing onSaveInstanceState.
    if (savedInstanceState != null &&
      savedInstanceState.containsKey("submission_form_images")) {
      val images = BundleCompat.getParcelableArrayList(
        savedInstanceState, "submission_form_images",
        ThreadGalleryImage::class.java
      ) ?: ArrayList()
      belraRoFormViewModel.submitImages(images.toList()) { FormActionCallback(this, 0).invoke() }
    }
    // With no arguments or no key, the header is hidden; the flag is captured by the root
    // ContentLambda (kind 2).
    val showHeader = arguments?.getBoolean("arg:show_header") ?: false
    val composeView = ComposeView(themedContext)
    composeView.setContent { ContentLambda(this, showHeader, 2).invoke(currentComposer, 0) }
    return composeView
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    // 56 matches the code passed to requestPermissions in handleEffect; fetching goes ahead only
    // when there is at least one result and every result equals 0, which is PERMISSION_GRANTED;
    // an empty result array means the request was cancelled.
    if (requestCode == 56) {
      if (grantResults.isNotEmpty() && grantResults.all { it == 0 }) {
        // This is the same pair of callbacks as on the permissionLauncher path, so both ways of
        // granting end in the same fetch.
        addPictureMethodViewModel.fetch(
          FormActionCallback(this, 4),
          FormActionCallback(this, 3)
        )
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Tracking runs on every resume, not only the first.
    drareRenPagerViewModel.trackScreenView(DrareRenStep.GALLERY_STEP)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // The form's image list is written under the key that onCreateView reads back; an empty list
    // is still written, so the key is present after any save.
    val images = belraRoFormViewModel.getImageUris()
    outState.putParcelableArrayList("submission_form_images", ArrayList(images))
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    val pictureViewModel = addPictureMethodViewModel
    // The request code, result code and data are wrapped with the activity and handled on the
    // picker view model's scope and default dispatcher. super runs without waiting for that work.
    val result = ActivityResult(
      requireActivity(), requestCode,
      resultCode, data
    )
    pictureViewModel.viewModelScope.launch(
      pictureViewModel.dispatcherProvider.default
    ) { pictureViewModel.HandleActivityResultCoroutine(result) }
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Only on first creation: viewModel is activity-scoped and keeps what was submitted, so a
    // recreated fragment does not submit the argument paths again.
    if (savedInstanceState == null) {
      arguments?.run {
        // A camera path and a gallery list may both be present; each becomes its own
        // submitMerchants call, the camera image first.
        getString("arg:camera_path")?.let {
          viewModel.submitMerchants(
            listOf(UserProvidedImageSource(it)))
        }
        getStringArrayList("arg:gallery_image_paths")?.let { paths ->
          val sourcesList = paths.map { path -> UserProvidedImageSource(path) }
          viewModel.submitMerchants(sourcesList)
        }
      }
    }
  }

  /**
   * Registered as a property initializer during construction, because the Activity Result API
   * requires registration before the fragment is created.
   */
  val permissionLauncher: ActivityResultLauncher<String> =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
      // Granted: the camera/gallery choice goes ahead, as after requestPermissions (56).
      if (granted) addPictureMethodViewModel.fetch(FormActionCallback(this, 4), FormActionCallback(this, 3))
    }

  companion object {
    /**
     * Evaluated on each read: API 33 (TIRAMISU) and later ask for READ_MEDIA_IMAGES, and older
     * versions ask for WRITE_EXTERNAL_STORAGE.
     */
    @JvmStatic
    val storagePermission: String
      get() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.WRITE_EXTERNAL_STORAGE

    /**
     * Runs for each picker effect collected in onCreate and picks one action per effect type.
     */
    @JvmStatic
    fun handleEffect(
      fragment: BelraRoFormFragment,
      event: MerchantFormEffect
    ) {
      val commandHandlerFactory = fragment.globalCommandHandlerFactory
      val lifecycleOwner = fragment.viewLifecycleOwner
      val rootGroup = contentViewGroup(fragment.requireActivity())
      val instanceInfoCache = fragment.appInstanceInfoCache
      commandHandlerFactory.createFragmentPresenter(fragment, lifecycleOwner, rootGroup, instanceInfoCache)
      when (event) {
        is AddPictureEffect -> {
          val grantedAction = PermissionAction(fragment, event, 0)
          val deniedAction = PermissionAction(fragment, event, 1)
          // Zero is PERMISSION_GRANTED, so the granted action runs only if storage access is
          // already held; otherwise the denied action runs.
          if (ContextCompat.checkSelfPermission(fragment.requireContext(), storagePermission) == 0) {
            grantedAction.invoke()
          } else {
            deniedAction.invoke()
          }
        }
        is AddPictureEffect2 -> {
          val fragmentManager = fragment.childFragmentManager
          // Showing a dialog after the state is saved would commit a transaction the manager
          // rejects, so the request is logged and dropped.
          if (fragmentManager.isStateSaved) {
            Logger.error(
              LogCategory.FRAGMENT_MANAGER, "AddPictureBottomSheetDialogFragment",
              "An error happened when showing a BottomSheet."
            )
          } else {
            AddPictureBottomSheet().show(fragmentManager, "AddPictureBottomSheetDialogFragment")
            // Registered with this fragment as owner after the sheet is shown; a result other than
            // PhotoChosen or GalleryChosen, or no result, calls neither callback.
            fragmentManager.setFragmentResultListener(
              "AddPictureBottomSheetDialogFragment_request_key", fragment,
              FragmentResultListener { _, bundle ->
                when (bundle.getString("AddPictureBottomSheetDialogFragment_result_key")) {
                  "PhotoChosen" -> event.choosePhotoCallback()
                  "GalleryChosen" -> event.chooseGalleryCallback()
                }
              }
            )
          }
        }
        is PermissionRequestEffect -> {
          val permission = storagePermission
          // This is true after the user has denied the permission without choosing not to be asked
          // again; in that case the view model shows a rationale instead of asking.
          if (fragment.shouldShowRequestPermissionRationale(permission)) {
            fragment.addPictureMethodViewModel.showPermissionRationale(storagePermission)
          } else {
            fragment.permissionLauncher.launch(permission)
          }
        }
        is PermissionPromptEffect ->
          fragment.requestPermissions(arrayOf(storagePermission), 56)
        IdleEffect -> Unit
      }
      // Every handled effect except the idle one is reported back as consumed
      if (event !is IdleEffect) {
        // Launched on the view model's scope and default dispatcher, so marking the effect
        // consumed does not block this call.
        val pictureViewModel = fragment.addPictureMethodViewModel
        pictureViewModel.viewModelScope.launch(
          pictureViewModel.dispatcherProvider.default,
          block = EffectConsumedCoroutine(pictureViewModel, event)
        )
      }
    }
  }
}
