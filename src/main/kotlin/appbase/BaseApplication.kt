package appbase

import android.app.Application
import app.di.AppComponent
import appconfig.AppConfigProvider
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/**
 * The application: builds the app's DI graph from the configuration the subclass gives, and fills
 * the subclass's injected fields in onCreate, before the subclass's onCreate goes on to read them.
 * Activities, fragments, services and receivers are injected through [androidInjector].
 */
abstract class BaseApplication : Application(), HasAndroidInjector, AppConfigProvider {

    lateinit var appComponent: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        appComponent = AppComponent(this, createAppConfig())
        appComponent.inject(this)
    }

    override fun androidInjector(): AndroidInjector<Any> = appComponent.androidInjector()
}
