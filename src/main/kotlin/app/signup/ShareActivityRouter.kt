package app.signup

import com.pelnono.presentation.mssu.model.SignupStartScreen
import com.tippingcanoe.hukd.R

/** The first step of the sign-up flow (MssuScreenObserver shows it for [SignupStartScreen]). */
internal class ShareActivityRouter : AuthStartFragment<SignupStartScreen>() {

    override val emailButtonTextRes: Int = R.string.mssu_signup_start_email_button

    override val switchButtonTextRes: Int = R.string.mssu_signup_start_switch_button

    override val titleRes: Int = R.string.mssu_signup_start_title

    override fun getScreenName(): String = "sign_up_start"
}
