/*
 * Routes a picked-media result into the view model. Arity 0 casts the argument to a Uri list for
 * SendUriListCoroutine, and any other arity casts it to a camera path for SendCameraPathCoroutine.
 * Each call launches on viewModelScope with the main dispatcher.
 */
package app.lorlaza.picker

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PickedMediaCallback(val viewModel: AddPictureMethodViewModel, val arity: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (arity) {
            0 -> {
                val list = p1 as List<Uri>
                viewModel.viewModelScope.launch(
                    viewModel.dispatcherProvider.main
                ) {
                    viewModel.SendUriListCoroutine(list)
                }
            }

            else -> {
                // A non-String argument throws ClassCastException here.
                val s = p1 as String

                viewModel.viewModelScope.launch(
                    viewModel.dispatcherProvider.main
                ) {
                    viewModel.SendCameraPathCoroutine(s)
                }
            }
        }
    }
}
