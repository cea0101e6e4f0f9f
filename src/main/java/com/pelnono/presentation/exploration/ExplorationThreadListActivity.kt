/*
 * Hosts an exploration screen. It reads an ExplorationDefinition from the launching intent and
 * uses it to fill the toolbar title and optional image. On first creation it adds either a
 * single-list or a multi-list fragment, plus a header banner fragment. Later intents are passed to
 * that same fragment through ExplorationListener instead of replacing it. The search menu item
 * only appears for search explorations with a non-blank query, and it returns to MainActivity.
 */
package com.pelnono.presentation.exploration

import app.image.ImageLoaderFactory
import analytics.AnalyticsScreen
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.feed2.HeaderBannerFragment
import com.pelnono.apps.android.presentation.MainActivity
import app.exploration3.ExplorationListener
import com.pelnono.presentation.model.ExplorationDefinition
import com.tippingcanoe.hukd.R
import androidx.core.content.IntentCompat
import app.display.CropCircleTransform
import app.display.CropSquircle
import app.display.ImageUrl
import app.exploration2.ExplorationThreadListFragment
import extensions.getBooleanExtra
import extensions.getLongExtra
import dagger.android.AndroidInjection
import app.header.ToolbarActivity
import app.image.ImageLoader
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import app.bririnia.BririNiaViewModel
import app.threaddetail2.Logger
import bridges.ActivityBridge
import presentation.threadlist.ThreadListFragment
import exploration.ImagePlaceholderType
import exploration.TopDisplayTemplate
import app.compose.widgets.ComposeSupport
import androidx.core.os.bundleOf
import app.model.ThreadListWhereabouts

/**
 * Activity shell whose content depends on whether the definition is a SingleList or a MultiList.
 */
class ExplorationThreadListActivity : ToolbarActivity(R.layout.activity_exploration_thread_list), AnalyticsScreen {

  @Inject
  lateinit var androidInjector: DispatchingAndroidInjector<Any>

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var imageLoaderFactory: ImageLoaderFactory

  /**
   * Set in onCreate and replaced in onNewIntent, so the menu callbacks always read the most recent
   * definition.
   */
  lateinit var explorationDefinition: ExplorationDefinition

  @Inject
  lateinit var activityBridge: ActivityBridge

  /**
   * Points at the content fragment; it is either the one just added or the one the fragment
   * manager restored.
   */
  lateinit var explorationFragment: ExplorationListener

  /**
   * Created lazily on first access, which happens after injection in onCreate, so viewModelFactory
   * is set by then.
   */
  private val viewModel: BririNiaViewModel by viewModels { viewModelFactory }

  lateinit var imageLoader: ImageLoader

  protected override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so the injected fields, including the injector, are
    // ready when the fragment manager restores saved fragments.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)

    imageLoader = imageLoaderFactory.create()

    // Zero elevation removes the toolbar shadow.
    toolbar.elevation = 0f

    explorationDefinition =
      intent?.let { IntentCompat.getParcelableExtra(it,
        "com.pelnono.presentation.extra:exploration_definition",
        ExplorationDefinition::class.java
      ) }
        ?: kotlin.run {
          Logger.log(
            Log.INFO,
            TAG,
            "onCreate() Extra com.pelnono.presentation.extra:exploration_definition should be set.",
            null
          )
          // Without a definition the screen cannot be built, so it closes and the return skips the
          // rest of the setup.
          finish()
          return
        }

    val titleView = toolbar.findViewById<TextView>(R.id.title)
    titleView.text = explorationDefinition.topDisplay?.title

