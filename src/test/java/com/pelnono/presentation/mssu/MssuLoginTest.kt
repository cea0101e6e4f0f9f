package com.pelnono.presentation.mssu

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.accounts.AccountManager
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import apiserver.ScreenTest
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.pelnono.analytics.model.OcularContext
import com.pelnono.authentication.apple.SiwaActivity
import com.pelnono.apps.android.app.PepperApplication
import com.pelnono.apps.android.presentation.MainScreen
import app.thread.display.ThreadInfo
import com.tippingcanoe.hukd.R
import java.util.concurrent.Executors
import keys.Key
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Sign up (from a signed-out vote on the Home tab), then log in, with e-mail and password typed into MssuActivity's steps,
 * against the API replacement (stubs/server); a bad e-mail and a wrong password each get their message on the step. Also
 * a forgotten password's reset from the password step.
 */
@RunWith(RobolectricTestRunner::class)
class MssuLoginTest : ScreenTest() {

    /** Signed out, the cold button of a deal card on the Home tab opens the sign-up steps (its OpenMssu command). */
    @Test
    fun signUpThenLogInThroughTheSteps() {
        val home = MainScreen.start()
        fun card(view: View) = MainScreen.find(view) { it.tag is ThreadInfo && "55 inch TV" in MainScreen.texts(it) }
        assertTrue(idleUntil { card(home.window.decorView) != null })
        val vote = card(home.window.decorView)!!.findViewById<View>(R.id.thread_card_vote_down)!!
        assertTrue(vote.isShown)
        vote.performClick()
        val signUp = start(MssuActivity::class.java, stepsStartedBy(home))
        showsStep(signUp, "ShareActivityRouter")
        signUp.findViewById<View>(R.id.fragment_mssu_start_button_email)!!.performClick()
        showsStep(signUp, "SignupEmailPromptFragment")
        assertEquals("This e-mail address is not valid.", submitWithError(signUp, "newbie-at-deals"))
        submit(signUp, "newbie@deals.example", "SignupUsernamePromptFragment")
        submit(signUp, "newbie", "SignupPasswordPromptFragment")
        submit(signUp, "newpass1", "SignupRegulationAcceptanceFragment")
        signUp.currentFragment!!.requireView().findViewById<CheckBox>(R.id.fragment_mssu_regulation_acceptance_checkbox)!!
            .isChecked = true
        signUp.findViewById<View>(R.id.activity_mssu_bottom_button)!!.performClick()
        showsStep(signUp, "SignupConfirmationFragment")
        assertTrue(texts(signUp).contains("Check your inbox to activate your account."))
        signUp.findViewById<View>(R.id.activity_mssu_bottom_button)!!.performClick()
        assertTrue(idleUntil { signUp.isFinishing })

        val logIn = start(MssuActivity::class.java, MssuActivity.createIntent(app, OcularContext("{}"), false))
        showsStep(logIn, "FeedActivityRouter")
        logIn.findViewById<View>(R.id.fragment_mssu_start_button_email)!!.performClick()
        showsStep(logIn, "LoginEmailUsernamePromptFragment")
        submit(logIn, "newbie@deals.example", "LoginPasswordPromptFragment")
        submit(logIn, "newpass1", "LoginConfirmationFragment")
        logIn.findViewById<View>(R.id.activity_mssu_bottom_button)!!.performClick()
        assertTrue(idleUntil { logIn.isFinishing })

        // The signed-in user is what the app's session store holds now.
        val dao = PepperApplication.preferencesStatic.authenticatedUserDao()
        assertEquals("newbie", Executors.newSingleThreadExecutor().submit<String?> { dao.findAuthenticatedUserValue(Key.NAME) }.get())
    }

