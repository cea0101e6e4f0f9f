package com.pelnono.presentation.mssu

import android.content.Intent
import apiserver.ScreenTest
import app.auth.screens.LoginConfirmationScreen
import app.auth.screens.LoginEmailUsernamePromptScreen
import app.auth.screens.LoginPasswordPromptScreen
import app.auth.screens.ScreenUserInput
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.app.PepperApplication
import com.pelnono.apps.android.presentation.MainScreen.idleUntil
import java.util.concurrent.Executors
import keys.Key
import navigation.SocialProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 44: log in with e-mail and password through MssuActivity's steps, against the API replacement (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class MssuLoginTest : ScreenTest() {

    @Test
    fun emailLogInSignsTheSeedUserIn() {
        // The Firebase set-up a device build gets from its merged manifest (the installation id each step's post sends).
        val app = RuntimeEnvironment.getApplication()
        val firebase = setUpFirebase("1:44:android:0a44", "pepper-44")
        try {
            logInThroughTheSteps(app)
        } finally {
            // The Firebase statics outlive the test: the next test that sets Firebase up needs the default app gone.
            firebase.delete()
        }
    }

    private fun logInThroughTheSteps(app: android.app.Application) {
        // The log-in intent as the app builds it (DestinationIntents' log-in destination: the flow on its login steps).
        val intent: Intent = MssuActivity.createIntent(app, OcularContext("{}"), false)
        val activity = Robolectric.buildActivity(MssuActivity::class.java, intent).setup().get()
        val viewModel = activity.mssuViewModel
        idleUntil { viewModel.screenState.value != null }

        // The steps' submits as their fragments send them: the start screen's e-mail button, the address, the password.
        viewModel.onNextClick("login_start", ScreenUserInput(currentScreen = "login_start"), SocialProvider.EMAIL)
        idleUntil { viewModel.currentScreenId is LoginEmailUsernamePromptScreen }
        assertTrue("${viewModel.currentScreenId} ${viewModel.errorState.value}", viewModel.currentScreenId is LoginEmailUsernamePromptScreen)
        viewModel.onNextClick("login_email_username_prompt",
            ScreenUserInput(currentScreen = "login_email_username_prompt", email = "dealhunter@deals.example"), SocialProvider.EMAIL)
        idleUntil { viewModel.currentScreenId is LoginPasswordPromptScreen }
        assertTrue("${viewModel.currentScreenId} ${viewModel.errorState.value}", viewModel.currentScreenId is LoginPasswordPromptScreen)
        viewModel.onNextClick("login_password_prompt", ScreenUserInput(currentScreen = "login_password_prompt", password = "secret1"),
            SocialProvider.EMAIL)
        idleUntil { viewModel.currentScreenId is LoginConfirmationScreen }
        assertTrue("${viewModel.currentScreenId} ${viewModel.errorState.value}", viewModel.currentScreenId is LoginConfirmationScreen)

        // The signed-in user is what the app's session store holds now.
        val dao = PepperApplication.preferencesStatic.authenticatedUserDao()
        val name = Executors.newSingleThreadExecutor().submit<String?> { dao.findAuthenticatedUserValue(Key.NAME) }.get()
        assertEquals("dealhunter", name)
    }
}
