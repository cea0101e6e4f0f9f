/*
 * Deletes maintenance_jobs rows, either one row by id with no count returned, or all rows with a
 * count.
 */
package app.database2

import androidx.room.Dao
import androidx.room.Query

@Dao
interface MaintenanceDao {

    @Query("DELETE FROM maintenance_jobs WHERE maintenance_jobs_id = :maintenanceJobId")
    fun deleteById(maintenanceJobId: Long)

    @Query("DELETE FROM maintenance_jobs")
    fun deleteAll(): Int
}