    /** A wrong password typed into the log-in steps gets the step's message, the flow stays on that step, and the right one then logs in. */
    @Test
    fun wrongPasswordGetsTheStepsMessageThenTheRightOneLogsIn() {
        val logIn = start(MssuActivity::class.java, MssuActivity.createIntent(app, OcularContext("{}"), false))
        showsStep(logIn, "FeedActivityRouter")
        logIn.findViewById<View>(R.id.fragment_mssu_start_button_email)!!.performClick()
        showsStep(logIn, "LoginEmailUsernamePromptFragment")
        // The step's "Next" is a button: filled (its tint), its label readable on it, at least 48 dp high.
        val next = logIn.findViewById<Button>(R.id.activity_mssu_bottom_button)!!
        val fill = androidx.core.view.ViewCompat.getBackgroundTintList(next)!!.defaultColor
        assertTrue(ColorUtils.calculateContrast(next.currentTextColor, fill) >= 4.5)
        assertTrue(next.height >= 48 * app.resources.displayMetrics.density)
        submit(logIn, "dealhunter@deals.example", "LoginPasswordPromptFragment")
        wrongThenRightPassword(logIn, "LoginPasswordPromptFragment", "secret1")
    }

    /** A wrong password gets the log-in's message and the step stays; the right one reaches the log-in's confirmation. */
    private fun wrongThenRightPassword(activity: MssuActivity, step: String, password: String) {
        assertEquals("Wrong password.", submitWithError(activity, "wrong"))
        showsStep(activity, step)
        submit(activity, password, "LoginConfirmationFragment")
    }

    /** The sign-up steps opened, "Sign up with e-mail" tapped: the e-mail step. */
    private fun emailSignUp(): MssuActivity {
        val signUp = start(MssuActivity::class.java, MssuActivity.createIntent(app, OcularContext("{}"), true))
        showsStep(signUp, "ShareActivityRouter")
        signUp.findViewById<View>(R.id.fragment_mssu_start_button_email)!!.performClick()
        showsStep(signUp, "SignupEmailPromptFragment")
        return signUp
    }

    /**
     * "Sign up with e-mail" with an address that has an account asks that account's password: a wrong one gets the
     * log-in's message and the step stays, the right one signs the account in.
     */
    @Test
    fun takenAddressAtSignUpLogsInWithItsPassword() {
        val signUp = emailSignUp()
        submit(signUp, "bargainbee@deals.example", "SignupEmailAlreadyExistsFragment")
        wrongThenRightPassword(signUp, "SignupEmailAlreadyExistsFragment", "secret2")
        assertEquals("bargainbee", signedInName())
    }

    /** A username the sign-up refuses gets the step's message; the field still takes no more than the replacement's 30 characters. */
    @Test
    fun refusedUsernameKeepsTheLengthCap() {
        val signUp = emailSignUp()
        submit(signUp, "newcomer@deals.example", "SignupUsernamePromptFragment")
        assertEquals("This username is not available.", submitWithError(signUp, "bargainbee"))
        // Typed once the step is out of loading, as a user types again.
        val overlay = signUp.currentFragment!!.requireView().findViewById<View>(R.id.fragment_mssu_single_text_field_overlay)!!
        assertTrue(idleUntil { signUp.findViewById<View>(R.id.activity_mssu_bottom_button)!!.isEnabled && overlay.visibility != View.VISIBLE })
        input(signUp).editText!!.setText("a".repeat(40))
        assertEquals(30, input(signUp).editText!!.text.length)
    }

