/*
 * Replaces stored tier levels and their rewards. It first runs two clearing callables, each in its
 * own execute call. It then converts every tier into an info entity and its rewards into reward
 * entities. Both lists are inserted inside one runInTransaction block, itself run through
 * CoroutinesRoom.execute. The clears commit separately, before the insert transaction starts.
 */
package app.sync2

import androidx.room.CoroutinesRoom
import app.sync2.ClearTablesCallable
import java.util.concurrent.Callable
import app.entity.TierLevelInfoEntity
import app.entity.TierLevelRewardEntity
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import app.db.types.TierLevelInfoAndRewards

class TierSaveCoroutine(
    private val writer: ThreadWriteDao,
    private val tiers: List<TierLevelInfoAndRewards>,
) {
    suspend fun run() {
        val database = writer.__db
        val firstCallable = ClearTablesCallable(writer, 0)
        // Inside an open transaction the callable runs directly, otherwise on the transaction dispatcher
        CoroutinesRoom.execute(database, true, firstCallable)
        val secondCallable = ClearTablesCallable(writer, 1)
        CoroutinesRoom.execute(database, true, secondCallable)
        val tierLevelInfos = tiers.map {
            it.tierLevelInfo
        }
        // One info entity per tier. The tier level is passed both as itself and as its value.
        val infoEntities = tierLevelInfos.map {
            TierLevelInfoEntity(
                it.tierLevel,
                it.tierLevel.value,
                it.name,
                it.shortName,
                it.threshold,
            )
        }
        // Reward positions restart at zero within each tier. For tiers with 3 and 2 rewards, the
        // indices are 0, 1, 2, 0, 1.
        val rewardEntityLists = tiers.map { t ->
            t.tierLevelRewards.mapIndexed { i, reward ->
                val tierLevel = t.tierLevelInfo.tierLevel

                TierLevelRewardEntity(
                    reward.id,
                    tierLevel,
                    i,
                    reward.iconUrl,
                    reward.text.let { app.entity.RichContentEntity(it.objectId, it.content, it.objectType, it.tagsInfo) },
                    reward.textFull,
                    reward.isLive,
                )
            }
        }
        // Flattening keeps tier order, so rewards stay grouped by tier.
        val rewardEntities = rewardEntityLists.flatten()
        val clearTablesCallable = Callable {
            // Info and reward inserts commit together or not at all.
            database.runInTransaction {
                writer.insertThread.insert(infoEntities)
                writer.insertMessage.insert(rewardEntities)
            }
        }
        CoroutinesRoom.execute(database, true, clearTablesCallable)
    }
}
