#!/usr/bin/env bash
# The sync layer's landing set (pending/configsync-23/LANDING.md) checked together with PepperApplication's trial kit
# (pending/start/trial/run.sh's files: PepperApplication with ShortcutsShim, BaseApplication/AppComponent drafts) to a
# fixpoint against WT's last full build. Prints ok/bad; all of the set should be ok.
# Usage: pending/configsync-23/check-landing.sh WT OUT   (needs a full build of WT first; ~30 s)
set -e
wt=$(cd "${1:-.}" && pwd); out=${2:-/tmp/configsync-landing}; p=$wt/pending
mkdir -p "$out"
{ # PepperApplication's trial kit (as pending/start/trial/run.sh)
  echo com/pelnono/apps/android/app/PepperApplication.kt; echo app/startup/PrivacyInitCoroutine.kt
  echo app/startup/CrashHandler.kt; echo app/api/ApiHttpClient.kt; echo app/headers/UnseenCountersHeaderReader.kt
  echo app/di/ComponentHolder.java; echo $p/start/trial/ShortcutsShim.kt; echo $p/start/appbase/BaseApplication.kt
  echo $p/start/app/di/AppComponent.kt
  grep -l "^internal class" $wt/src/main/java/com/pelnono/database/migration/*.kt | sed "s|$wt/src/main/java/||"
  # the sync layer's core: the hand-written HTTP client, the task base, the runner and the readers the client takes
  echo app/api/PepperHttpClient.java; echo app/sync/SyncableTask.java; echo $p/network/snapshot/SmileysSnapshot.kt
  echo app/feed/json/UserReader.java; echo app/feed/json/AuthenticatedUserLoader.kt
  echo app/feed/json/MessageJsonReader.java; echo app/feed/json/ConversationJsonReader.java
  echo app/feed/json/ConversationListJsonReader.java
  echo app/feed/json/ActivityJsonReader.java; echo app/feed/json/ThreadListJsonReader.java
  # job 43's sync tasks (campaigns/prizes) and their loader
  echo app/configsync/CompetitionSettingsSync.java; echo app/configsync/CompetitionClaimSync.java
  echo app/configsync/CompetitionClaimTask.java; echo app/loaders/PrizeCampaignLoader.java
  # syncstore-23: the tasks that store their SyncResult through app.persist.SyncResultStore (src/main/kotlin)
  echo app/config/ConfigLoader.kt; echo app/configsync/ThreadSyncTask.java; echo app/configsync/BadgeConfigSync.java
  echo app/configsync/ConversationListSync.java; echo app/configsync/ConversationPartialSync.java
  # the smiley download worker ConfigurationSync queues (configsync-23b)
  echo com/pelnono/apps/android/backgroundjob/worker/SmileyDownloadWorker.kt; echo app/backgroundjob/tasks/SmileyFetchRequest.kt
  echo app/config/DatabaseCleanerWorker.java   # the daily database cleanup (configsync-23b)
} > "$out/cands.txt"
cd /tmp && KXMX=${KXMX:--Xmx3g} python3 /work/scratch/tools/check.py "$wt" "$out/cands.txt" "$out/c" $ONCE | grep -E "^round|^javac|^ok"
echo "bad:"; cat "$out/c/bad.txt" 2>/dev/null || true
