#!/usr/bin/env bash
# users-25's screens (pending/joint/users-25.txt + the user activities and the statistics page) checked to a check.py FIXPOINT
# (Kotlin + javac) against WT's last full build, with CHECK-ONLY stand-ins written into OUT, never into the tree: PepperApplication
# (databaseStatic: the one member UriCursorLoader / TableChangeObserver read), UserProfileActivity (comment-25's file), ErrorUtils
# (push-24.txt's; waits on MainActivity), BadgeConfigSync / SmileysSnapshot (drawer-24.txt's configsync set; PepperHttpClient is out).
# EXTRA=file adds paths (e.g. files changed since the last full build). ONCE=1: one Kotlin round only.
# Usage: pending/users-25/users-check.sh WT OUT
set -e
wt=$(cd "${1:-.}" && pwd); out=${2:-/tmp/users-check25}; p=$wt/pending
mkdir -p "$out/shim"
cat > "$out/shim/PepperApplicationCheckShim.kt" <<'K'
// CHECK-ONLY stand-in (pending/users-25/users-check.sh): never compiled into the app.
package com.pelnono.apps.android.app
class PepperApplication : android.app.Application() {
    companion object { @JvmStatic lateinit var databaseStatic: com.pelnono.database.PepperDatabase }
}
K
cat > "$out/shim/UserProfileActivityCheckShim.kt" <<'K'
// CHECK-ONLY stand-in (pending/users-25/users-check.sh; the real one is comment-24's): never compiled into the app.
package com.pelnono.apps.android.presentation
class UserProfileActivity : androidx.fragment.app.FragmentActivity() {
    companion object { @JvmStatic fun createIntent(context: android.content.Context, userId: Long, selectedTab: Int?,
        extraTrackingInformation: String?, askForHistoryItem: Boolean) = android.content.Intent(context, UserProfileActivity::class.java) }
}
K
cat > "$out/shim/ErrorUtilsCheckShim.kt" <<'K'
// CHECK-ONLY stand-in (pending/users-25/users-check.sh; the real one, app/ui/actions/ErrorUtils.java, is in push-24.txt and
// waits on MainActivity): never compiled into the app.
package app.ui.actions
object ErrorUtils {
    @JvmStatic fun showErrorSnackbar(activity: android.app.Activity, status: Int, arguments: android.os.Bundle?,
        ocularContext: com.pelnono.analytics.model.OcularContext?) {}
    @JvmStatic fun handleFragmentError(source: androidx.fragment.app.Fragment, status: Int, argv: android.os.Bundle?,
        ocularContext: com.pelnono.analytics.model.OcularContext?) {}
    @JvmStatic fun showErrorInEmptyView(host: app.startup.EmptyStateHost, status: Int, arguments: android.os.Bundle?, shouldFinish: Boolean) {}
}
K
cat > "$out/shim/ConfigSyncCheckShim.kt" <<'K'
// CHECK-ONLY stand-ins (pending/users-25/users-check.sh) for drawer-24.txt's configsync set (BadgeConfigSync needs
// PepperHttpClient, still out): never compiled into the app.
package app.configsync
class BadgeConfigSync(context: android.content.Context, settings: app.account.session.PepperPreferences, mode: Int) : model.Source() {
    override fun count(): Int = 1
}
K
cat > "$out/shim/SmileysSnapshotCheckShim.kt" <<'K'
// CHECK-ONLY stand-in for pending/network/snapshot/SmileysSnapshot.kt (drawer-24.txt): never compiled into the app.
package snapshot
class SmileysSnapshot(context: android.content.Context, sources: Array<model.Source>, bundle: android.os.Bundle) {
    fun execute(): Int = 1
}
K
{ echo "$out/shim/PepperApplicationCheckShim.kt"; echo "$out/shim/ConfigSyncCheckShim.kt"; echo "$out/shim/SmileysSnapshotCheckShim.kt"; echo "$out/shim/UserProfileActivityCheckShim.kt"; echo "$out/shim/ErrorUtilsCheckShim.kt"
  cat ${EXTRA:-/dev/null}  # changed since the last full build
  printf '%s\n' app/data/cursor/UriCursorLoader.java app/data/cursor/TableChangeObserver.java \
    com/pelnono/apps/android/app/activity/SubscriptionsActivity.java com/pelnono/apps/android/app/activity/AdvancedUserProfileEditionActivity.java \
    com/pelnono/apps/android/app/activity/EditAccountSettingsActivity.java app/fragment/EditAccountSettingsFragment.java \
    com/pelnono/apps/android/app/activity/DeleteAccountActivity.java app/fragment/UserStatisticsBadgesFragment.java \
    app/adapters/UserStatisticsAdapter.java app/loaders/UserMessagingStatusLoader.java
  grep -v '^#' $p/joint/users-25.txt 2>/dev/null | sed "s|^\$P/|$p/|"
} | sort -u | while read f; do grep -qxF "$f" "$wt/build-sources.txt" && continue; [ -e "$f" ] || [ -e "$wt/src/main/java/$f" ] && echo "$f"; done > "$out/cands.txt"
cd /tmp && python3 /work/scratch/tools/check.py "$wt" "$out/cands.txt" "$out/c" ${ONCE:+--once} | grep -E "^round|^javac|^ok"
echo "bad:"; cat "$out/c/bad.txt" 2>/dev/null || true
