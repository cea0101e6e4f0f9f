package app.sync2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.pelnono.database.PepperDatabase_Impl

/**
 * Registry of DAO helpers bound to one database.
 */
internal class DaoRegistry(__db: PepperDatabase_Impl) {
    val database: RoomDatabase = __db

    /**
     * Each helper is bound to the same database with its own integer id; the ids 16 to 29 identify
     * which statement or table each helper serves, so renumbering changes behaviour.
     */
    val transform22: ItemListTransform = ItemListTransform(__db, 22)
    val transform23: ItemListTransform = ItemListTransform(__db, 23)
    val transform24: ItemListTransform = ItemListTransform(__db, 24)
    val transform25: ItemListTransform = ItemListTransform(__db, 25)
    val transform26: ItemListTransform = ItemListTransform(__db, 26)
    val transform27: ItemListTransform = ItemListTransform(__db, 27)
    val transform28: ItemListTransform = ItemListTransform(__db, 28)
    val transform29: ItemListTransform = ItemListTransform(__db, 29)
    /**
     * Uses id 0, unlike the transform and elevation helpers that use ids from 16 upward.
     */
    val clickListener: ClickListenerFactory = ClickListenerFactory(__db, 0)

    val transform16: ItemListTransform = ItemListTransform(__db, 16)
    val transform17: ItemListTransform = ItemListTransform(__db, 17)
    val transform18: ItemListTransform = ItemListTransform(__db, 18)
    val transform19: ItemListTransform = ItemListTransform(__db, 19)
    val transform20: ItemListTransform = ItemListTransform(__db, 20)
    val transform21: ItemListTransform = ItemListTransform(__db, 21)

    /**
     * Elevation ids 16 to 24 overlap the transform ids; the two helper types number independently.
     */
    val elevation16: ElevationDrawable = ElevationDrawable(__db, 16)
    val elevation17: ElevationDrawable = ElevationDrawable(__db, 17)
    val elevation18: ElevationDrawable = ElevationDrawable(__db, 18)
    val elevation19: ElevationDrawable = ElevationDrawable(__db, 19)
    val elevation20: ElevationDrawable = ElevationDrawable(__db, 20)
    val elevation21: ElevationDrawable = ElevationDrawable(__db, 21)
    val elevation22: ElevationDrawable = ElevationDrawable(__db, 22)
    val elevation23: ElevationDrawable = ElevationDrawable(__db, 23)
    val elevation24: ElevationDrawable = ElevationDrawable(__db, 24)

    /**
     * Construction with id 25 happens on every registry creation even though no field keeps the
     * result.
     */
    init {
        // Created for its side effects only; the instance is not kept.
        ElevationDrawable(__db, 25)
    }

    /**
     * Runs a [ReplaceCallable] for [items] and [deleteIds] inside a Room transaction.
     */
    suspend fun replaceAll(
        items: List<Any?>,
        deleteIds: List<Any?>,
    ) {
        // Mode 0 distinguishes this path from CacheWriteJob.replaceInTransaction, which uses mode
        // 2 with the same lists.
        val callable = ReplaceCallable(this, items, deleteIds, 0)
        val db = database
        // Runs as one Room transaction, so partial deletes without the matching inserts are never
        // committed.
        CoroutinesRoom.execute(db, true, callable)
    }
}
