package app.sync2

import com.pelnono.database.PepperDatabase_Impl
import w2.u_2

/**
 * Exposes the Room implementation through its u_2 supertype only.
 */
class DatabaseWrapper(
    db: PepperDatabase_Impl
) {
    val database: u_2 = db
}
