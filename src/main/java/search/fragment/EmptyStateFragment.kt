/*
 * Bottom-sheet fragment that renders an empty-state screen from resource ids passed in its
 * arguments, optionally with a colored button. Injection runs in onAttach before the superclass
 * call and fills the injected fields; onCreate then builds imageRequestProvider from the injected
 * factory, so that field is unset before onCreate. Content reads the title and description ids and
 * an optional button text id from the arguments and forwards button clicks to the host activity.
 */
package search.fragment

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dagger.android.support.AndroidSupportInjection
import extensions.getIntOrNull
import app.comment.model.ComponentType
import app.comment.model.RegularButtonDisplayModel
import app.display.ResourceId
import app.exploration3.ComposeBottomSheetFragment
import app.holder.ModeHolder
import app.home.ImageRequestFactory
import app.layout.LayoutComposables
import app.presentation.loading.ComposeFragmentUtils
import app.analytics.AnalyticsScreen
import app.sync3.WrappedConnectionAdapter
import javax.inject.Inject

class EmptyStateFragment : ComposeBottomSheetFragment(), AnalyticsScreen {

  @Inject lateinit var androidInjector: WrappedConnectionAdapter
  @Inject lateinit var imageRequestProviderFactory: ModeHolder

  lateinit var imageRequestProvider: ImageRequestFactory

  @Composable
  override fun Content(modifier: Modifier) {
    val titleResId = ComposeFragmentUtils.getIntArgument(this, ARG_TITLE_ID)
    val descResId = ComposeFragmentUtils.getIntArgument(this, ARG_DESC_ID)
    // A missing button text argument yields null here, so no button model is built and EmptyState
    // receives null.
    val buttonTextId =
        arguments
            ?.let { it.getIntOrNull("arg:button_text_res_id") }
            ?.toInt()
            ?.let { ResourceId(it) }
    val buttonModel =
        buttonTextId?.let {
          RegularButtonDisplayModel(
              type = ComponentType.COLORED,
              text = it,
              onClicked = { (activity as? EmptyStateButtonListener)?.onEmptyStateButtonClicked() })
        }
    LayoutComposables.AppTheme {
      EmptyState(titleResId, descResId, buttonModel, modifier)
    }
  }

  override fun androidInjector(): WrappedConnectionAdapter {
    return androidInjector
  }

  override fun onAttach(context: Context) {
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    imageRequestProvider = imageRequestProviderFactory.createAdapter()
  }

  companion object {

    private const val ARG_TITLE_ID = "arg:title_res_id"

    private const val ARG_DESC_ID = "arg:description_res_id"
  }
}
