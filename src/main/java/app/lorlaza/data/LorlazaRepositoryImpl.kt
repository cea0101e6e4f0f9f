package app.lorlaza.data

import app.database.maxSortValue
import app.database.MessageDependencies
import app.database.minSortValue
import app.database.saveItems
import fenlatro.LorlazaHomeResponse
import kotlinx.coroutines.Dispatchers
import app.logging.LogCategory
import mapper.DealbotMessageMapper
import app.model.SortDirection
import app.network.api.LorlazaHomeRemoteDataStoreImpl
import app.network.api.LorlazaSubscriptionToData
import app.network.api.GlobalErrorMapper2
import app.network.api.SimpleResponseMapper
import notifications.lorlaza.LorlazaSubscriptionStateChangeResult
import notifications.lorlaza.OnboardingStep
import app.paging2.AppResult
import app.paging2.Failure
import app.paging2.Success
import safecall.readSafely
import safecall.runSafely
import safecall.writeSafely
import app.account.session.SaveSubscriptionState
import app.state.DefaultError
import app.account.session.LorlazaPreferences
import app.account.session.LoyaltyTierReader
import app.account.session.PepperUserActivityTracker
import app.account.session.SaveMessagesRequest
import app.threaddetail2.Logger
import util.executeRequest

class LorlazaRepositoryImpl(
    val remoteDataStore: LorlazaHomeRemoteDataStoreImpl,
    val localDataStore: MessageDependencies,
    val lorlazaNotificationsSubscriptionPreferencesLocalDataStore: LorlazaPreferences,
    val pepperPreferencesLocalStore: PepperUserActivityTracker,
    private val lorlazaMessageToLorlazaMessageMapper: DealbotMessageMapper,
) {
    suspend fun fetchHome(
        sortDirection: SortDirection,
    ): AppResult<LorlazaHomeResponse> {

        // Paging forward starts from the largest sort value stored locally for this direction; if
        // that lookup fails, its result is returned and no request is sent.
        return when (
            val result = localDataStore.runSafely {
                maxSortValue(sortDirection)
            }
        ) {
            is Success -> {
                val maxValueFromTheLocalDatabase: Long = result.value as Long
                val sortValue: Long = maxValueFromTheLocalDatabase
                // Requests at most 25 items after the local cursor.
                remoteDataStore.executeRequest(
                    "LorlazaRemoteDataStoreImpl",
                    remoteDataStore.api.getLorlazaHomeAfter(
                        25,
                        sortValue
                    ),
                    remoteDataStore::readUnreadCount,
                    remoteDataStore::prepareData,
                    remoteDataStore::toLorlazaHome,
                    SimpleResponseMapper(remoteDataStore, 1)
                )
            }

            else -> result
        }
    }

    suspend fun fetchHomeAlt(
        sortDirection: SortDirection,
    ): AppResult<LorlazaHomeResponse> {

        // Uses the smallest stored sort value as the cursor, in contrast to fetchHome, and sends
        // the request to fetchHomeAlt.
        return when (
            val result = localDataStore.runSafely {
                minSortValue(sortDirection)
            }
        ) {
            is Success -> {
                val minValueFromTheLocalDatabase: Long = result.value as Long
                val sortValue: Long = minValueFromTheLocalDatabase
                remoteDataStore.executeRequest(
                    "LorlazaRemoteDataStoreImpl",
                    remoteDataStore.api.getLorlazaHomeBefore(
                        25,
                        sortValue
                    ),
                    remoteDataStore::readUnreadCount,
                    remoteDataStore::prepareData,
                    remoteDataStore::toLorlazaHome,
                    SimpleResponseMapper(remoteDataStore, 2)
                )
            }

            else -> result
        }
    }

    suspend fun saveMessages(
        update: Boolean,
        dataFetchResult: AppResult<LorlazaHomeResponse>,
    ): AppResult<Unit> {

        // A failed or non-success fetch is returned unchanged, so nothing is written locally for
        // it.
        if (dataFetchResult !is Success) {
            return dataFetchResult
        }

        val messagesToSave =
            (dataFetchResult.value as LorlazaHomeResponse).lorlazaHome.messages

        // Messages are written before the onboarding step; if this write fails, the onboarding
        // step and unread count are left untouched.
        val messageSaved: AppResult<Unit> = localDataStore.runSafely {
            saveItems(
                messagesToSave,
                update,
            )
        }

        if (messageSaved !is Success) {
            return messageSaved
        }

        val onboardingStep: OnboardingStep = (dataFetchResult.value as LorlazaHomeResponse).lorlazaHome.subscriptionStatus

        val onboardingStatusSavedResult: AppResult<Unit> =
            saveOnboarding(onboardingStep)

        // if success do nothing
        // if failure propagate
        if (onboardingStatusSavedResult !is Success) {

            // A result that is neither Success nor Failure falls through here and saving continues
            // as if onboarding had been stored.
            if (onboardingStatusSavedResult is Failure) {
                return onboardingStatusSavedResult
            }
        }

        val newUnreadCount: Int? =
            (dataFetchResult.value as LorlazaHomeResponse).unreadLorlazaNewsletters

        if (newUnreadCount == null) {
            return Success(
                Unit
            )
        }

        val unreadNewslettersSavedResult: AppResult<Unit> =
            pepperPreferencesLocalStore.userActivityCounters.runSafely(
                SaveMessagesRequest(
                    lorlazaUnreadCount = newUnreadCount
                )
            )

        // Failing to store the unread count is only logged; the method still reports success
        // because the messages and onboarding step were saved.
        if (unreadNewslettersSavedResult is Failure) {
            Logger.log(
                LogCategory.LORLAZA,
                "LorlazaRepositoryImpl",
                "An error happened while saving: ${unreadNewslettersSavedResult.value}"
            )
        }

        return Success(
            Unit
        )
    }

    suspend fun getOnboarding(): AppResult<OnboardingStep> {

        val result = lorlazaNotificationsSubscriptionPreferencesLocalDataStore.readSafely(
            Dispatchers.IO,
            LoyaltyTierReader(2)
        )

        if (result is Success) {
            // A successful read with no stored step yields ONBOARDING, so callers never receive
            // null.
            return Success(
                (result.value as OnboardingStep?) ?: OnboardingStep.ONBOARDING,
            )
        }

        return result
    }

    suspend fun saveOnboarding(
        onboardingStep: OnboardingStep,
    ): AppResult<Unit> {

        // Writes on Dispatchers.IO; the result is returned as is, so callers decide whether a
        // failure matters.
        return lorlazaNotificationsSubscriptionPreferencesLocalDataStore.writeSafely(
            Dispatchers.IO,
            { if (SaveSubscriptionState(this, onboardingStep, null).invokeSuspend(Unit) as Boolean) Success(Unit) else Failure(DefaultError()) }
        )
    }

    suspend fun refreshPreferences(): AppResult<LorlazaSubscriptionStateChangeResult> {

        val result = remoteDataStore.executeRequest(
            "LorlazaRemoteDataStoreImpl",
            remoteDataStore.api.enableLorlaza(),
            GlobalErrorMapper2.refreshPreferencesHeaderMapper,
            remoteDataStore::prepareData,
            LorlazaSubscriptionToData(remoteDataStore, 0),
            SimpleResponseMapper(remoteDataStore, 3)
        )

        if (result !is Success) {
            return result
        }

        // The subscription state from the server is saved as the onboarding step; the fetched
        // result reaches the caller only if that save succeeds.
        val onboardingResult = saveOnboarding(
            (result.value as LorlazaSubscriptionStateChangeResult).subscriptionState
        )

        if (onboardingResult is Success) {
            return Success(
                value = result.value
            )
        }

        // When the save fails, the save error is returned even though the network call succeeded.
        return onboardingResult
    }

    suspend fun refreshPreferencesAlt(): AppResult<LorlazaSubscriptionStateChangeResult> {

        // Mirrors refreshPreferences, using the alternate endpoint and the mapper arguments that
        // belong to it.
        val result = remoteDataStore.executeRequest(
            "LorlazaRemoteDataStoreImpl",
            remoteDataStore.api.disableLorlaza(),
            GlobalErrorMapper2.refreshPreferencesAltHeaderMapper,
            remoteDataStore::prepareData,
            LorlazaSubscriptionToData(remoteDataStore, 1),
            SimpleResponseMapper(remoteDataStore, 4)
        )

        if (result !is Success) {
            return result
        }

        val onboardingResult = saveOnboarding(
            (result.value as LorlazaSubscriptionStateChangeResult).subscriptionState
        )

        if (onboardingResult is Success) {
            return Success(
                value = result.value
            )
        }

        return onboardingResult
    }
}
