package appconfig

import config.AppConfig

/** Gives the DI graph the application's configuration when the graph is built. */
interface AppConfigProvider {
    fun createAppConfig(): AppConfig
}
