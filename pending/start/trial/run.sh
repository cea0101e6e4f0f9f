#!/usr/bin/env bash
# Runs PepperApplication's start under Robolectric BEFORE it can join the build: compiles PepperApplication,
# its start files and the pending BaseApplication/AppComponent drafts (ShortcutsCoroutine replaced by
# ShortcutsShim.kt) against WT's last full build, then runs pending/start/test/.../PepperApplicationStartTest.
# Usage: pending/start/trial/run.sh WT OUT   (needs a full build of WT first; ~1 min)
set -e
wt=$(cd "${1:-.}" && pwd); out=${2:-/tmp/start-trial}; p=$wt/pending/start
mkdir -p "$out"
{ echo com/pelnono/apps/android/app/PepperApplication.kt; echo app/startup/PrivacyInitCoroutine.kt
  echo app/startup/CrashHandler.kt; echo app/api/ApiHttpClient.kt; echo app/headers/UnseenCountersHeaderReader.kt
  echo app/di/ComponentHolder.java; echo $p/trial/ShortcutsShim.kt; echo $p/appbase/BaseApplication.kt
  echo $p/app/di/AppComponent.kt; echo $p/test/com/pelnono/apps/android/app/PepperApplicationStartTest.kt
  # internal (module-only) migrations the AppComponent names: compiled again in this module
  grep -l "^internal class" $wt/src/main/java/com/pelnono/database/migration/*.kt | sed "s|$wt/src/main/java/||"
} > "$out/cands.txt"
KXMX=${KXMX:--Xmx3g} python3 /work/scratch/tools/check.py "$wt" "$out/cands.txt" "$out/c" --once
cp="$out/c/kout:$out/c/jout:$wt/target/test-classes:$wt/target/classes:$(cat $wt/target/check-cp.txt)"
java -Xmx2g -cp "$cp" org.junit.runner.JUnitCore com.pelnono.apps.android.app.PepperApplicationStartTest
