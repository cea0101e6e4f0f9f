/*
 * Runs the screen for posting a new deal or voucher thread, or editing an existing one. onCreate
 * reads the thread id, type and pre-filled fields from the intent, places a PostDealThreadFragment
 * in the content container, and then collects four flows while the activity is STARTED. Form
 * actions from dealViewModel are passed one-to-one to threadViewModel. Its submission states go
 * back into detailFragment or end the activity with a result. Picture picking goes through
 * addPictureMethodViewModel, whose effects drive permission checks, the permission prompt and the
 * add-picture sheet, and whose image state locks orientation and hands loaded images to
 * threadViewModel.
 */
package com.pelnono.apps.android.app.activity

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.home.AppInstanceInfoCache
import com.pelnono.presentation.model.BelraRoUserPreFilledFields
import com.tippingcanoe.hukd.R
import command.GlobalCommandHandlerFactory
import compat.getParcelableExtraCompat
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import factory.ViewModelProviderFactory
import fragment.PostDealThreadFragment
import injection.getLongExtra
import injection.injectActivity
import javax.inject.Inject
import logger.logD
import app.logging.LogCategory
import app.lorlaza.picker.AddPictureBottomSheet
import app.lorlaza.picker.AddPictureMethodViewModel
import picker.PickerEffect
import picker.PictureActivityResult
import app.thread.ConfirmableThreadActivity
import app.deal.post.DealThreadPostViewModel
import app.deal.post.MerchantFormViewModel
import app.thread.DrareRenThreadAction
import app.deal.post.BelraRoFragment
import submission.ThreadSubmissionState
import ui.collectWhileStarted
import ui.contentViewGroup
import viewmodel.AddPictureMethodViewModelFactory

/**
 * Implementing HasAndroidInjector lets Dagger's Android support inject fragments attached to this
 * activity from androidInjector.
 */
