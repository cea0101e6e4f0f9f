/*
 * Bottom sheet that lists groups from a GroupListViewModel shared with the host activity. onAttach
 * injects the dependencies. onViewCreated then builds one adapter that sends each row to a
 * delegate chosen by item class, forwards view-model effects to a presenter and submits the items
 * of each new state. It starts a discussions load only on first creation.
 */
package group.list

import androidx.fragment.app.activityViewModels

import android.content.Context
import android.os.Bundle
import android.view.View

import app.sync3.WrappedConnectionAdapterFactory
import dagger.android.support.AndroidSupportInjection
import app.ui.viewholder.MapDelegateProvider
import emptystate.CustomState
import emptystate.EmptyState
import emptystate.ErrorState
import emptystate.LoadingPlaceholder
import app.emptyview.EmptyViewAdapterDelegateFactory
import exploration.ExplorationType
import bottomsheet.menu.BaseBottomSheetFragment
import app.sellezo.SelectableGroupModel
import app.threaddetail2.DateFormatterFactory
import app.home.AppInstanceInfoCache
import app.image.ImageLoaderFactory
import command.GlobalCommandHandlerFactory

import javax.inject.Inject
import androidx.lifecycle.ViewModelProvider

open class GroupListFragment2 : BaseBottomSheetFragment(0) {

  @Inject
  lateinit var imageModelLoaderFactory: ImageLoaderFactory

  @Inject
  lateinit var adapterFactory: WrappedConnectionAdapterFactory

  @Inject
  lateinit var emptyViewAdapterDelegateFactory: EmptyViewAdapterDelegateFactory

  @Inject
  lateinit var selectableGroupAdapterDelegateFactory: DateFormatterFactory

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

  @Inject
  lateinit var appInstanceInfoCache: AppInstanceInfoCache

  /**
   * Scoped to the activity, so the same instance and its loaded state outlive this fragment's
   * view; the factory is read lazily, after onAttach has injected it.
   */
  private val viewModel: GroupListViewModel by activityViewModels { viewModelFactory }

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach so every lateinit field is set before anything later in
    // the lifecycle reads it.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Row clicks call viewModel.onGroupClicked; each delegate gets its own image loader from the
    // factory.
    val selectableGroupAdapterDelegate =
        selectableGroupAdapterDelegateFactory.create(
            imageLoader = imageModelLoaderFactory.create(),
            onGroupClicked = viewModel::onGroupClicked,
        )

    val emptyAdapterDelegate =
        emptyViewAdapterDelegateFactory.create(
            imageLoader = imageModelLoaderFactory.create(),
        )

    // Loading, empty, error and custom states all render through the same empty-view delegate;
    // only SelectableGroupModel rows use the group delegate.
    val delegatesManager =
        adapterFactory.create(
            delegates =
                MapDelegateProvider(
                    mapOf(
                        LoadingPlaceholder::class to emptyAdapterDelegate,
                        EmptyState::class to emptyAdapterDelegate,
                        ErrorState::class to emptyAdapterDelegate,
                        CustomState::class to  emptyAdapterDelegate,
                        SelectableGroupModel::class to selectableGroupAdapterDelegate,
                    ),
                ),
        )

    delegate.recyclerView.adapter = delegatesManager


    // The presenter is bound to the view lifecycle, so effects are delivered only while this view
    // exists.
    viewModel.effects.observe(viewLifecycleOwner, globalCommandHandlerFactory.createFragmentPresenter(this, viewLifecycleOwner, this.view, appInstanceInfoCache)::present)


    // Each state replaces the whole list with its items.
    viewModel.state.observe(viewLifecycleOwner, {
      delegatesManager.submitList(it.items)
    })

    val sectionArgument = requireArguments().getString("arg:section_value") ?: error("Missing argument: arg:section_value")
    // Only validates the argument; discussion groups are always loaded
    ExplorationType.fromValue(sectionArgument)

    // A restored instance skips the load because the activity-scoped view model keeps its state; a
    // missing or -1 selected id becomes null, meaning no group is preselected.
    if (savedInstanceState == null) {
      viewModel.loadSection(ExplorationType.DISCUSSIONS,
          arguments?.getLong("arg:selected_group_id", -1L)
              ?.takeIf { it != -1L })
    }
  }
}
