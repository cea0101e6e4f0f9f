/*
 * Maintenance screen that checks again, with ApplicationPreferencesLoader, whether the app can be
 * used, and leaves for the main activity when it can. A first creation clears all notifications,
 * and the button restarts the check with the empty view shown. A result code of 1, 2 or 4 starts
 * MainActivity and finishes this activity, while any other code brings the content back.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.notification.NotificationHelper
import org.json.JSONObject
import app.loaders.ApplicationPreferencesLoader
import app.loading.Loader
import app.tagged.LoaderManagerCompat
import app.ui.editor.BaseFragment
import com.pelnono.apps.android.presentation.MainActivity
import com.tippingcanoe.hukd.R

class MaintenanceFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation, so a recreated screen does not clear notifications that arrived
        // since.
        if (savedInstanceState == null) {
            NotificationHelper(requireContext()).notificationManager.cancelAll()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each tap shows the empty view and restarts the loader, so the check runs again even
        // after an earlier one finished.
        view.findViewById<Button>(R.id.button).setOnClickListener { showEmptyView(); LoaderManagerCompat.getInstance(this).restartLoader(R.id.loader_get_threads_maintenance, null, loaderCallback) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_maintenance, container, false)
    }

    override fun getLoaderIds(actionId: Int): IntArray {
        return intArrayOf(R.id.loader_get_threads_maintenance)
    }

    override fun createLoaderById(id: Int, args: Bundle?): Loader {
        return when (id) {
            R.id.loader_get_threads_maintenance -> ApplicationPreferencesLoader(requireContext(), args)
            else -> super.createLoaderById(id, args)
        }
    }

    override fun onLoadComplete(id: Int, loader: Loader, resultCode: Int, resultData: Bundle?) {
        when (id) {
            R.id.loader_get_threads_maintenance -> {
                loader as ApplicationPreferencesLoader

                when (resultCode) {
                    // Example: a code of 3 or 0 keeps the maintenance screen and shows its content
                    // again.
                    1, 2, 4 -> {
                        val activity = requireActivity()

                        MainActivity.startMain(activity)

                        activity.finish()
                    }
                    else -> showContent()
                }
            }
            else -> super.onLoadComplete(id, loader, resultCode, resultData)
        }
    }

    override fun onBeforeLoad(id: Int) {
        when (id) {
            // The empty view shows while the check loads, and onLoaderChanged swaps back to the
            // content.
            R.id.loader_get_threads_maintenance -> showEmptyView()
        }
    }

    override fun onLoaderChanged(id: Int, loader: Loader) {
        when (id) {
            R.id.loader_get_threads_maintenance -> showContent()
            else -> super.onLoaderChanged(id, loader)
        }
    }

    override fun getOcularEvents(): JSONObject = JSONObject().put("screen_name", "maintenance")
}
