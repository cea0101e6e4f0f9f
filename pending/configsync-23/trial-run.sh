#!/usr/bin/env bash
# Runs the sync layer's job test (pending/configsync-23/test) BEFORE PepperApplication can join: compiles the landing set
# with PepperApplication's trial kit (check-landing.sh's list) plus the test against WT's last full build, the API
# replacement (stubs/server), then runs the test under Robolectric with the manifest's PepperApplication.
# Usage: pending/configsync-23/trial-run.sh WT OUT   (needs a full build of WT first; ~1 min)
set -e
wt=$(cd "${1:-.}" && pwd); out=${2:-/tmp/configsync-trial}
"$wt/pending/configsync-23/check-landing.sh" "$wt" "$out"
echo "$wt/pending/configsync-23/test/app/loaders/PrizeCampaignLoaderTest.kt" >> "$out/cands.txt"
echo "$wt/stubs/server/apiserver/PepperApiServer.java" >> "$out/cands.txt"
cd /tmp && KXMX=${KXMX:--Xmx3g} python3 /work/scratch/tools/check.py "$wt" "$out/cands.txt" "$out/t" --once | grep -E "^round|^javac|^ok"
cp="$out/t/kout:$out/t/jout:$wt/target/test-classes:$wt/target/classes:$(cat $wt/target/check-cp.txt)"
java -Xmx2g -cp "$cp" org.junit.runner.JUnitCore app.loaders.PrizeCampaignLoaderTest