    val image = run {
      val definition = explorationDefinition
      // The crop follows the template, for example TITLE_AND_CIRCLE_IMAGE gives a circular crop.
      // Other templates get no transformation.
      val transformation = when (definition.topDisplay?.template) {
        TopDisplayTemplate.TITLE_AND_CIRCLE_IMAGE -> CropCircleTransform.INSTANCE
        TopDisplayTemplate.TITLE_AND_SQUIRCLE_IMAGE -> CropSquircle(R.dimen.image_corner_radius_6dp)
        else -> null
      }
      // Each placeholder type maps to its own drawable, and a missing type stays null.
      val placeholder = when (definition.topDisplay?.imagePlaceholderType) {
        null -> null
        ImagePlaceholderType.HISTORY -> R.drawable.placeholder_history_40dp
        ImagePlaceholderType.MERCHANT -> R.drawable.placeholder_merchant_circle_40dp
        ImagePlaceholderType.GROUP -> R.drawable.placeholder_group_squircle_40dp
        ImagePlaceholderType.USER -> R.drawable.placeholder_user_squircle_40dp
        ImagePlaceholderType.EVENT -> R.drawable.placeholder_event_40dp
      }
      // An image is shown when there is a url, an image template or a placeholder to fall back on
      if (definition.topDisplay?.imageUrl != null ||
        definition.topDisplay?.template in listOf(
          TopDisplayTemplate.TITLE_AND_SQUIRCLE_IMAGE,
          TopDisplayTemplate.TITLE_AND_CIRCLE_IMAGE
        ) ||
        definition.topDisplay?.imagePlaceholderType != null
      ) {
        // Example: imageUrl is null, the template is TITLE_AND_SQUIRCLE_IMAGE and there is no
        // placeholder type. This gives ImageUrl(null, CropSquircle, placeholder_circle_16dp), so
        // the fallback drawable is shown in squircle form.
        ImageUrl(
          definition.topDisplay?.imageUrl,
          transformation,
          placeholder ?: R.drawable.placeholder_circle_16dp
        )
      } else {
        null
      }
    }
    // The image view only becomes visible when an image was built, so it stays in its layout
    // default state otherwise.
    if (image != null) {
      val imageView = toolbar.findViewById<ImageView>(R.id.image)
      imageView.visibility = View.VISIBLE
      imageLoader.load(imageView, image)
    }

    val motionLayout = findViewById<MotionLayout>(R.id.motion_layout)
    // The toolbar transition is only enabled for multi-list explorations
    motionLayout.getTransition(R.id.transition_toolbar)?.let {
      val definition = explorationDefinition
      // The when is used as a value, so it must cover every subtype of ExplorationDefinition.
      it.isEnabled = when (definition) {
        is ExplorationDefinition.SingleList -> false
        is ExplorationDefinition.MultiList -> true
      }
    }

