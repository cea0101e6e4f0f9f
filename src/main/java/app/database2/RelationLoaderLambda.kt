/*
 * Adapts the four relation loaders of ThreadRelationsDao to a one-argument function value. The
 * loader is chosen by the fixed index i given at construction.
 */
package app.database2

import app.entity.MerchantEntity
import app.entity.ThreadReminderEntity
import app.entity.VoucherLabelEntity
import kotlin.jvm.internal.Lambda
import app.model2.UserLight

// Forwards a relation map to the loader of the owner selected by i.
class RelationLoaderLambda(
    private val owner: ThreadRelationsDao,
    private val i: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * p0 must be a non-null HashMap, since null throws NullPointerException at !!. The cast checks
     * only the HashMap type, not its key or value types. Cases 0 to 2 need Long keys, and any
     * other i, such as 3 or -1, sends a String-keyed map to loadVoucherLabels.
     */
    public override fun invoke(p0: Any?) {
        when (i) {
            (0) -> {
                val p0: HashMap<Long, MerchantEntity?> = p0!! as HashMap<Long, MerchantEntity?>
                owner.loadMerchants(p0)
                return
            }
            (1) -> {
                val p0: HashMap<Long, ThreadReminderEntity?> = p0!! as
                        HashMap<Long, ThreadReminderEntity?>
                owner.loadThreadReminders(p0)
                return
            }
            (2) -> {
                val p0: HashMap<Long, UserLight?> = p0!! as HashMap<Long, UserLight?>
                owner.loadUsers(p0)
                return
            }
            else -> {
                val p0: HashMap<String, VoucherLabelEntity?> = p0!! as HashMap<String, VoucherLabelEntity?>
                owner.loadVoucherLabels(p0)
                return
            }
        }
    }
}
