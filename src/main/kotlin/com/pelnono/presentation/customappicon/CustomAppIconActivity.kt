package com.pelnono.presentation.customappicon

import base.BaseActivity

/**
 * The screen where the user picks the app's launcher icon (the settings entry and the profile
 * menu open it with a plain intent). Its content is app.customicon's CustomAppIconScreen.
 */
class CustomAppIconActivity : BaseActivity()
