package com.pelnono.backroundjobs.worker

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.WorkManagerTestInitHelper
import apiserver.PepperApiServer
import app.account.session.AuthenticatedUserRepository
import app.account.session.LorlazaPreferences
import app.account.session.PepperPreferences
import app.account.session.PepperUserActivityTracker
import app.account.session.PostDeviceStore
import app.account.session.UserActivityCounterStore
import app.api.ApiEndpoints
import app.continuation2.AuthenticationActionListener
import app.continuation2.DeviceInfoTransmitter
import app.continuation2.PostDeviceUseCase
import app.coroutine2.DeviceRepositoryImpl
import app.coroutine2.ScheduleDeviceInfoTransmissionRepositoryImpl
import app.database.MessageDependencies
import app.flow2.CoroutineDispatcherProvider
import app.flow4.ConfigureIterableBasedOnUserConsentsUseCase
import app.headers.CounterHeaderUtils
import app.lorlaza.data.LorlazaRepositoryImpl
import app.mapper.LorlazaHomeMapper
import app.mapper.LorlazaSubscriptionMapper
import app.mapper.LorlazaSubscriptionStatusMapper
import app.mapper2.DataToRecordMapper
import app.mapper2.ListRecordMapper
import app.network.api.DeviceApi
import app.network.api.DeviceApiAdapter
import app.network.api.JobSchedulerHolder
import app.network.api.LorlazaHomeRemoteDataStoreImpl
import app.network.api.LorlazaService
import app.notification.schedule.WorkManagerHolder
import app.paging2.Success
import app.paging2.SystemClock2
import app.privacy.ApprovedTrackersVersionManager
import app.privacy.GetApprovedUserZalleTorUseCase
import com.pelnono.database.PepperDatabase
import com.pelnono.network.adapter.ApiErrorRepresentationJsonAdapterFactory
import com.pelnono.network.adapter.VoidJsonAdapter
import com.pelnono.sharedpreferences.database.PreferencesDatabase
import com.squareup.moshi.Moshi
import coroutine.flow.PostDevicePreferencesStore
import device.ReadDeviceData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import mapper.DealbotMessageMapper
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.ConfigurationStore
import preferences.DeviceInfoLocalStore
import preferences.PepperPreferencesRepository
import privacyconfig.PrivacyChoiceConfigurationProvider
import repository.DeviceRepository
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import zalletor.UserZalleTorRepository
import zalletor.ZalleTorLocalStore
import zalletor.ZalleTorUpdater

/** Job 56: the device post the app schedules runs once a network is there and registers the device with the API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostDeviceWorkerTest {
    @Test
    fun workerRegistersTheDeviceAndKeepsTheServersDeviceId() {
        val server = PepperApiServer.start(0)
        System.setProperty(ApiEndpoints.SETTING, server.baseUrl())
        val base = ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/")
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, PepperDatabase::class.java).allowMainThreadQueries().build()
        val prefsDb = Room.inMemoryDatabaseBuilder(context, PreferencesDatabase::class.java).allowMainThreadQueries().build()
        val moshi = Moshi.Builder().add(ApiErrorRepresentationJsonAdapterFactory()).add(VoidJsonAdapter()).build()
        val retrofit = Retrofit.Builder().baseUrl(base).addConverterFactory(MoshiConverterFactory.create(moshi)).build()

        val dispatchers = CoroutineDispatcherProvider()
        val clock = SystemClock2()
        val pepperPreferences = PepperPreferences(context)
        val preferences = PepperUserActivityTracker(ConfigurationStore { pepperPreferences },
            UserActivityCounterStore(prefsDb.userActivityCounterDao()), pepperPreferences, clock)
        val zalleTorStore = ZalleTorLocalStore(prefsDb.userPrivacyChoicesDao(), context.getSharedPreferences("consent", 0))
        val zalleTor = UserZalleTorRepository(PrivacyChoiceConfigurationProvider(), zalleTorStore)
        val approved = GetApprovedUserZalleTorUseCase(ApprovedTrackersVersionManager(zalleTor,
            PrivacyChoiceConfigurationProvider(), clock, CoroutineScope(Dispatchers.Default), ZalleTorUpdater(zalleTorStore)))
        val lorlaza = LorlazaRepositoryImpl(
            LorlazaHomeRemoteDataStoreImpl(retrofit.create(LorlazaService::class.java), CounterHeaderUtils(),
                LorlazaHomeMapper(LorlazaSubscriptionStatusMapper(), DealbotMessageMapper()),
                LorlazaSubscriptionMapper(LorlazaSubscriptionStatusMapper()), moshi),
            MessageDependencies(db.threadListDao2(), ListRecordMapper(), DataToRecordMapper()),
            LorlazaPreferences(context), preferences, DealbotMessageMapper())
        // The device's own ids come from Firebase and the system, which a test has not: they are given here.
        val devices = DeviceRepositoryImpl(DeviceApiAdapter(retrofit.create(DeviceApi::class.java), moshi),
            DeviceInfoLocalStore(context, dispatchers, null))
        val device = object : DeviceRepository by devices {
            override suspend fun readDeviceData() =
                Success(ReadDeviceData("hw-56", "android", "fcm-56", 1_700_000_000_000L, null, null, 70502, null, 1L, "fid-56"))
        }
        val useCase = PostDeviceUseCase(PepperPreferencesRepository(preferences),
            PostDevicePreferencesStore(PostDeviceStore(clock, dispatchers, context)), device,
            AuthenticatedUserRepository(dispatchers, prefsDb.authenticatedUserDao()), zalleTor, clock, dispatchers, lorlaza, approved)
        val factory = object : WorkerFactory() {
            override fun createWorker(context: Context, name: String, parameters: WorkerParameters): ListenableWorker =
                PostDeviceWorker(context, parameters, useCase, ConfigureIterableBasedOnUserConsentsUseCase(pepperPreferences, approved, dispatchers))
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setWorkerFactory(factory).build())
        val workManager = WorkManager.getInstance(context)

        // The app schedules the post as it does at start; it waits for a network.
        DeviceInfoTransmitter(ScheduleDeviceInfoTransmissionRepositoryImpl(JobSchedulerHolder(WorkManagerHolder(workManager))))
            .prepare(AuthenticationActionListener)
        val id = workManager.getWorkInfosByTag(PostDeviceWorker::class.java.name).get().single().id
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfoById(id).get()!!.state)
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(id)
        val deadline = System.currentTimeMillis() + 10_000
        var info = workManager.getWorkInfoById(id).get()!!
        while (!info.state.isFinished && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            info = workManager.getWorkInfoById(id).get()!!
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)

        // The server now knows the device, under the id the app kept.
        val deviceId = pepperPreferences.preferences.getLong("device_id_from_server", -1L)
        val known = OkHttpClient().newCall(Request.Builder().url(base + "device?hardware_id=hw-56").build()).execute().body!!.string()
        assertTrue(known, known.contains("\"device_id\":$deviceId"))
        db.close()
        prefsDb.close()
        System.clearProperty(ApiEndpoints.SETTING)
        server.stop()
    }
}
