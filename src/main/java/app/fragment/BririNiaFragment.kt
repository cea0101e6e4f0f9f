/*
 * Screen that asks a PrizeCampaignLoader for a prize or campaign result and paints it into its
 * views, with colours, texts and image URIs all read from the result bundle. The status code that
 * onLoadComplete stores in that bundle picks the drawing: an error layout, the account activation
 * screen, the MSSU flow, the success layout with an optional prize card, or a toast followed by
 * finishing the activity. The last bundle shown, or a bundle that only marks loading, is kept in
 * resultBundle and saved with the attempt count, so a recreated screen redraws it in onViewCreated
 * instead of loading again. Lifecycle order matters: onCreate restores state, onCreateView binds
 * the views, onViewCreated redraws, and onActivityCreated reads the arguments and loads only for a
 * new instance.
 */
package app.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import drawables.DrawableUtils
import org.json.JSONObject
import app.home.ExternalLinkOpener
import app.loading.Loader
import app.loaders.PrizeCampaignLoader
import app.tagged.LoaderManagerCompat
import app.ui.editor.BaseFragment
import com.pelnono.apps.android.app.activity.AccountActivationRequiredActivity
import com.pelnono.presentation.mssu.MssuActivity
import com.tippingcanoe.hukd.R

class BririNiaFragment : BaseFragment(), View.OnClickListener {

    lateinit var titleView: TextView
    lateinit var subtitleView: TextView
    lateinit var actionButton: AppCompatButton
    lateinit var mascotImageView: ImageView
    lateinit var prizeCardView: View
    lateinit var backgroundView: View
    lateinit var prizeLogoView: ImageView
    lateinit var prizeTitleView: TextView
    lateinit var prizeTextView: TextView

    /**
     * Last bundle passed to showPrize, or a bundle holding only the loading flag; null in a new
     * instance until the first result.
     */
    var resultBundle: Bundle? = null
    var campaignUrl: String? = null
    var campaignId: String? = null

