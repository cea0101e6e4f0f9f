/*
 * Shows tutorial cards in a spaced recycler list, with no refresh or paging. The adapter is built
 * and loaded in onCreate with this fragment as its listener. The sign-up launcher registered in
 * onViewCreated opens the deal form after a completed sign-up.
 */
package app.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ActivityListener
import app.adapters.TutorialCardAdapter
import dagger.android.support.AndroidSupportInjection
import org.json.JSONObject
import app.analytics.AnalyticsScreen
import app.home.AppInstanceInfoCache
import app.ui.editor.BaseAdapterFragment
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.presentation.submissionform.PostThreadActivity
import com.pelnono.presentation.mssu.MssuResultContract
import com.pelnono.presentation.submissionform.SubmissionFormNavigationSource
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import javax.inject.Inject

class WhatsNewFragment : BaseAdapterFragment<RecyclerView, TutorialCardAdapter>(), ActivityListener, AnalyticsScreen {

    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    /** Sign-up before posting a deal (the submission card): once signed in, the deal form opens. */
    lateinit var subscription: ActivityResultLauncher<Pair<OcularContext, Bundle>>

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so appInstanceInfoCache is ready for the result
        // contract built in onViewCreated.
        AndroidSupportInjection.inject(this)

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recyclerview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.addItemDecoration(CardSpacingDecoration(this))

        // Registered while the view is created, which is before the fragment starts, as the
        // Activity Result API requires.
        subscription = registerForActivityResult(MssuResultContract(appInstanceInfoCache)) { result ->
            // Null: the sign-up was left, so no form.
            if (result != null) PostThreadActivity.start(requireActivity(), ThreadType.DEAL, SubmissionFormNavigationSource.WHATS_NEW, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = TutorialCardAdapter(this)
        attachAdapter(adapter)

        // Items load once, on creation; onRefresh below does not reload them.
        loadItems()
    }

    /**
     * Empty: this list has no pull-to-refresh reload and no end-of-list paging.
     */
    override fun onRefresh(view: RecyclerView) {
        // do nothing
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // do nothing
    }

    override fun getOcularEvents(): JSONObject
        = JSONObject().put("screen_name", "whatsnew")
}
