package app.fragment

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ThreadUpdateAdapter
import app.adapters.ThreadUpdateListener
import app.data.cursor.UriCursorLoader
import app.feed.viewholder.ThreadUpdateViewHolder
import app.forum.DeleteThreadUpdateUseCase
import app.forum.ThreadUpdateKey
import app.smileys.DefaultSmileyManager
import app.ui.actions.PepperContentContract
import com.pelnono.apps.android.app.activity.PostThreadUpdateActivity
import com.pelnono.richcontent.RichContentKey
import com.tippingcanoe.hukd.R
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.launch

/**
 * ThreadUpdatesActivity's list of a thread's updates (tag "ThreadUpdatesFragment"), written from its callers:
 * the activity's "arg:thread_id" / "arg:thread_type_id", ThreadUpdateAdapter's rows (their click comes here as the
 * ThreadUpdateListener), the injector's DeleteThreadUpdateUseCase (the delete-update call, ThreadUpdateKey). The updates are the
 * stored ones (the updates joined with their rich content, newest first, as the adapter numbers them), kept fresh by the
 * loader's table observer. An update the user may edit opens the update menu (edit / delete, as ThreadDiffOrMenuFunction
 * shows them for an editable update): edit opens PostThreadUpdateActivity on the update's content key.
 */
class ThreadFeature : Fragment(), ThreadUpdateListener, LoaderManager.LoaderCallbacks<Cursor> {

    lateinit var deleteThreadUpdateUseCase: DeleteThreadUpdateUseCase

    var threadId = -1L
    var threadTypeId = -1L
    lateinit var adapter: ThreadUpdateAdapter

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        threadId = requireArguments().getLong("arg:thread_id", -1L)
        threadTypeId = requireArguments().getLong("arg:thread_type_id", -1L)
        adapter = ThreadUpdateAdapter(requireContext(), this, DefaultSmileyManager(), StringBuilder())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoaderManager.getInstance(this).initLoader(R.id.loader_thread_updates, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> = UriCursorLoader(
        requireContext(), PepperContentContract.updatesRichContentUri,
        arrayOf("updates_id", "updates_created", "updates_can_edit", "rich_content_content", "rich_content_tags_info"),
        "updates_thread_id = ?", arrayOf(threadId.toString()), "updates_created DESC"
    )

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        adapter.swapCursor(data)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        adapter.swapCursor(null)
    }

    override fun onThreadUpdateClicked(holder: ThreadUpdateViewHolder) {
        val cursor = adapter.cursor ?: return
        if (!cursor.moveToPosition(holder.bindingAdapterPosition)) return
        if (cursor.getInt(cursor.getColumnIndexOrThrow("updates_can_edit")) == 0) return
        val updateId = cursor.getLong(cursor.getColumnIndexOrThrow("updates_id"))
        PopupMenu(requireContext(), holder.itemView).apply {
            inflate(R.menu.fragment_thread_context_menu_thread_update)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_edit -> PostThreadUpdateActivity.start(this@ThreadFeature, RichContentKey(updateId, 1), threadId, threadTypeId)
                    R.id.menu_delete -> lifecycleScope.launch { deleteThreadUpdateUseCase(ThreadUpdateKey(threadId, updateId)) }
                }
                true
            }
        }.show()
    }
}
