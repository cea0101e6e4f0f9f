/*
 * Builds a Compose screen for an image-based form and connects it to three view models. In
 * onAttach the fragment is injected. onCreateView then themes the inflater, builds
 * BelraRoFormViewModel through ThirdPartyAuthenticatorBundle, restores saved images and starts
 * collecting the add-picture events, then returns a ComposeView. onViewCreated forwards image
 * paths from the arguments to the thread view model, but only on a fresh creation.
 * onSaveInstanceState writes the form view model's images under the key that onCreateView reads
 * back. The other two view models come from lazy delegates and are built on first read.
 */
package app.deal.post

import B1.SmileysSnapshot
import Ce.FragmentProvider
import J2.LifecycleHolder
import Pe.AddPictureMethodViewModel
import Sc.UserProvidedImageSource
import T4.ThirdPartyAuthenticatorBundle
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.pelnono.presentation.belraro.model.ThreadGalleryImage
import com.tippingcanoe.hukd.R
import f0.TrackedComposableLambda
import androidx.core.os.BundleCompat
import dagger.android.support.AndroidSupportInjection
import androidx.appcompat.view.ContextThemeWrapper as ThemeOverlayContext
import app.presentation.loading.ComposeFragmentUtils
import viewmodel.AssistedViewModelFactoryHolder as ViewModelFactoryProvider
import app.compose.widgets.UiHelpers
import app.threaddetail.ui.ThreadDisplayHelpers

class BelraRoFragment : Fragment() {

    /**
     * FragmentLambda kinds 0 and 3 return this, so it must be assigned before either delegate
     * below is first read.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var belraRoFormViewModelFactory: SmileysSnapshot
    lateinit var belraRoFormViewModel: BelraRoFormViewModel

    /**
     * The factory argument FragmentLambda(this, 3) matches no listed kind, so it falls to the else
     * branch and also yields viewModelFactory.
     */
    val threadViewModelDelegate = ThreadDisplayHelpers.viewModelLazy(
        this, MerchantFormViewModel::class,
        FragmentProvider(21, this),
        FragmentProvider(22, this),
        FragmentLambda(this, 3),
    )

    val galleryViewModelDelegate = ThreadDisplayHelpers.viewModelLazy(
        this, AddPictureMethodViewModel::class,
        FragmentProvider(23, this),
        FragmentProvider(24, this),
        FragmentLambda(this, 0),
    )

    /**
     * Every caller reaches the thread view model through this cast, which creates the view model
     * on the first call.
     */
    fun getThreadViewModel(): MerchantFormViewModel {
        return threadViewModelDelegate.value as MerchantFormViewModel
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields are set before onCreateView
        // reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // A null bundle means a fresh creation, so argument images are submitted once. After
        // recreation the images come back through onCreateView instead.
        if (bundle == null) {
            val args = arguments
            if (args != null) {
                val string = args.getString("arg:camera_path")
                if (string != null) {
                    // A camera path becomes a one-element list. If gallery paths are also present,
                    // submitMerchants is called twice.
                    getThreadViewModel().submitMerchants(UiHelpers.singletonListOf(UserProvidedImageSource(string)))
                }
                val stringArrayList = args.getStringArrayList("arg:gallery_image_paths")
                if (stringArrayList != null) {
                    // The list is sized to the path count, so three paths give three sources,
                    // submitted in a single call.
                    val arrayList = ArrayList<UserProvidedImageSource>(stringArrayList.size)
                    for (path in stringArrayList) {
                        arrayList.add(UserProvidedImageSource(path))
                    }
                    getThreadViewModel().submitMerchants(arrayList)
                }
            }
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        enterTransition = LifecycleHolder(1)
        returnTransition = null
        // The ComposeView below reuses this themed context, so the screen uses the same theme as
        // the cloned inflater.
        val themeOverlayContext = ThemeOverlayContext(layoutInflater.context, R.style.Theme_Pepper)
        super.onCreateView(layoutInflater.cloneInContext(themeOverlayContext), viewGroup, bundle)
        val activity = requireActivity()
        val factoryProvider = ViewModelFactoryProvider(belraRoFormViewModelFactory, this, null)
        belraRoFormViewModel =
            ThirdPartyAuthenticatorBundle(activity, factoryProvider).get(BelraRoFormViewModel::class.java)
        // A saved list that reads back as null is replaced with an empty one, so observeImages
        // still runs whenever the key exists.
        if (bundle != null && bundle.containsKey("submission_form_images")) {
            var images = BundleCompat.getParcelableArrayList(bundle, "submission_form_images", ThreadGalleryImage::class.java)
            if (images == null) {
                images = ArrayList()
            }
            // The callback is FragmentLambda kind 1, which clears the merchant selection.
            belraRoFormViewModel.observeImages(images.toList(), FragmentLambda(this, 1))
        }

        // The merchant selection is cleared on every view creation, including after a restore.
        getThreadViewModel().selectMerchant(null)
        val state = Lifecycle.State.STARTED
        val addPictureViewModel = galleryViewModelDelegate.value as AddPictureMethodViewModel
        // Events are collected only while the fragment is at least STARTED. Each event goes to
        // ImageResultCollector.
        ComposeFragmentUtils.collectFlowWithState(this, state, addPictureViewModel.eventFlow, ImageResultCollector(this))

        val composeView = ComposeView(themeOverlayContext)
        // ScreenContent kind 1 is the outer layout, and it hosts kind 0 as its content.
        composeView.setContent(TrackedComposableLambda(771586180, true, ScreenContent(this, 1)))
        return composeView
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        // belraRoFormViewModel is lateinit and is set only in onCreateView, so this relies on the
        // view having been created.
        val images = belraRoFormViewModel.currentImages()
        bundle.putParcelableArrayList("submission_form_images", ArrayList(images))
    }
}
