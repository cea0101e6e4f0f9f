#!/usr/bin/env bash
# The push path's own files (pending/push-24/README.md) checked to a check.py FIXPOINT (Kotlin + javac) with
# PepperApplication's trial kit and configsync-23's client core (pending/configsync-23/check-landing.sh's set), against
# WT's last full build. MainActivity and DestinationIntents can't compile yet (the joint set; DestinationIntents' ~20
# screens), so this check writes two CHECK-ONLY stand-ins into OUT (never into the tree): MainActivity with its
# companion's createIntent(context, bottomItem, tracking) and DestinationIntents with getIntentFromDestinationEntityAndChildren,
# the only members the push files call (and MaintenanceFragment's startMain). Every push file should come out ok; of
# DestinationIntents' screens, those whose own chain is complete come out ok too.
# Usage: [AR_SHIM=1] pending/push-24/push-check.sh WT OUT   (needs a full build of WT first; ~1-2 min)
set -e
wt=$(cd "${1:-.}" && pwd); out=${2:-/tmp/push-check24}; p=$wt/pending
mkdir -p "$out/shim"
cat > "$out/shim/MainActivityCheckShim.kt" <<'K'
// CHECK-ONLY stand-in (pending/push-24/push-check.sh): never compiled into the app.
package com.pelnono.apps.android.presentation
class MainActivity : android.app.Activity() {
    companion object {
        @JvmStatic @JvmOverloads
        fun createIntent(context: android.content.Context, defaultBottomItem: com.pelnono.presentation.home.BottomItem? = null,
            extraTrackingInformation: String? = null): android.content.Intent =
            android.content.Intent(context, MainActivity::class.java)
        @JvmStatic fun startMain(context: android.content.Context) {}
    }
}
K
cat > "$out/shim/DestinationIntentsCheckShim.kt" <<'K'
// CHECK-ONLY stand-in (pending/push-24/push-check.sh): never compiled into the app.
package app.ui.actions
object DestinationIntents {
    @JvmStatic
    fun getIntentFromDestinationEntityAndChildren(context: android.content.Context,
        activeOcularContext: com.pelnono.analytics.model.OcularContext,
        destinationEntityAndChildren: app.model2.DestinationEntityAndChildren, authState: app.model.AuthState): Array<android.content.Intent>? = null
}
K
# AR_SHIM=1: also a CHECK-ONLY stand-in for app.feed.json.ActivityReader (out until ThreadJsonReader compiles), to see the
# rest of the push path (round 24: every push file ok with it).
if [ -n "$AR_SHIM" ]; then cat > "$out/shim/ActivityReaderCheckShim.kt" <<'K'
// CHECK-ONLY stand-in (pending/push-24/push-check.sh, AR_SHIM=1): never compiled into the app.
package app.feed.json
open class ActivityReader(context: android.content.Context, syncResult: SyncResult, private val localIds: ArrayList<Long>?) : app.api.json.PaginationJsonReader(context, syncResult) {
    @JvmField var isUpdate: Boolean = false
    override fun readDataField(reader: android.util.JsonReader, name: String) {}
    override fun onReadStarted() {}
    override fun onReadFinished2() {}
}
K
fi
{ bash $p/configsync-23/check-landing.sh "$wt" "$out/cs" >/dev/null 2>&1 || true; cat "$out/cs/cands.txt"
  echo "$out/shim/MainActivityCheckShim.kt"; echo "$out/shim/DestinationIntentsCheckShim.kt"
  cat $p/joint/push-24.txt | grep -v '^#' | grep -vx app/ui/actions/DestinationIntents.kt | sed "s|^\$P/|$p/|" \
    | if [ -n "$AR_SHIM" ]; then grep -vx app/feed/json/ActivityReader.kt; echo "$out/shim/ActivityReaderCheckShim.kt"; else cat; fi
} | sort -u | while read f; do grep -qxF "$f" "$wt/build-sources.txt" && continue; [ -e "$f" ] || [ -e "$wt/src/main/java/$f" ] && echo "$f"; done > "$out/cands.txt"
cd /tmp && KXMX=${KXMX:--Xmx3g} python3 /work/scratch/tools/check.py "$wt" "$out/cands.txt" "$out/c" | grep -E "^round|^javac|^ok"
echo "bad:"; cat "$out/c/bad.txt" 2>/dev/null || true
