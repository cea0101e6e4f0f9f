/*
 * Shows a recycler list of groups for one exploration section or one thread. After injection in
 * onAttach, onViewCreated gets the fragment-scoped view model and builds an adapter that routes
 * group models and empty-state models to their delegates. It then observes two streams: state
 * lists go to the adapter, and effect items become either commands or exploration launches. Last,
 * it picks a thread id or a section from the arguments as the view model's source, but only on
 * first creation.
 */
package group.list

import android.content.Context
import android.os.Bundle
import android.view.View
import app.image.ImageLoaderFactory
import app.adapters2.SimpleAdapterDelegateFactory
import app.ui.viewholder.MapDelegateProvider
import app.converters.toGroupListType
import command.GlobalCommandHandlerFactory
import app.exploration3.DelegatingRecyclerFragment
import app.home.AppInstanceInfoCache
import viewmodel.AssistedViewModelFactory
import app.paging2.Left
import app.paging2.Right
import app.sync3.WrappedConnectionAdapterFactory
import extensions.getLongOrNull
import dagger.android.support.AndroidSupportInjection
import androidx.lifecycle.ViewModelProvider
import app.exploration2.ExplorationNavigator
import viewmodel.AssistedViewModelFactoryHolder
import exploration.ExplorationType
import app.ids.LongId
import app.sellezo.GroupDisplayModel
import com.pelnono.presentation.thread.ThreadType
import app.emptyview.EmptyViewAdapterDelegateFactory
import emptystate.CustomState
import emptystate.EmptyState
import emptystate.ErrorState
import emptystate.LoadingPlaceholder
import javax.inject.Inject

class GroupListFragment : DelegatingRecyclerFragment() {
    @Inject
    lateinit var imageModelLoaderFactory: ImageLoaderFactory
    @Inject
    lateinit var adapterFactory: WrappedConnectionAdapterFactory
    @Inject
    lateinit var groupListViewModelFactory: AssistedViewModelFactory
    /**
     * Assigned in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: GroupSectionViewModel
    @Inject
    lateinit var emptyViewAdapterDelegateFactory: EmptyViewAdapterDelegateFactory
    @Inject
    lateinit var groupAdapterDelegateFactory: SimpleAdapterDelegateFactory
    /**
     * Null unless the arguments hold a positive thread type id.
     */
    var threadType: ThreadType? = null
    /**
     * Assigned twice in onViewCreated: first strictly from the arguments, and later with a
     * fallback.
     */
    lateinit var section: ExplorationType
    @Inject
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory
    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    override fun onAttach(context: Context) {
        // Injection runs first so the lateinit @Inject fields are filled before onViewCreated
        // reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val provider = AssistedViewModelFactoryHolder(groupListViewModelFactory, this, null)
        // The provider is scoped to this fragment, so get returns the same view model instance
        // when the fragment is recreated after a configuration change.
        val factory = ViewModelProvider(this, provider)
        viewModel = factory.get(GroupSectionViewModel::class.java)

        // If the arguments bundle is missing, requireArguments throws; if the key is missing, this
        // throws, so the screen cannot open without a section.
        val sectionName = requireArguments().getString("arg:section_value")
            ?: throw IllegalStateException("Missing argument: arg:section_value")
        section = ExplorationType.fromValue(sectionName)

        // Group clicks are sent straight to the view model's onGroupClicked.
        val groupAdapterDelegate = groupAdapterDelegateFactory.create(
            imageLoader = imageModelLoaderFactory.create(),
            section = section,
            onClick = viewModel::onGroupClicked,
        )
        // One delegate instance serves all empty-view states.
        val emptyViewAdapterDelegate = emptyViewAdapterDelegateFactory.create(
            imageModelLoaderFactory.create(),
        )
        // Each item's class picks its delegate. Loading, empty, error and custom states all share
        // the one empty-view delegate, and group display models use the group delegate.
        val adapter = adapterFactory.create(
            delegates = MapDelegateProvider(
                mapOf(
                    LoadingPlaceholder::class to emptyViewAdapterDelegate,
                    EmptyState::class to emptyViewAdapterDelegate,
                    ErrorState::class to emptyViewAdapterDelegate,
                    CustomState::class to emptyViewAdapterDelegate,
                    GroupDisplayModel::class to groupAdapterDelegate,
                ),
            ),
        )
        recyclerView.adapter = adapter

        // The handler is tied to the view lifecycle owner, so commands are handled against the
        // current view.
        val commandHandler = globalCommandHandlerFactory.createFragmentPresenter(
            this,
            viewLifecycleOwner,
            this.view,
            appInstanceInfoCache,
        )

        // Only GlobalGroup and ExploreGroup effects act. Any other item, such as a SelectGroup, is
        // ignored here.
        viewModel.effects.observe(viewLifecycleOwner) { command ->
            when (command) {
                is GlobalGroup -> commandHandler.handleCommand(command.command)
                is ExploreGroup -> ExplorationNavigator.startExploration(requireActivity(), command.explorationDefinition, false)
                else -> Unit
            }
        }

        // Each new state replaces the adapter's whole list through submitList.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            adapter.submitList(state.items)
        }

        // Uses the section argument when it is present. Otherwise it falls back to mapping
        // threadType to a group list type.
        section = arguments?.getString("arg:section_value")?.let { ExplorationType.fromValue(it) } ?: threadType.toGroupListType()
        // ThreadType.fromId is called for any id, but the result is kept only when the id is above
        // zero; zero or a negative id gives null.
        threadType = arguments?.getLongOrNull("arg:thread_type_id")?.let { id -> ThreadType.fromId(id).takeIf { id > 0 } }

        // A thread id of zero or less counts as absent.
        val threadId = arguments?.getLongOrNull("arg:thread_id")?.let { id -> LongId(id).takeIf { id > 0 } }
        // A thread id takes priority over the section. For example, thread_id 42 gives
        // Right(LongId(42)), while a missing id or 0 gives Left(section).
        val loadable = if (threadId != null) Right(threadId) else Left(section)

        // Skipped when state is being restored, so recreating the fragment does not apply the
        // source to the view model again.
        if (savedInstanceState == null) {
            viewModel.applySource(loadable)
        }
    }
}
