/*
 * Fixed confirmation screen shown after a password reset. It copies the title and two text
 * sections from the screen data into three text views. Its screen name,
 * login_reset_password_confirmation, also keys its ScreenUserInput config.
 */
package app.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.auth.screens.ScreenUserInput
import com.pelnono.presentation.mssu.model.LoginResetPasswordConfirmationScreen
import com.tippingcanoe.hukd.R

internal class LoginResetPasswordConfirmationFragment :
    ScreenFragment<LoginResetPasswordConfirmationScreen>() {

    /**
     * Used both as the screen name and as the ScreenUserInput key.
     */
    val screenTag: String = "login_reset_password_confirmation"

    private lateinit var titleTextView: TextView
    private lateinit var firstSectionTextView: TextView
    private lateinit var secondSectionTextView: TextView

    override fun getScreenName(): String = screenTag

    override fun getScreenConfig(): ScreenUserInput =
        ScreenUserInput(screenTag)

    /**
     * The screen has no controls, so loading state has no effect.
     */
    override fun setLoadingState(loading: Boolean) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleTextView = view.findViewById(R.id.fragment_mssu_text_title)
        firstSectionTextView = view.findViewById(R.id.fragment_mssu_text_section_1)
        secondSectionTextView = view.findViewById(R.id.fragment_mssu_text_section_2)

        // Without screen data the ?. chain yields null, and TextView shows null as empty text.
        titleTextView.text = (screenData as LoginResetPasswordConfirmationScreen?)?.title
        firstSectionTextView.text = (screenData as LoginResetPasswordConfirmationScreen?)?.firstSection
        secondSectionTextView.text = (screenData as LoginResetPasswordConfirmationScreen?)?.secondSection
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_mssu_login_reset_password_confirmation, container, false)
    }
}