    /**
     * The way in from the signed-out Profile tab (its "not logged in" state's Log in opens the sign-up steps): Google, on a
     * device with Play services and a Google account (the Google sign-in stand-in answers as the user who picked it), asks
     * the new account's username, then signs it in, and the Profile tab, not switched, turns to the signed-in hub; in the
     * same steps switched to log-in, Google finds the linked account.
     */
    @Test
    fun googleSignInFromTheSignedOutProfileTab() {
        deviceWithPlayServices()
        shadowOf(AccountManager.get(app)).addAccount(Account("googler@gmail.example", "com.google"))
        val main = MainScreen.start()
        val profile = MainScreen.tab(main, R.id.bottom_item_profile).requireView()
        fun logIn(view: View) = MainScreen.find(view) { it is Button && it.isShown && it.text.toString() == "Log in" }
        assertTrue(idleUntil { logIn(main.window.decorView) != null })
        logIn(main.window.decorView)!!.performClick()
        val opened = stepsStartedBy(main)
        val signUp = start(MssuActivity::class.java, opened)
        showsStep(signUp, "ShareActivityRouter")
        signUp.findViewById<View>(R.id.fragment_mssu_start_button_google)!!.performClick()
        showsStep(signUp, "SocialSignupUsernamePromptFragment")
        submit(signUp, "googler", "SignupConfirmationFragment")
        assertEquals("googler", signedInName())
        assertTrue(idleUntil { profile.findViewById<TabLayout>(R.id.tab_layout)!!.tabCount == 8 && "Not logged in" !in MainScreen.texts(profile) })

        val again = start(MssuActivity::class.java, opened)
        showsStep(again, "ShareActivityRouter")
        again.findViewById<View>(R.id.fragment_mssu_start_switch_between_login_and_signup_button)!!.performClick()
        showsStep(again, "FeedActivityRouter")
        again.findViewById<View>(R.id.fragment_mssu_start_button_google)!!.performClick()
        showsStep(again, "LoginConfirmationFragment")
    }

    /**
     * "Forgot your password?" on the password step shows the reset step with the address typed before: an unknown address
     * gets the step's message, a known one the reset e-mail, which the confirmation tells of.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the placeholder drawn
    fun forgottenPasswordSendsTheReset() {
        val logIn = startLogIn()
        logIn.findViewById<View>(R.id.fragment_mssu_start_button_email)!!.performClick()
        showsStep(logIn, "LoginEmailUsernamePromptFragment")
        submit(logIn, "dealhunter@deals.example", "LoginPasswordPromptFragment")
        val forgot = MainScreen.find(logIn.currentFragment!!.requireView()) { it is TextView && it.text.toString() == "Forgot your password?" } as TextView
        // It reads on the step's background image (the mascot's placeholder).
        val placeholder = logIn.currentFragment!!.requireView().findViewById<View>(R.id.fragment_mssu_image)!!.background.toBitmap(24, 24).getPixel(12, 12)
        assertTrue(ColorUtils.calculateContrast(forgot.currentTextColor, placeholder) >= 4.5)
        forgot.performClick()
        showsStep(logIn, "LoginForgotPasswordFragment")
        assertEquals("dealhunter@deals.example", input(logIn).editText!!.text.toString())
        assertEquals("No account uses this e-mail address.", submitWithError(logIn, "nobody@deals.example"))
        submit(logIn, "dealhunter@deals.example", "LoginResetPasswordConfirmationFragment")
        assertTrue(texts(logIn).contains("We sent a link to reset your password to dealhunter@deals.example."))
    }

    /**
     * Sign in with Apple from the start step: its button opens SiwaActivity, whose page (Apple's service, not rebuilt)
     * redirects with the code; the code goes with the start step (the device has Play services), and the replacement
     * asks the new account's username, then signs it in.
     */
    @Test
    fun appleSignInFromTheStartStep() {
        deviceWithPlayServices()
        val logIn = startLogIn()
        logIn.findViewById<View>(R.id.fragment_mssu_start_button_apple)!!.performClick()
        val siwaIntent = shadowOf(logIn).nextStartedActivityForResult.intent
        assertEquals(SiwaActivity::class.java.name, siwaIntent.component?.className)
        val siwa = Robolectric.buildActivity(SiwaActivity::class.java, siwaIntent).setup().get()
        val page = shadowOf(siwa.webView).webViewClient
        val callback = "https://www.deals.example/user/social/provider/apple/callback"
        page.shouldOverrideUrlLoading(siwa.webView, request("https://appleid.apple.example/auth/authorize?redirect_uri=$callback"))
        page.shouldOverrideUrlLoading(siwa.webView, request("$callback?code=apple-account-44"))
        assertTrue(siwa.isFinishing)
        shadowOf(logIn).receiveResult(siwaIntent, shadowOf(siwa).resultCode, shadowOf(siwa).resultIntent)
        showsStep(logIn, "SocialSignupUsernamePromptFragment")
        submit(logIn, "applefan", "SignupConfirmationFragment")
        assertEquals("applefan", signedInName())
    }

