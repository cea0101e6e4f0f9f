package bottomsheet.menu

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.getIntOrNull

/**
 * A bottom sheet of a header over a list: the title "arg:header_title_res_id" (formatted with "arg:title_placeholder"),
 * the optional subtitle "arg:header_subtitle_res_id", then [delegate]'s recycler view, which the subclass fills. A pick
 * goes back to the fragment manager that showed the sheet ([dispatchRes]). [variant]: the sheet's kind (the menu
 * sheet's is 0, the one kind here).
 */
abstract class BaseBottomSheetFragment(val variant: Int) : BottomSheetDialogFragment() {

    /** The sheet's views. */
    class Views(val root: LinearLayout, val recyclerView: RecyclerView)

    lateinit var delegate: Views

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        arguments?.getIntOrNull("arg:header_title_res_id")?.let { titleResId ->
            root.addView(TextView(context).apply {
                text = getString(titleResId, arguments?.getString("arg:title_placeholder"))
                setTextAppearance(android.R.style.TextAppearance_Material_Title)
                setPadding(padding, padding, padding, padding / 2)
            })
        }
        arguments?.getIntOrNull("arg:header_subtitle_res_id")?.let { subtitleResId ->
            root.addView(TextView(context).apply {
                setText(subtitleResId)
                setPadding(padding, 0, padding, padding / 2)
            })
        }
        val recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        root.addView(recyclerView)
        delegate = Views(root, recyclerView)
        return root
    }

    /** The picked item [itemId] (and the sheet's payload, when it has one) under "request_key:MenuBottomSheetDialogFragment". */
    fun dispatchRes(itemId: Int, payload: Parcelable?) {
        val result = Bundle(2)
        result.putInt("result_key:item_id", itemId)
        if (payload != null) {
            result.putParcelable("result_key:payload", payload)
        }
        setFragmentResult("request_key:MenuBottomSheetDialogFragment", result)
    }
}
