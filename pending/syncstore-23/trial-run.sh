#!/usr/bin/env bash
# Runs syncstore-23's job test (pending/syncstore-23/test) with the sync layer's landing set and PepperApplication's trial kit
# (pending/configsync-23/check-landing.sh), as pending/configsync-23/trial-run.sh does for its own test.
# Usage: pending/syncstore-23/trial-run.sh WT OUT   (needs a full build of WT first)
set -e
wt=$(cd "${1:-.}" && pwd); out=${2:-/tmp/syncstore-trial}
"$wt/pending/configsync-23/check-landing.sh" "$wt" "$out"
echo "$wt/pending/syncstore-23/test/app/configsync/ThreadSyncTaskTest.kt" >> "$out/cands.txt"
echo "$wt/stubs/server/apiserver/PepperApiServer.java" >> "$out/cands.txt"
cd /tmp && KXMX=${KXMX:--Xmx3g} python3 /work/scratch/tools/check.py "$wt" "$out/cands.txt" "$out/t" --once | grep -E "^round|^javac|^ok"
cp="$out/t/kout:$out/t/jout:$wt/target/test-classes:$wt/target/classes:$(cat $wt/target/check-cp.txt)"
java -Xmx2g -cp "$cp" org.junit.runner.JUnitCore app.configsync.ThreadSyncTaskTest