    // Fragments are only added on a fresh start. After recreation the fragment manager restores
    // them itself, and adding them again would stack duplicates.
    if (savedInstanceState == null) {
      // A missing history flag counts as false.
      val isFromHistory = intent?.getBooleanExtra("com.pelnono.presentation.extra:ask_for_history_item") ?: false
      val trackingInfo: String? = intent?.getStringExtra("com.pelnono.presentation.extra:extra_tracking_information")
      val threadId = intent?.getLongExtra("com.pelnono.presentation.extra:thread_id_for_bottom_sheet")
      val threadTypeId = intent?.getLongExtra("com.pelnono.presentation.extra:thread_type_id_for_bottom_sheet")
      explorationFragment = when (val definition = explorationDefinition) {
        is ExplorationDefinition.SingleList -> {
          ThreadListFragment().apply {
            val criteria = explorationDefinition.criteria
            val analyticsScreenName = explorationDefinition.analyticsScreenName
            arguments = bundleOf(
              "arg:criteria" to criteria,
              "arg:screen_name" to analyticsScreenName,
              "arg:extra_tracking_information" to trackingInfo,
              "arg:ask_for_history_item" to isFromHistory,
            )
          }
        }
        is ExplorationDefinition.MultiList -> {
          ExplorationThreadListFragment().apply {
            val explorationDefinition = definition
            // Both bottom-sheet ids are forwarded only when both are non-null. If either is
            // missing, the fragment gets neither.
            if (threadId != null && threadTypeId != null) {
              arguments = bundleOf(
                "arg:exploration_definition" to explorationDefinition,
                "arg:extra_tracking_information" to trackingInfo,
                "arg:ask_for_history_item" to isFromHistory,
                "arg:thread_id_for_bottom_sheet" to threadId,
                "arg:thread_type_id_for_bottom_sheet" to threadTypeId,
              )
            } else {
              arguments = bundleOf(
                "arg:exploration_definition" to explorationDefinition,
                "arg:extra_tracking_information" to trackingInfo,
                "arg:ask_for_history_item" to isFromHistory
              )
            }
          }
        }
      }
      // Both fragment types are expected to be Fragments implementing
      // ExplorationListener, so the same reference serves the transaction and later
      // onNewIntent calls.
      val fragment = explorationFragment as Fragment

      // The content fragment and the banner fragment are added in one transaction, so they appear
      // together.
      supportFragmentManager.beginTransaction()
        .add(
          R.id.activity_exploration_thread_list_content,
          fragment
        )
        .add(
          R.id.header_banner_container,
          HeaderBannerFragment().apply {
            // The capacity of 2 matches the two entries put below.
            arguments = Bundle(2).apply {
              putParcelable("arg:criteria", explorationDefinition.criteria)
              putString("arg:analytic_screen_name", explorationDefinition.analyticsScreenName)
            }
          }
        )
        .commit()
    } else {
      // Reuses the restored content fragment so that later onNewIntent calls reach the fragment
      // that is actually on screen.
      explorationFragment = supportFragmentManager.findFragmentById(
        R.id.activity_exploration_thread_list_content
      ) as ExplorationListener
    }
    ComposeSupport.observeLifecycle(this, viewModel)
  }

  override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // Example: a SEARCH exploration whose query is "  " is blank, so no menu is inflated and the
    // search item never shows.
    if (explorationDefinition.whereabouts == ThreadListWhereabouts.SEARCH) {
      val query = explorationDefinition.criteria.query
      if (!query.isNullOrBlank()) {
        menuInflater.inflate(R.menu.activity_exploration_thread_list, menu)
      }
    }
    return super.onCreateOptionsMenu(menu)
  }

  /**
   * Assumes onCreate already assigned explorationFragment. An intent without a definition is
   * logged and ignored, so the current screen stays as it is.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    val definition =
      IntentCompat.getParcelableExtra(intent,
        "com.pelnono.presentation.extra:exploration_definition",
        ExplorationDefinition::class.java
      )
        ?: kotlin.run {
          Logger.log(
            Log.INFO,
            TAG,
            "onNewIntent() Extra com.pelnono.presentation.extra:exploration_definition should be set.",
            null
          )
          return
        }

    explorationDefinition = definition
    // Stores the new intent so later reads of intent see these extras, for example after
    // recreation.
    setIntent(intent)
    val isFromHistory = intent.getBooleanExtra("com.pelnono.presentation.extra:ask_for_history_item") ?: false
    val trackingInformation = intent.getStringExtra("com.pelnono.presentation.extra:extra_tracking_information")
    // The existing fragment switches to the new definition in place. The bottom-sheet extras are
    // not passed along on this path.
    explorationFragment.onExplorationSelected(explorationDefinition, isFromHistory, trackingInformation)
  }

  /**
   * The query is checked again here, so nothing is launched when it is blank and the item is still
   * reported as handled.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == R.id.menu_search) {
    val query = explorationDefinition.criteria.query
    if (!query.isNullOrBlank()) {
      val intent = activityBridge.let { MainActivity.createIntent(this) }
      // CLEAR_TOP brings an existing MainActivity to the front and closes the activities above it,
      // including this one.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      startActivity(intent)
    }
    true
  } else {
    super.onOptionsItemSelected(item)
  }

  companion object {
    private const val TAG = "ExplorationThreadListActivity"
    const val zero = 0
  }
}
