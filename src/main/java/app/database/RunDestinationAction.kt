package app.database

import app.threads.list.InformationButtonDestination

private suspend fun DataSourceHolder.runDestinationAction(destination: InformationButtonDestination) {
    // Records the action together with the device id and app info.
    syncDao.insertItem(deviceId = deviceId, appInfo = appInfo, destination = destination)
}
