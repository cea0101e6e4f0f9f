package com.pelnono.presentation.mssu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import app.home.AppInstanceInfoCache
import app.model.Authenticated
import com.pelnono.analytics.model.OcularContext

/**
 * Sign-up before an action: the input's extras (what the user was about to do) come back as the result once the user
 * is signed in: at once, without the flow, when [appInstanceInfoCache] already knows the user signed in; from the
 * [MssuActivity] flow (started on its sign-up steps, the extras on its intent) otherwise: its result's extras when it
 * ends with RESULT_OK, null when it was left.
 */
class MssuResultContract(private val appInstanceInfoCache: AppInstanceInfoCache) :
    ActivityResultContract<Pair<OcularContext, Bundle>, Bundle?>() {

    override fun createIntent(context: Context, input: Pair<OcularContext, Bundle>): Intent =
        MssuActivity.createIntent(context, input.first, true).also { intent -> intent.putExtras(input.second) }

    override fun getSynchronousResult(context: Context, input: Pair<OcularContext, Bundle>): SynchronousResult<Bundle?>? =
        if (appInstanceInfoCache.authStateLiveData.value is Authenticated) SynchronousResult(input.second) else null

    override fun parseResult(resultCode: Int, intent: Intent?): Bundle? =
        if (resultCode == Activity.RESULT_OK) intent?.extras else null
}