    /**
     * Stays -1 when no prize id is passed, and showPrize's error branch then uses the campaign
     * texts.
     */
    var prizeId: Long = -1
    /**
     * Raised each time the loader is built and saved across recreation; after activation from a
     * campaign, the screen retries only while this is at most 3.
     */
    var previousAttemptsCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Three cases: a new instance starts counting from 0, a saved loading flag becomes a
        // bundle that only says loading, and otherwise the saved result bundle is taken back.
        if (savedInstanceState == null) {
            previousAttemptsCount = 0
        } else {
            previousAttemptsCount = savedInstanceState.getInt(KEY_FIRST_ATTEMPT_COUNT)

            if (savedInstanceState.getBoolean(STATE_IS_LOADING, false)) {
                resultBundle = Bundle(1).apply {
                    putBoolean(STATE_IS_LOADING, true)
                }
            } else {
                // onSaveInstanceState always writes either the bundle or the loading flag, so this
                // fallback covers a state with neither; there an absent flag reads as true and
                // loading is shown.
                resultBundle = savedInstanceState.getBundle(KEY_BUNDLE) ?: Bundle(1).apply {
                    putBoolean(STATE_IS_LOADING, savedInstanceState.getBoolean(STATE_IS_LOADING, true))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The restored state is drawn once the views exist (onCreate runs before onCreateView).
        if (savedInstanceState != null) {
            resultBundle?.let { showPrize(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_FIRST_ATTEMPT_COUNT, previousAttemptsCount)

        val bundle = resultBundle

        // Without a result the screen counts as loading, which onCreate turns back into a loading
        // bundle.
        if (bundle != null) {
            outState.putBundle(KEY_BUNDLE, bundle)
        } else {
            outState.putBoolean(STATE_IS_LOADING, true)
        }
    }

    fun loadPrize() {
        // These are the loader's own keys, not the argument keys onActivityCreated reads; the
        // campaign values may be null.
        val args = Bundle(3).apply {
            putLong(ARG_PRIZE_IDENTIFIER, prizeId)
            putString(ARG_CAMPAIGN_IDENTIFIER, campaignId)
            putString(ARG_CAMPAIGN_URL, campaignUrl)
        }

        // The id is fixed, so every lifecycle callback below matches on
        // R.id.loader_get_catch_flamedeer.
        LoaderManagerCompat.getInstance(this).initLoader(R.id.loader_get_catch_flamedeer, args, loaderCallback)
    }

    /**
     * Same id whatever the action.
     */
    override fun getLoaderIds(actionId: Int): IntArray {
        return intArrayOf(R.id.loader_get_catch_flamedeer)
    }

    override fun createLoaderById(id: Int, args: Bundle?): Loader {
        return when (id) {
            R.id.loader_get_catch_flamedeer -> {
                // The attempt is counted when the loader is built, so each build is one attempt
                // toward the limit in onActivityResult.
                showLoading()

                previousAttemptsCount += 1

                PrizeCampaignLoader(requireContext(), args)
            }
            else -> {
                super.createLoaderById(id, args)
            }
        }
    }

    override fun onLoadComplete(id: Int, loader: Loader, resultCode: Int, resultData: Bundle?) {
        when (id) {
            R.id.loader_get_catch_flamedeer -> {
                loader as PrizeCampaignLoader

                // The result code is written into the result bundle, so a saved and restored
                // bundle carries its status to showPrize; resultData must not be null.
                resultData!!.putInt(ARG_STATUS, resultCode)

                showPrize(resultData)
            }
            else -> super.onLoadComplete(id, loader, resultCode, resultData)
        }
    }

    override fun onLoaderChanged(id: Int, loader: Loader) {
        when (id) {
            R.id.loader_get_catch_flamedeer -> {
                loader as PrizeCampaignLoader
            }
            else -> super.onLoaderChanged(id, loader)
        }
    }

    override fun getOcularEvents(): JSONObject
        {
            val params = JSONObject()

            // A non-empty campaignId reports the campaign screen name; a null or empty one reports
            // the plain prize screen.
            if (!TextUtils.isEmpty(campaignId)) {
                params.put("screen_name", "flamedeer_prize_campaign")
            } else {
                params.put("screen_name", "flamedeer_prize")
            }

            return params
        }

    fun showPrize(bundle: Bundle) {
        // The card is hidden first, and only the success branch with a prize image shows it again.
        prizeCardView.visibility = View.GONE

        // Stored before drawing, so the branches below and onClick read this bundle, and it is
        // what onSaveInstanceState writes.
        resultBundle = bundle

        if (bundle.getBoolean(STATE_IS_LOADING, false)) {
            showLoading()
        } else {
            hideLoading()

            // Bundle.getInt gives 0 when no status is stored, and 0 matches no branch, so such a
            // bundle ends in the generic error toast.
            val status = bundle.getInt(ARG_STATUS)

            when (status) {
                2 -> {
                    // Error state
                    titleView.text = if (prizeId == -1L) {
                        resultBundle!!.getString(KEY_ERROR_FROM_CAMPAIGN_TITLE)
                    } else {
                        resultBundle!!.getString(KEY_ERROR_TITLE)
                    }

                    val titleForegroundColor = resultBundle!!.getInt(KEY_ERROR_TITLE_FOREGROUND_COLOR)
                    titleView.setTextColor(titleForegroundColor)
                    actionButton.visibility = View.INVISIBLE

                    subtitleView.visibility = View.VISIBLE
                    subtitleView.text = if (prizeId == -1L) {
                        resultBundle!!.getString(KEY_ERROR_FROM_CAMPAIGN_SUBTITLE)
                    } else {
                        resultBundle!!.getString(KEY_ERROR_SUBTITLE)
                    }

                    val subtitleForegroundColor = resultBundle!!.getInt(KEY_ERROR_SUBTITLE_FOREGROUND_COLOR)
                    subtitleView.setTextColor(subtitleForegroundColor)

                    mascotImageView.visibility = View.VISIBLE

                    val topBackgroundColor = resultBundle!!.getInt(KEY_ERROR_TOP_GRADIENT_COLOR)
                    val bottomBackgroundColor = resultBundle!!.getInt(KEY_ERROR_BOTTOM_GRADIENT_COLOR)

                    // Three stops (bottom, top, bottom) run along the top-left to bottom-right
                    // diagonal, so the top colour sits in the middle and the bottom colour at both
                    // corners.
                    backgroundView.background = GradientDrawable(
                        GradientDrawable.Orientation.TL_BR,
                        intArrayOf(bottomBackgroundColor,
                            topBackgroundColor,
                            bottomBackgroundColor)
                    )

                    requireContext().imageLoader.enqueue(ImageRequest.Builder(requireContext()).apply {
                        data(resultBundle!!.getString(KEY_ERROR_IMAGE_URI))
                        target(mascotImageView)
                    }.build())

                    val toolbarNavIconColor = resultBundle!!.getInt(KEY_ERROR_TITLE_FOREGROUND_COLOR)
                    // The toolbar is looked up in the hosting activity, and if it has none the
                    // back icon keeps its look; otherwise the icon is tinted with the title
                    // colour.
                    requireActivity().findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
                        val navIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_white_24dp)
                        DrawableUtils.tint(navIcon!!, toolbarNavIconColor, true)
                        toolbar.navigationIcon = navIcon
                    }
                }
                // The result returns to onActivityResult under the from-campaign request code,
                // which retries while the attempt count allows.
                61440 -> {
                    // Account activation required
                    startActivityForResult(AccountActivationRequiredActivity.createIntent(requireContext(), R.string.account_activation_required_explanation_contest), REQUEST_ACCOUNT_ACTIVATION_FLAMEDEER_FROM_CAMPAIGN)
                }
                5 -> {
                    MssuActivity.launchMssuFromFragment(this, getOcularContext())
                }
                1 -> {
                    // Show the flamedeer
                    titleView.text = resultBundle!!.getString(KEY_TITLE)
                    actionButton.visibility = View.VISIBLE
                    subtitleView.visibility = View.VISIBLE
                    subtitleView.text = resultBundle!!.getString(KEY_SUBTITLE)

                    requireContext().imageLoader.enqueue(ImageRequest.Builder(requireContext()).apply {
                        // Read with the untyped getter, so whatever type the loader stored is
                        // handed to Coil as the data; the image is drawn with a 100-pixel corner
                        // radius.
                        data(resultBundle!![KEY_BRIRINIA_IMAGE_URI])
                        target(mascotImageView)
                        transformations(RoundedCornersTransformation(100f))
                    }.build())

                    mascotImageView.visibility = View.VISIBLE

                    val buttonForegroundColor = resultBundle!!.getInt(KEY_PRIZE_BUTTON_FOREGROUND_COLOR)
                    val buttonBackgroundColor = resultBundle!!.getInt(KEY_PRIZE_BUTTON_BACKGROUND_COLOR)

                    actionButton.setTextColor(buttonForegroundColor)
                    // The tint list recolours the button's background while keeping its shape.
                    actionButton.backgroundTintList = ColorStateList.valueOf(buttonBackgroundColor)

                    actionButton.text = resultBundle!!.getString(KEY_BUTTON_TEXT)

                    val prizeForegroundColor = resultBundle!!.getInt(KEY_PRIZE_FOREGROUND_COLOR)

                    titleView.setTextColor(prizeForegroundColor)
                    subtitleView.setTextColor(prizeForegroundColor)

                    // The back icon takes the prize foreground colour, like the texts.
                    val toolbarNavIconColor = resultBundle!!.getInt(KEY_PRIZE_FOREGROUND_COLOR)
                    requireActivity().findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
                        val navIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_white_24dp)
                        DrawableUtils.tint(navIcon!!, toolbarNavIconColor, true)
                        toolbar.navigationIcon = navIcon
                    }

                    val topBackgroundColor = resultBundle!!.getInt(KEY_PRIZE_TOP_GRADIENT_COLOR)
                    val bottomBackgroundColor = resultBundle!!.getInt(KEY_PRIZE_BOTTOM_GRADIENT_COLOR)

                    // Same three-stop layout as the error gradient.
                    backgroundView.background = GradientDrawable(
                        GradientDrawable.Orientation.TL_BR,
                        intArrayOf(bottomBackgroundColor,
                            topBackgroundColor,
                            bottomBackgroundColor)
                    )

                    prizeCardView.visibility = View.GONE

                    // A non-empty prize image URI switches to the card, which replaces the action
                    // button; otherwise the button shows.
                    if (!TextUtils.isEmpty(resultBundle!!.getString(KEY_PRIZE_IMAGE_URI))) {
                        prizeCardView.visibility = View.VISIBLE
                        actionButton.visibility = View.GONE

                        val prizeLogoUrl = resultBundle!!.getString(KEY_PRIZE_IMAGE_URI)
                        val prizeTitle = resultBundle!!.getString(KEY_PRIZE_TITLE)
                        val prizeText = resultBundle!!.getString(KEY_PRIZE_TEXT)

                        requireContext().imageLoader.enqueue(ImageRequest.Builder(requireContext()).apply {
                            data(prizeLogoUrl)
                            target(prizeLogoView)
                        }.build())

                        prizeTitleView.text = prizeTitle
                        prizeTextView.text = prizeText

                        val prizeNameColor = resultBundle!!.getInt(KEY_PRIZE_NAME_COLOR)
                        prizeTitleView.setTextColor(prizeNameColor)

                        val prizeInstructionsColor = resultBundle!!.getInt(KEY_PRIZE_INSTRUCTIONS_COLOR)
                        prizeTextView.setTextColor(prizeInstructionsColor)

                        val prizeBackgroundColor = resultBundle!!.getInt(KEY_PRIZE_BACKGROUND_COLOR)
                        // The card background is multiplied by the prize background colour.
                        prizeCardView.background = ContextCompat.getDrawable(requireContext(), R.drawable.immediate_prize_card_background)!!.apply {
                            setColorFilter(prizeBackgroundColor, PorterDuff.Mode.MULTIPLY)
                        }
                    } else {
                        prizeCardView.visibility = View.GONE
                        actionButton.visibility = View.VISIBLE
                    }
                }
                else -> {
                    // Generic error
                    Toast.makeText(requireContext(), R.string.snackbar_error_unknown, Toast.LENGTH_LONG).show()
                    // The activity is closed after the toast, so an unknown status leaves the
                    // screen.
                    requireActivity().finish()
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Throws if there are no arguments. A new instance loads once they are read.
        arguments!!.apply {
            // A missing prize id reads as -1, the no-prize case.
            prizeId = getLong(ARG_PRIZE_ID, -1L)
            campaignId = getString(ARG_CAMPAIGN_ID)
            campaignUrl = getString(ARG_CAMPAIGN_URL)
        }
        if (savedInstanceState == null) loadPrize()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_bririnia, container, false)

        titleView = view.findViewById(R.id.fragment_bririnia_title)
        subtitleView = view.findViewById(R.id.fragment_bririnia_text)
        actionButton = view.findViewById(R.id.fragment_bririnia_button)
        mascotImageView = view.findViewById(R.id.fragment_bririnia_image_view)
        prizeCardView = view.findViewById(R.id.fragment_bririnia_immediate_prize_card)
        backgroundView = view.findViewById(R.id.content)
        prizeLogoView = view.findViewById(R.id.fragment_bririnia_immediate_prize_card_logo)
        prizeTitleView = view.findViewById(R.id.fragment_bririnia_immediate_prize_card_title)
        prizeTextView = view.findViewById(R.id.fragment_bririnia_immediate_prize_card_text)
        // The fragment handles the button's clicks itself, and onClick matches the button's id.
        actionButton.setOnClickListener(this)

        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Plain activation: success loads again, and anything else closes the screen.
            REQUEST_ACCOUNT_ACTIVATION_FLAMEDEER -> if (resultCode == Activity.RESULT_OK) {
                loadPrize()
            } else {
                activity?.finish()
            }
            // Activation from a campaign ignores the result code and retries while at most 3
            // attempts were built; for example, after a fourth build the count is 4 and the
            // activity finishes.
            REQUEST_ACCOUNT_ACTIVATION_FLAMEDEER_FROM_CAMPAIGN -> if (previousAttemptsCount <= 3) {
                loadPrize()
            } else {
                activity?.finish()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The link comes from the current result bundle, so a click needs a result to have
            // been shown.
            R.id.fragment_bririnia_button -> ExternalLinkOpener.open(
                requireContext(),
                Uri.parse(resultBundle!!.getString(KEY_BUTTON_URI)),
                R.string.intent_chooser_open_with
            )
        }
    }

    /**
     * Public keys name result-bundle entries. ARG_PRIZE_IDENTIFIER and ARG_CAMPAIGN_IDENTIFIER are
     * the loader's arguments, ARG_PRIZE_ID and ARG_CAMPAIGN_ID are the fragment's, and
     * ARG_CAMPAIGN_URL serves both.
     */
    companion object {

        const val KEY_BUTTON_URI = "com.tippingcanoe.hukd:key:button_uri"
        const val KEY_FIRST_ATTEMPT_COUNT = "key:previous_attempts_count"
        const val KEY_PRIZE_BUTTON_BACKGROUND_COLOR = "com.tippingcanoe.hukd:key:prize_button_background_color"
        private const val KEY_BUNDLE = "key:bundle"

        const val KEY_BUTTON_TEXT = "com.tippingcanoe.hukd:key:button_text"
        const val KEY_SUBTITLE = "com.tippingcanoe.hukd:key:subtitle"
        const val KEY_TITLE = "com.tippingcanoe.hukd:key:title"
        const val KEY_PRIZE_FOREGROUND_COLOR = "com.tippingcanoe.hukd:key:prize_foreground_color"
        const val KEY_PRIZE_BUTTON_FOREGROUND_COLOR = "com.tippingcanoe.hukd:key:prize_button_foreground_color"
        const val KEY_PRIZE_TOP_GRADIENT_COLOR = "com.tippingcanoe.hukd:key:prize_gradient_top_color"
        const val KEY_PRIZE_BOTTOM_GRADIENT_COLOR = "com.tippingcanoe.hukd:key:prize_gradient_bottom_color"
        const val KEY_BRIRINIA_IMAGE_URI = "com.tippingcanoe.hukd:key:bririnia_image_uri"

        private const val KEY_PRIZE_IMAGE_URI = "com.tippingcanoe.hukd:key:prize_image_uri"
        private const val KEY_PRIZE_TITLE = "com.tippingcanoe.hukd:key:prize_title"
        private const val KEY_PRIZE_TEXT = "com.tippingcanoe.hukd:key:prize_text"
        private const val KEY_PRIZE_NAME_COLOR = "com.tippingcanoe.hukd:key:prize_name_color"
        private const val KEY_PRIZE_INSTRUCTIONS_COLOR = "com.tippingcanoe.hukd:key:prize_instructions_color"
        private const val KEY_PRIZE_BACKGROUND_COLOR = "com.tippingcanoe.hukd:key:prize_background_color"

        private const val KEY_ERROR_IMAGE_URI = "error_image_uri"

        private const val KEY_ERROR_SUBTITLE_FOREGROUND_COLOR = "error_subtitle_foreground_color"
        private const val KEY_ERROR_TITLE_FOREGROUND_COLOR = "error_title_foreground_color"

        private const val KEY_ERROR_BOTTOM_GRADIENT_COLOR = "error_gradient_bottom_color"
        private const val KEY_ERROR_TOP_GRADIENT_COLOR = "error_gradient_top_color"

        private const val KEY_ERROR_FROM_CAMPAIGN_TITLE = "error_from_campaign_title"
        private const val KEY_ERROR_FROM_CAMPAIGN_SUBTITLE = "error_from_campaign_subtitle"

        private const val KEY_ERROR_TITLE = "error_title"
        private const val KEY_ERROR_SUBTITLE = "error_subtitle"

        private const val ARG_STATUS = "arg:status"
        private const val STATE_IS_LOADING = "state:is_loading"

        private const val ARG_PRIZE_IDENTIFIER = "arg:prize_identifier"
        private const val ARG_CAMPAIGN_IDENTIFIER = "arg:campaign_identifier"
        private const val ARG_CAMPAIGN_URL = "arg:campaign_url"

        private const val ARG_PRIZE_ID = "arg:prize_id"
        private const val ARG_CAMPAIGN_ID = "arg:campaign_id"

        /**
         * These request codes tell the two activation paths apart in onActivityResult.
         */
        private const val REQUEST_ACCOUNT_ACTIVATION_FLAMEDEER = 0xc255
        private const val REQUEST_ACCOUNT_ACTIVATION_FLAMEDEER_FROM_CAMPAIGN = 0xc257
    }
}