class DrareRenThreadActivity :
    ConfirmableThreadActivity(),
    HasAndroidInjector {
    override val layoutResource: Int
        get() = R.layout.activity_post_deal_thread

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    @Inject
    lateinit var addPictureMethodViewModelFactory: AddPictureMethodViewModelFactory

    /**
     * Assigned in onCreate through ViewModelProvider with a custom factory, not a by-viewModels
     * delegate. Anything that reads it before that assignment throws
     * UninitializedPropertyAccessException, including onActivityResult and
     * observeAddPictureMethod.
     */
    lateinit var addPictureMethodViewModel: AddPictureMethodViewModel

    /**
     * Null means a new thread is being posted; a value means an existing thread is being edited.
     * updateTitle picks the edit titles only when this is set.
     */
    var threadId: Long? = null
    /**
     * Defaults to 1 when the intent has no type extra. Only the value 2 sets isVoucherThread.
     * onResume hands this value to dealViewModel each time the activity resumes.
     */
    var threadTypeId: Long = 1L
    var isVoucherThread: Boolean = false

    /**
     * Both delegates are lazy and read the injected viewModelFactory on first access, so they must
     * not be touched before injectActivity runs in onCreate.
     */
    private val dealViewModel by viewModels<DealThreadPostViewModel> { viewModelFactory }
    private val threadViewModel by viewModels<MerchantFormViewModel> { viewModelFactory }

    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as the Activity Result API requires. A grant starts observing picture-method results; a
     * denial does nothing here.
     */
    private val photoPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                observeAddPictureMethod()
            }
        }

    /**
     * Button type 2 closes the activity at once. Every other type is left to the parent class.
     */
    override fun onConfirmed(buttonType: Int) {
        if (buttonType == 2) {
            finish()
        } else {
            super.onConfirmed(buttonType)
        }
    }

    /**
     * Replaces the form in the content container with the image manager and adds the swap to the
     * back stack, so Back brings the form back. After recreation, onCreate sets this title again
     * by checking which fragment is in the container.
     */
    fun showImageManager(fragment: BelraRoFragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment, "GalleryImageManagerFragment")
            .addToBackStack(null)
            .commit()

        setTitle(R.string.post_deal_manage_image_title)
    }

    /**
     * Subscribes to the view model's results with two callbacks. merchantCallback calls takePhoto
     * and manualCallback calls chooseFromGallery, each with this activity. Called only after a
     * storage permission grant, from either the launcher callback or onRequestPermissionsResult.
     */
    fun observeAddPictureMethod() {
        addPictureMethodViewModel.observeResults(
            merchantCallback = {
                addPictureMethodViewModel.takePhoto(this)
            },
            manualCallback = {
                addPictureMethodViewModel.chooseFromGallery(this)
            },
        )
    }

    /**
     * Chooses one of four titles from two flags: a set threadId selects an edit title, otherwise a
     * post title, and isVoucherThread selects the voucher variant. For example, threadId = null
     * and threadTypeId = 2 give the post-voucher title.
     */
    fun updateTitle() {
        setTitle(
            if (threadId != null) {
                if (isVoucherThread) {
                    R.string.activity_title_edit_voucher_thread
                } else {
                    R.string.activity_title_edit_deal_thread
                }
            } else {
                if (isVoucherThread) {
                    R.string.activity_title_post_voucher_thread
                } else {
                    R.string.activity_title_post_deal_thread
                }
            },
        )
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * Every result, whatever its request code, is wrapped with this activity and passed to
     * addPictureMethodViewModel first. super still runs afterwards, so the normal result dispatch
     * is kept.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val request = PictureActivityResult(this, requestCode, resultCode, data)
        addPictureMethodViewModel.handleActivityResult(request)

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the @Inject fields, above all viewModelFactory,
        // are set before restored fragments are created and before any view model delegate is
        // read.
        injectActivity(this)

        super.onCreate(savedInstanceState)

        val viewModelProviderFactory =
            ViewModelProviderFactory(
                fragmentFactory = addPictureMethodViewModelFactory,
                activity = this,
                args = null,
            )

        // With this activity as owner, the same view model instance is returned after a
        // configuration change rather than a new one.
        addPictureMethodViewModel =
            ViewModelProvider(
                owner = this,
                factory = viewModelProviderFactory,
            ).get(AddPictureMethodViewModel::class.java)

        // The one-argument overload's result is stored in the nullable threadId. A null result
        // makes the screen act as a new post.
        threadId = intent.getLongExtra("com.tippingcanoe.hukd.extra:thread_id")
        threadTypeId = intent.getLongExtra("com.tippingcanoe.hukd.extra:thread_type_id", 1L)
        // Only type id 2 counts as a voucher. The default 1 and any other value are treated as a
        // deal, for the title at least.
        isVoucherThread = threadTypeId == 2L
        val preFilledFields: BelraRoUserPreFilledFields? =
            intent.getParcelableExtraCompat(
                "com.tippingcanoe.hukd.extra:pre-filled_fields",
                BelraRoUserPreFilledFields::class.java,
            )
        // Sets the title right away. The fragment check below may replace it when the image
        // manager is the visible fragment.
        updateTitle()

        supportFragmentManager.run {
            // On first creation a new fragment is built and added. After recreation the
            // FragmentManager has already restored it, so it is only looked up by tag; adding it
            // again would put a second copy in the container. The cast is non-null, so the tag
            // must resolve to a PostDealThreadFragment.
            if (savedInstanceState == null) {
                // A Bundle long cannot be null, so -1 stands for an absent thread id in the
                // fragment arguments.
                val threadIdArg = threadId ?: -1L
                val threadTypeIdArg = threadTypeId
                detailFragment = PostDealThreadFragment().apply {
                    // Sized for the three arguments below. preFilledFields may be null, in which
                    // case a null parcelable is stored.
                    arguments = Bundle(3).apply {
                        putLong("arg:thread_id", threadIdArg)
                        putLong("arg:thread_type_id", threadTypeIdArg)
                        putParcelable("arg:pre-filled_fields", preFilledFields)
                    }
                }

                supportFragmentManager.beginTransaction().apply {
                    add(R.id.content, detailFragment!!, DEAL_POST_THREAD_FRAGMENT_TAG)
                }.commit()
            } else {
                detailFragment = findFragmentByTag(DEAL_POST_THREAD_FRAGMENT_TAG) as PostDealThreadFragment
            }

            // After recreation the image manager may still be on top from the back stack, so the
            // title follows whatever now fills R.id.content. An empty container also gets the
            // thread title.
            when (findFragmentById(R.id.content)) {
                is PostDealThreadFragment, null -> updateTitle()
                is BelraRoFragment -> {
                    setTitle(R.string.post_deal_manage_image_title)
                }
            }
        }

        // The presenter resolves routes. In this activity it is used only by the two
        // CheckPermissionEffect callbacks.
        val globalCommandHandler =
            globalCommandHandlerFactory.createActivityPresenter(
                activity = this,
                lifecycleOwner = this,
                rootView = contentViewGroup(this),
                cache = appInstanceInfoCache,
            )

        // Picker effects are collected with Lifecycle.State.STARTED, so the fragment transactions
        // in these branches run while the activity is at least started.
        collectWhileStarted(this, Lifecycle.State.STARTED, addPictureMethodViewModel.viewEffects) { effect ->
            when (effect) {
                PickerEffect.NoEffect -> {}
                is PickerEffect.CheckPermissionEffect -> {
                    val grantedCallback = { globalCommandHandler.tryNextRoute(effect.grantedRoute) }
                    val failedCallback = { globalCommandHandler.tryNextRoute(effect.failedRoute) }

                    // Checks the current grant without prompting the user. It then routes to the
                    // effect's granted route or its failed route.
                    if (checkSelfPermission(getStoragePermission()) == PackageManager.PERMISSION_GRANTED) {
                        grantedCallback()
                    } else {
                        failedCallback()
                    }
                }
                is PickerEffect.RequestPermissionEffect -> {
                    val permission = getStoragePermission()
                    // When the system says a rationale should be shown, the view model is asked to
                    // show it instead of prompting. Otherwise the launcher prompts, and a grant
                    // starts observeAddPictureMethod.
                    if (shouldShowRequestPermissionRationale(permission)) {
                        addPictureMethodViewModel.showRationale(getStoragePermission())
                    } else {
                        photoPermissionLauncher.launch(permission)
                    }
                }
                is PickerEffect.ShowAddPictureSheetEffect -> {
                    // The two callbacks are captured from this effect before the sheet is shown,
                    // so the listener below calls this effect's actions.
                    val supportFragmentManager = supportFragmentManager
                    val choosePhotoCallback = effect.choosePhotoCallback
                    val chooseGalleryCallback = effect.chooseGalleryCallback

                    var canShow = false
                    // Showing a DialogFragment after state is saved throws IllegalStateException,
                    // so in that case the code only logs. canShow stays false and no listener is
                    // registered.
                    if (supportFragmentManager.isStateSaved) {
                        logD(LogCategory.FRAGMENT_MANAGER, "AddPictureBottomSheetDialogFragment", "An error happened when showing a BottomSheet.")
                    } else {
                        AddPictureBottomSheet()
                            .show(supportFragmentManager, "AddPictureBottomSheetDialogFragment")
                        canShow = true
                    }

                    if (canShow) {
                        // Registered with this activity as lifecycle owner. The result bundle's
                        // value picks photo or gallery, and any other value is ignored.
                        // Registering again under the same request key replaces the earlier
                        // listener, so only the newest effect's callbacks fire.
                        supportFragmentManager.setFragmentResultListener(
                            "AddPictureBottomSheetDialogFragment_request_key",
                            this,
                            FragmentResultListener { requestKey, bundle ->
                                when (bundle.getString("AddPictureBottomSheetDialogFragment_result_key")) {
                                    "PhotoChosen" -> choosePhotoCallback()
                                    "GalleryChosen" -> chooseGalleryCallback()
                                }
                            },
                        )
                    }
                }
                is PickerEffect.RequestPermissionsEffect -> {
                    // Uses the older requestPermissions API, not the launcher. The answer comes
                    // back in onRequestPermissionsResult under REQUEST_CODE_STORAGE_PERMISSIONS.
                    requestPermissions(arrayOf(effect.permission), REQUEST_CODE_STORAGE_PERMISSIONS)
                }
            }
        }

        // dealViewModel only relays form actions. Each action maps to exactly one threadViewModel
        // call, except TouchImage, which also opens the picker.
        collectWhileStarted(this, Lifecycle.State.STARTED, dealViewModel.eventFlow) { effect ->
            when (effect) {
                is DrareRenThreadAction.SubmitForm -> {
                    threadViewModel.postForm()
                }
                is DrareRenThreadAction.UpdateSelectedCategory -> {
                    threadViewModel.updateSelectedCategory(effect.newCategory)
                }
                is DrareRenThreadAction.TouchImage -> {
                    threadViewModel.trackImageTapped()

                    // When openFilePicker returns false, the view model is asked to show that a
                    // permission is required.
                    if (!addPictureMethodViewModel.openFilePicker(effect.fromCamera)) {
                        addPictureMethodViewModel.showPermissionRequired()
                    }
                }
                is DrareRenThreadAction.UpdateDealUrl -> {
                    threadViewModel.updateDealUrl(effect.newValue)
                }
                is DrareRenThreadAction.UpdateItemName -> {
                    threadViewModel.updateItemName(effect.newValue)
                }
                is DrareRenThreadAction.UpdateWhenPriceExpires -> {
                    threadViewModel.updateWhenPriceExpires(effect.newValue)
                }
                is DrareRenThreadAction.UpdateRRPPrice -> {
                    threadViewModel.updateRRPPrice(effect.newValue)
                }
                is DrareRenThreadAction.UpdateDealPrice -> {
                    threadViewModel.updateDealPrice(effect.newValue)
                }
                is DrareRenThreadAction.UpdateVoucherCode -> {
                    threadViewModel.updateVoucherCode(effect.newValue)
                }
                is DrareRenThreadAction.UpdateVoucherExpiry -> {
                    threadViewModel.updateVoucherExpiry(effect.newValue)
                }
                is DrareRenThreadAction.AddAlternateImage -> {
                    threadViewModel.addAlternateImage(effect.newItemUri)
                }
                is DrareRenThreadAction.AddCustomFieldLabel -> {
                    threadViewModel.addCustomFieldLabel(effect.fieldLabel, effect.fieldContent, effect.position)
                }
                is DrareRenThreadAction.UpdateCustomFieldContent -> {
                    threadViewModel.updateCustomFieldContent(effect.position, effect.fieldContent)
                }
                is DrareRenThreadAction.RemoveAlternateImage -> {
                    threadViewModel.removeAlternateImage(effect.index)
                }
                is DrareRenThreadAction.UpdateMainDescription -> {
                    threadViewModel.updateMainDescription(effect.description)
                }
                is DrareRenThreadAction.UpdateThreadTitle -> {
                    threadViewModel.updateThreadTitle(effect.value)
                }
                is DrareRenThreadAction.UpdateShipping -> {
                    threadViewModel.updateShipping(effect.isFreeShipping)
                }
                is DrareRenThreadAction.RemoveCustomFieldLabel -> {
                    threadViewModel.removeCustomFieldLabel(effect.position)
                }
                is DrareRenThreadAction.UpdateMainImage -> {
                    threadViewModel.updateMainImage(effect.mainImageUri)
                }
                is DrareRenThreadAction.UpdatePredefinedMerchantName -> {
                    threadViewModel.updateMerchantName(effect.name)
                }
                is DrareRenThreadAction.AddPredefinedMerchantId -> {
                    threadViewModel.addPredefinedMerchantId(effect.merchantId)
                }
                is DrareRenThreadAction.ClearMerchantCache -> {
                    threadViewModel.clearMerchantCache()
                }
                is DrareRenThreadAction.RemoveMerchantId -> {
                    threadViewModel.removeMerchantId(effect.merchantId)
                }
                is DrareRenThreadAction.SubmitMerchantForm -> {
                    threadViewModel.postMerchantForm()
                }
                is DrareRenThreadAction.RemovePredefinedMerchantId -> {
                    threadViewModel.removePredefinedMerchantId(effect.merchantId)
                }
                is DrareRenThreadAction.RequestMerchant -> {
                    threadViewModel.requestMerchant(effect.text)
                }
                is DrareRenThreadAction.RemoveRequestedMerchant -> {
                    threadViewModel.removeRequestedMerchant(effect.text)
                }
            }
        }

        // Submission states are sent to detailFragment through safe calls, so a state that arrives
        // while no fragment is set is dropped for the fragment branches.
        collectWhileStarted(this, Lifecycle.State.STARTED, threadViewModel.stateFlow) { event ->
            when (event) {
                ThreadSubmissionState.SubmissionWillStart -> {
                    detailFragment?.onWillStartPosting()
                }
                is ThreadSubmissionState.SubmissionFinishedSucceeded -> {
                    // shouldPublish is checked first: publish, return RESULT_OK and close. Only if
                    // it is false does successfulDraft show a toast. With both false, nothing
                    // happens.
                    if (event.shouldPublish) {
                        detailFragment?.publishThread()
                        setResult(RESULT_OK, Intent())
                        finish()
                    } else if (event.successfulDraft) {
                        Toast.makeText(
                            this,
                            getString(R.string.post_deal_save_draft_success),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
                is ThreadSubmissionState.SubmissionFinishedFailed -> {
                    detailFragment?.onSubmissionFailed(event.errorMessages)
                }
                ThreadSubmissionState.SubmissionStatusUnknown -> {
                    detailFragment?.onSubmissionStatusUnknown()
                }
                ThreadSubmissionState.DraftWillBeSaved -> {
                    detailFragment?.onDraftWillBeSaved()
                }
                is ThreadSubmissionState.DraftFailedWithError -> {
                    // The error message is always shown. The activity closes with RESULT_CANCELED
                    // only when finishIfSuccess is set.
                    Toast.makeText(this, event.msg, Toast.LENGTH_SHORT).show()

                    if (event.finishIfSuccess) {
                        setResult(RESULT_CANCELED, Intent())
                        finish()
                    }
                }
                is ThreadSubmissionState.DraftSavedSucceeded -> {
                    // A saved draft never returns RESULT_OK. With finishIfSuccess the activity
                    // closes as cancelled; otherwise it stays open and shows the success toast.
                    if (event.finishIfSuccess) {
                        setResult(RESULT_CANCELED, Intent())
                        finish()
                    } else {
                        Toast.makeText(
                            this,
                            R.string.post_deal_save_draft_success,
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
                is ThreadSubmissionState.UpdateImages -> {
                    detailFragment?.updateAlternateImages(event.images)
                }
                // Merchant states are ignored except success, which closes the activity without
                // setting a result.
                ThreadSubmissionState.MerchantSubmissionWillStart -> {}
                is ThreadSubmissionState.MerchantSubmissionFinishedFailed -> {}
                ThreadSubmissionState.MerchantSubmissionFinishedSucceeded -> {
                    finish()
                }
                is ThreadSubmissionState.MerchantSubmissionStatusUnknown -> {}
                is ThreadSubmissionState.UpdateMainImage -> {
                    detailFragment?.onMainImageLoaded(event.image)
                }
                is ThreadSubmissionState.UpdateVoucherCodeValidity -> {
                    detailFragment?.validateVoucherCode(
                        isValid = event.valid,
                        errorMsg = event.errorMsg,
                    )
                }
                is ThreadSubmissionState.UpdateRRPPriceValidity -> {
                    detailFragment?.validateRRPPrice(
                        isValid = event.valid,
                        errorMsg = event.errorMsg,
                    )
                }
                is ThreadSubmissionState.UpdateDealPriceValidity -> {
                    detailFragment?.validateDealPrice(
                        isValid = event.valid,
                        errorMsg = event.errorMsg,
                    )
                }
                is ThreadSubmissionState.UpdateVoucherExpiryValidity -> {
                    detailFragment?.validateVoucherExpiryDate(
                        isValid = event.valid,
                        errorMsg = event.errorMsg,
                    )
                }
            }
        }

        // Orientation is locked while an image is being requested or a rationale is showing, and
        // follows the sensor otherwise. For example, RequestingImage gives isEnabled = false, so
        // rotation is locked until a load success or failure arrives.
        collectWhileStarted(this, Lifecycle.State.STARTED, addPictureMethodViewModel.imageState) { imageState ->
            val isEnabled = when (imageState) {
                AddPictureMethodViewModel.ImageState.RequestingImage -> false
                is AddPictureMethodViewModel.ImageState.ImageLoadFail -> true
                is AddPictureMethodViewModel.ImageState.ImageLoadSuccess -> true
                AddPictureMethodViewModel.ImageState.ShowRationale -> false
            }

            requestedOrientation = if (isEnabled) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LOCKED
            }

            when (imageState) {
                AddPictureMethodViewModel.ImageState.RequestingImage -> {
                    // Clears both the earlier failure flag and the earlier load state of the main
                    // image before the new request.
                    threadViewModel.clearMainImageLoadFailedState()
                    threadViewModel.clearMainImageLoadState()
                }
                is AddPictureMethodViewModel.ImageState.ImageLoadFail -> {}
                is AddPictureMethodViewModel.ImageState.ImageLoadSuccess -> {
                    // Hands the loaded bitmap and its uri to threadViewModel. threadViewModel then
                    // reports back to detailFragment through the UpdateMainImage state.
                    threadViewModel.updateMainImage(
                        imageState.imageBitmap,
                        imageState.imageUri,
                    )
                    findViewById<View>(R.id.content).performClick()
                }
                AddPictureMethodViewModel.ImageState.ShowRationale -> {}
            }
        }
    }

    /**
     * Runs when an existing instance receives a new intent. Only the thread type is applied: the
     * thread id and pre-filled fields in the new intent are not read.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val extras = intent.extras
        // Checking containsKey first keeps the default of 1 from being applied when the new intent
        // carries no type.
        if (extras != null && extras.containsKey("com.tippingcanoe.hukd.extra:thread_type_id")) {
            val tempTypeId = intent.getLongExtra("com.tippingcanoe.hukd.extra:thread_type_id", 1L)
            val fragment = detailFragment
            // Negative type ids are skipped, and nothing happens while detailFragment is unset.
            if (fragment != null && tempTypeId > -1) {
                (fragment as PostDealThreadFragment).updateThreadType(tempTypeId)
            }
        }
    }

    /**
     * While the image manager fills the container, any menu item, whatever its id, saves a draft
     * and consumes the event. Otherwise the parent class handles the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (supportFragmentManager.findFragmentById(R.id.content)) {
            is BelraRoFragment -> {
                threadViewModel.saveDraft()

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            REQUEST_CODE_STORAGE_PERMISSIONS -> {
                // Every requested permission must be granted before picture-method results are
                // observed. Other request codes only reach super.
                if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    observeAddPictureMethod()
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume, not only the first, so dealViewModel receives the type id again
        // after returning from other screens.
        dealViewModel.onResumed(threadTypeId)
    }

    companion object {
        private const val DEAL_POST_THREAD_FRAGMENT_TAG = "PostDealThreadFragment"
        /**
         * Matched in onRequestPermissionsResult. It is the only request code that method acts on.
         */
        private const val REQUEST_CODE_STORAGE_PERMISSIONS = 56

        /**
         * Picks the storage permission by SDK level: from TIRAMISU on, READ_MEDIA_IMAGES; below
         * it, WRITE_EXTERNAL_STORAGE. The same call is used for the grant check, the rationale
         * check and the launcher prompt, so all three ask about the same permission.
         */
        fun getStoragePermission(): String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
    }
}
