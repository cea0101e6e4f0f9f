#!/usr/bin/env bash
# users-24's screens (pending/joint/users-24.txt + their activities) checked to a check.py FIXPOINT (Kotlin + javac) against WT's
# last full build, with a CHECK-ONLY PepperApplication stand-in (databaseStatic: the one member UriCursorLoader /
# TableChangeObserver read) a UserProfileActivity one (createIntent; comment-24's file) and an ErrorUtils one (push-24.txt's) written into OUT, never into the tree. Usage: pending/users-24/users-check.sh WT OUT
set -e
wt=$(cd "${1:-.}" && pwd); out=${2:-/tmp/users-check24}; p=$wt/pending
mkdir -p "$out/shim"
cat > "$out/shim/PepperApplicationCheckShim.kt" <<'K'
// CHECK-ONLY stand-in (pending/users-24/users-check.sh): never compiled into the app.
package com.pelnono.apps.android.app
class PepperApplication : android.app.Application() {
    companion object { @JvmStatic lateinit var databaseStatic: com.pelnono.database.PepperDatabase }
}
K
cat > "$out/shim/UserProfileActivityCheckShim.kt" <<'K'
// CHECK-ONLY stand-in (pending/users-24/users-check.sh; the real one is comment-24's): never compiled into the app.
package com.pelnono.apps.android.presentation
class UserProfileActivity : android.app.Activity() {
    companion object { @JvmStatic fun createIntent(context: android.content.Context, userId: Long, selectedTab: Int?,
        extraTrackingInformation: String?, askForHistoryItem: Boolean) = android.content.Intent(context, UserProfileActivity::class.java) }
}
K
cat > "$out/shim/ErrorUtilsCheckShim.kt" <<'K'
// CHECK-ONLY stand-in (pending/users-24/users-check.sh; the real one, app/ui/actions/ErrorUtils.java, is in push-24.txt and
// waits on MainActivity): never compiled into the app.
package app.ui.actions
object ErrorUtils {
    @JvmStatic fun showErrorSnackbar(activity: android.app.Activity, status: Int, arguments: android.os.Bundle?,
        ocularContext: com.pelnono.analytics.model.OcularContext?) {}
    @JvmStatic fun showErrorInEmptyView(host: app.startup.EmptyStateHost, status: Int, arguments: android.os.Bundle?, shouldFinish: Boolean) {}
}
K
{ echo "$out/shim/PepperApplicationCheckShim.kt"; echo "$out/shim/UserProfileActivityCheckShim.kt"; echo "$out/shim/ErrorUtilsCheckShim.kt"
  cat ${EXTRA:-/dev/null}  # changed since the last full build
  printf '%s\n' app/data/cursor/UriCursorLoader.java app/data/cursor/TableChangeObserver.java \
    com/pelnono/apps/android/app/activity/MutedUsersActivity.java com/pelnono/apps/android/app/activity/SubscriptionsActivity.java \
    com/pelnono/apps/android/app/activity/AdvancedUserProfileEditionActivity.java
  grep -v '^#' $p/joint/users-24.txt | sed "s|^\$P/|$p/|"
} | sort -u | while read f; do grep -qxF "$f" "$wt/build-sources.txt" && continue; [ -e "$f" ] || [ -e "$wt/src/main/java/$f" ] && echo "$f"; done > "$out/cands.txt"
cd /tmp && python3 /work/scratch/tools/check.py "$wt" "$out/cands.txt" "$out/c" ${ONCE:+--once} | grep -E "^round|^javac|^ok"
echo "bad:"; cat "$out/c/bad.txt" 2>/dev/null || true
