package app.signup

import com.pelnono.presentation.mssu.model.LoginStartScreen
import com.tippingcanoe.hukd.R

/** The first step of the login flow (MssuScreenObserver shows it for [LoginStartScreen]). */
internal class FeedActivityRouter : AuthStartFragment<LoginStartScreen>() {

    override val emailButtonTextRes: Int = R.string.mssu_login_start_email_button

    override val switchButtonTextRes: Int = R.string.mssu_login_start_switch_button

    override val titleRes: Int = R.string.mssu_login_start_title

    override fun getScreenName(): String = "login_start"
}
