package base

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.tippingcanoe.hukd.R
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/**
 * The app's activities. Fragments of an activity that keeps no injector of its own are injected by
 * the application's injector; activities with their own injector override [androidInjector].
 */
abstract class BaseActivity : AppCompatActivity, HasAndroidInjector {

    constructor() : super()

    /** An activity whose content view [contentLayoutId] is set when it is created. */
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun androidInjector(): AndroidInjector<Any> = (application as HasAndroidInjector).androidInjector()

    /** The toolbar of the activity's layout, or null when it has none. */
    fun getActionBarToolbar(): Toolbar? = findViewById(R.id.toolbar)
}
