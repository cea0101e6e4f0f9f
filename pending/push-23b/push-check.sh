#!/usr/bin/env bash
# The push path's set (pending/push-23b/README.md) in one kotlinc round with MainActivity + PepperApplication's joint
# set (pending/mainact-23/joint-check.sh) and configsync-23's client core, against WT's last full build: prints each
# Kotlin file's error count and the push files' errors. Usage: pending/push-23b/push-check.sh WT OUT  (~30 s)
set -e
wt=$(cd "${1:-.}" && pwd); out=${2:-/tmp/push-check}; p=$wt/pending
mkdir -p "$out"
bash $p/mainact-23/joint-check.sh "$wt" "$out/joint" > /dev/null 2>&1 || true
{ cat "$out/joint/cands.txt"
  echo app/api/PepperHttpClient.java; echo app/sync/SyncableTask.java; echo $p/network/snapshot/SmileysSnapshot.kt
  echo app/feed/json/UserReader.java; echo app/feed/json/AuthenticatedUserLoader.kt; echo app/feed/json/MessageJsonReader.java
  echo app/feed/json/ConversationJsonReader.java; echo app/feed/json/ConversationListJsonReader.java
  # the push path
  echo app/ui/actions/DestinationIntents.kt
  echo com/pelnono/apps/android/app/activity/AndroidNotificationDispatchActivity.java; echo app/notifications/MarkReadAsyncTask.java
  echo app/configsync/InboxSyncTask.java
  echo com/pelnono/apps/android/content/broadcastreceiver/AndroidTemplateNotificationBroadcastReceiver.java
  echo com/pelnono/apps/android/content/broadcastreceiver/QuickReplyBroadcastReceiver.kt
  echo app/broadcast/jobs/DeleteTemplateNotificationCoroutine.kt; echo $p/push-23b/messaging/SendPrivateMessageUseCase.kt
  echo com/pelnono/apps/android/app/service/PepperFirebaseMessagingService.kt
  echo com/pelnono/apps/android/reminder/ReminderAlarmBroadcastReceiver.kt; echo app/injection/ThreadReminderAlarmCoroutine.kt
} | sort -u | while read f; do [ -e "$f" ] || [ -e "$wt/src/main/java/$f" ] && echo "$f"; done > "$out/cands.txt"
KXMX=${KXMX:--Xmx3g} python3 /work/scratch/tools/check.py "$wt" "$out/cands.txt" "$out/c" --once > "$out/check.out" 2>&1 || true
grep "error:" "$out/c/k0.log" | sed 's|^[^:]*/\([A-Za-z0-9_.]*\.kt\):.*|\1|' | sort | uniq -c | sort -rn
echo "-- push files' errors:"
grep "error:" "$out/c/k0.log" | grep -E "TemplateNotificationDisplayer|QuickReply|DeleteTemplateNotificationCoroutine|SendPrivateMessage|PepperFirebaseMessaging|ReminderAlarm|ThreadReminderAlarm" || true
