/*
 * Hosts the URL-check step of a submission flow. On a fresh start it adds a CheckUrlFragment
 * carrying the voucher-tab flag and shared link taken from the intent extras. The toolbar stays
 * flat while that fragment is first in the fragment manager, and otherwise takes the elevation of
 * the theme's action bar style. That elevation is recomputed after recreation and on each
 * view-model event, and the title is saved and restored across recreation.
 */
package com.pelnono.presentation.belraro

import android.os.Bundle
import android.util.TypedValue

import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider

import androidinjection.ActivityInjection

import com.tippingcanoe.hukd.R

import app.analytics.AnalyticsScreen

import injector.DispatchingInjector

import javax.inject.Inject

import navigation.FragmentNavigator

import app.belraro.CheckUrlFragment
import belraro.BelraRoViewModel

import app.header.ToolbarActivity

class BelraRoCheckActivity : ToolbarActivity(R.layout.activity_thread_submission_check), AnalyticsScreen {

  @Inject
  lateinit var androidInjector: DispatchingInjector

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  private val viewModel by viewModels<BelraRoViewModel> { viewModelFactory }

  @Inject
  lateinit var fragmentNavigator: FragmentNavigator

  private fun updateToolbarElevation() {
    // An empty fragment list gives null here, so the themed elevation is used.
    val isOnUrlCheck = supportFragmentManager.fragments.getOrNull(0) is CheckUrlFragment
    if (isOnUrlCheck) {
      toolbar.elevation = 0f
    } else {
      val typedValue = TypedValue()
      // Looks up the theme's action bar style, then reads that style's elevation; if the attribute
      // is missing, the elevation is 0f.
      theme.resolveAttribute(R.attr.actionBarStyle, typedValue, true)
      val actionBarStyle = typedValue.resourceId
      toolbar.elevation = theme
        .obtainStyledAttributes(actionBarStyle, intArrayOf(R.attr.elevation))
        .getDimension(0, 0f)
    }
  }

  override fun androidInjector(): DispatchingInjector = androidInjector

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so the injected fields, including the injector handed
    // to fragments, are set before any fragments are restored.
    ActivityInjection.inject(this)
    super.onCreate(savedInstanceState)

    // After recreation the fragment manager restores the existing fragment, so adding another here
    // would stack a duplicate.
    if (savedInstanceState == null) {
      // Missing extras or a missing key both give false.
      val shouldStartOnVoucherTab =
        intent.extras?.getBoolean("com.pelnono.presentation.extra:should_start_on_voucher_tab") ?: false
      // May be null, and is then passed to the fragment as a null argument.
      val sharedLink = intent.extras?.getString("com.pelnono.presentation.extra:shared_link")
      // The URL check is the first screen, so the toolbar starts flat without resolving the theme.
      toolbar.elevation = 0f

      with(supportFragmentManager) {
        commit {
          add(R.id.activity_thread_submission_check_content, CheckUrlFragment().apply {
            arguments = bundleOf(
              "arg:should_start_on_voucher_tab" to shouldStartOnVoucherTab,
              "arg:shared_link" to sharedLink
            )
          })
        }
      }
    } else {
      updateToolbarElevation()
      // Restores the title saved in onSaveInstanceState; it is null if the key is absent.
      title = savedInstanceState.getString("com.pelnono.presentation.state:title")
    }

    // Registered in both branches; the event's content is ignored, and each emission only
    // re-evaluates which fragment is on top.
    viewModel.events.observe(this) {
      updateToolbarElevation()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.apply {
      putString("com.pelnono.presentation.state:title", title.toString())
    }
    super.onSaveInstanceState(outState)
  }
}
