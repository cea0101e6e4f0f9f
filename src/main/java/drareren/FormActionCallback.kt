/*
 * Runs one of several form actions on BelraRoFormFragment, chosen by an index fixed at
 * construction, so that one class serves as many no-argument lambdas. Indexes 3 and 4 connect the
 * gallery and camera pickers to IntentResultLambda and FormValueCallback, each with its own index.
 */
package drareren

import com.tippingcanoe.hukd.R

import display.model.DrareRenStep
import app.activityresult.StartCamera

class FormActionCallback(
    private val fragment: BelraRoFormFragment,
    private val index: Int,
) : () -> Any {
    // Every index runs an action and yields Unit, except the last one, which yields the view model factory.
    override fun invoke(): Any {
        // Any index outside 0 to 4, for example 5 or -1, falls through to else.
        when (index) {
            0 -> {
                fragment.viewModel.selectMerchant(null)
            }

            1 -> {
                fragment.drareRenPagerViewModel.saveStep(DrareRenStep.ESSENTIALS_STEP)
            }

            2 -> {
                fragment.drareRenPagerViewModel.onStepChanged(DrareRenStep.DESCRIPTION_STEP)
            }

            3 -> {
                // Opens the gallery with a localized title and IntentResultLambda index 0 as its
                // result handler.
                fragment.addPictureMethodViewModel.openGallery(
                    fragment.getString(R.string.image_picker_add_image),
                    IntentResultLambda(fragment, 0)
                )
            }

            4 -> {
                // FormValueCallback index 1 passes the photo's String value to onPhotoTaken.
                fragment.addPictureMethodViewModel.takePhoto(
                    StartCamera(
                        FormValueCallback(fragment, 1),
                        IntentResultLambda(fragment, 1)
                    )
                )
            }

            else -> {

                // This is the only branch that returns something other than Unit.
                return fragment.viewModelFactory
            }
        }
        return Unit
    }
}