    /**
     * Facebook from the start step: FacebookLoginHandler runs the Facebook SDK's log-in up to its FacebookActivity, which
     * answers (as the SDK's screen does, the service itself not being had here) with an access token for the user's
     * account; the token goes with the start step, and the replacement asks the new account's username, then signs it in.
     */
    @Test
    fun facebookSignInFromTheStartStep() {
        // What the Facebook SDK's init provider does at a device build's start (the app's manifest names its app).
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
        val logIn = startLogIn()
        logIn.findViewById<View>(R.id.fragment_mssu_start_button_facebook)!!.performClick()
        val started = shadowOf(logIn).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, started.intent.component?.className)
        val request = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken("facebook-account-44", request.applicationId, "1044", listOf("email"), null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        val answer = Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token))
        shadowOf(logIn).receiveResult(started.intent, Activity.RESULT_OK, answer)
        showsStep(logIn, "SocialSignupUsernamePromptFragment")
        submit(logIn, "facebooker", "SignupConfirmationFragment")
        assertEquals("facebooker", signedInName())
    }

    /** The intent of the log-in steps that a tap on [screen] started. */
    private fun stepsStartedBy(screen: Activity): Intent {
        var opened: Intent? = null
        assertTrue(idleUntil { shadowOf(screen).nextStartedActivity?.takeIf { it.component?.className == MssuActivity::class.java.name }
            ?.also { opened = it } != null })
        return opened!!
    }

    private fun startLogIn() = start(MssuActivity::class.java, MssuActivity.createIntent(app, OcularContext("{}"), false)).also {
        showsStep(it, "FeedActivityRouter")
    }

    private fun signedInName(): String? = PepperApplication.preferencesStatic.authenticatedUserDao().let { dao ->
        Executors.newSingleThreadExecutor().submit<String?> { dao.findAuthenticatedUserValue(Key.NAME) }.get()
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun showsStep(activity: MssuActivity, fragment: String) = assertTrue("${activity.currentFragment} instead of $fragment",
        idleUntil { activity.currentFragment?.javaClass?.simpleName == fragment && activity.currentFragment?.view != null })

    private fun input(activity: MssuActivity) =
        activity.currentFragment!!.requireView().findViewById<TextInputLayout>(R.id.fragment_mssu_text_input_field)!!

    /** Types [text] into the shown step and taps the button under it (shown and enabled, as a user taps it): the step that follows is [next]. */
    private fun submit(activity: MssuActivity, text: String, next: String) {
        typeAndTap(activity, text)
        showsStep(activity, next)
    }

    /**
     * Types [text] into the shown step and taps the button under it once the step is out of loading, as a user can: the
     * last request's answer shows the step (or its error) first and posts the step's and the button's reset from loading
     * after it, and the step's field drops what is typed while it loads.
     */
    private fun typeAndTap(activity: MssuActivity, text: String) {
        val button = activity.findViewById<View>(R.id.activity_mssu_bottom_button)!!
        val overlay = activity.currentFragment!!.requireView().findViewById<View>(R.id.fragment_mssu_single_text_field_overlay)!!
        assertTrue("the step stays loading", idleUntil { button.isEnabled && overlay.visibility != View.VISIBLE })
        input(activity).editText!!.setText(text)
        shadowOf(button).checkedPerformClick()
    }

    /** Types [text] into the shown step and taps the button under it: answers the error the step shows. */
    private fun submitWithError(activity: MssuActivity, text: String): String {
        typeAndTap(activity, text)
        idleUntil { input(activity).error != null }
        return input(activity).error.toString()
    }
}
