/*
 * Shows the about settings screen in a toolbar activity and adds the fragment only on a fresh
 * start, because after recreation the fragment manager restores it.
 */
package com.pelnono.apps.android.app.activity

import app.settings2.AboutSettingsFragment
import android.os.Bundle
import androidx.fragment.app.commit
import com.tippingcanoe.hukd.R
import app.header.ToolbarActivity

class AboutPreferenceActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.content, AboutSettingsFragment())
            }
        }
    }
}
