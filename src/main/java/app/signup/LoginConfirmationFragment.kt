/*
 * Shows the login confirmation screen by giving its image-screen base class a title and an avatar
 * URL taken from the screen data, plus an injected image loader factory. Submitting reports only
 * the screen name.
 */
package app.signup

import android.content.Context
import app.image.ImageLoaderFactory
import app.auth.screens.ScreenUserInput
import com.pelnono.presentation.mssu.model.LoginConfirmationScreen
import com.tippingcanoe.hukd.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

internal class LoginConfirmationFragment :
    ImageScreenFragment<LoginConfirmationScreen>() {
    @Inject
    lateinit var mInjectedTransformationFactory: ImageLoaderFactory

    override fun getScreenName(): String =
        SCREEN_NAME

    override val layoutRes = R.layout.fragment_mssu_login_confirmation

    override fun onAttach(context: Context) {
        // Injection runs first so mInjectedTransformationFactory is set before getImageTransform
        // can read it, because reading the lateinit field any earlier would throw.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun getImageTransform() = mInjectedTransformationFactory

    override fun getTitle(screenData: LoginConfirmationScreen?): String? = screenData?.title

    override fun getImageUrl(screenData: LoginConfirmationScreen?): String? =
        screenData?.avatarUrl

    override fun getScreenConfig(): ScreenUserInput =
        ScreenUserInput(
            currentScreen = SCREEN_NAME,
        )

    companion object {
        private const val SCREEN_NAME = "login_confirmation"
    }
}
