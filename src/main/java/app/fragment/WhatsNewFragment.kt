package app.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ActivityListener
import app.adapters.TutorialCardAdapter
import dagger.android.support.AndroidSupportInjection as BundleUtils
import org.json.JSONObject
import app.analytics.AnalyticsScreen
import app.home.AppInstanceInfoCache
import app.sync3.WrappedConnectionAdapter
import app.threaddetail2.DateFormatterFactory
import app.ui.actions.CallbackDispatcher
import app.ui.editor.BaseAdapterFragment
import app.ui.support.SharedHelpers
import com.tippingcanoe.hukd.R
import javax.inject.Inject

/**
 * Static tutorial card list; refresh and scroll events are ignored on purpose.
 */
class WhatsNewFragment : BaseAdapterFragment<RecyclerView, TutorialCardAdapter>(), ActivityListener, AnalyticsScreen {

    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache
    @Inject
    lateinit var adapterSource: WrappedConnectionAdapter
    @Inject
    lateinit var subscriptionHelper: DateFormatterFactory

    lateinit var subscription: ActivityResultLauncher<Intent>

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before any base
        // class code that may use them.
        BundleUtils.inject(this)

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recyclerview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.addItemDecoration(CardSpacingDecoration(this))

        // The launcher is registered in onViewCreated, so it is registered again each time the
        // view is recreated.
        subscription = SharedHelpers.resultFromFragment(
            this,
            appInstanceInfoCache,
            CallbackDispatcher(this, 1)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = TutorialCardAdapter(this)
        attachAdapter(adapter)

        // Items load in onCreate, before the view exists, once per fragment instance.
        loadItems()
    }

    override fun onRefresh(view: RecyclerView) {
        // do nothing
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // do nothing
    }

    override fun getOcularEvents(): JSONObject
        = JSONObject().put("screen_name", "whatsnew")

    override fun getAdapterSource(): WrappedConnectionAdapter {
        return adapterSource
    }
}
