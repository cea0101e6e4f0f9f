#!/usr/bin/env bash
# pending/mainact-23/land.sh WT: stage the joint landing (MainActivity + PepperApplication + configsync set) in WT:
# first-commit files of both sets -> build-sources.txt; pending drafts -> src/main/kotlin/<package>/; test drafts -> src/test/java.
set -e
wt=$(cd "$1" && pwd); cd "$wt"; p=$wt/pending
bash pending/mainact-23/joint-check.sh "$wt" /tmp/land-jc >/dev/null 2>&1 || true
ONCE=--once bash pending/configsync-23/check-landing.sh "$wt" /tmp/land-cs >/dev/null 2>&1 || true
cat /tmp/land-jc/cands.txt /tmp/land-cs/cands.txt | grep -v ShortcutsShim | sort -u > /tmp/land-all.txt
while read f; do
  case "$f" in
    /*) pk=$(grep -m1 -oP '^\s*package\s+\K[\w.]+' "$f"); d=src/main/kotlin/${pk//.//}; mkdir -p "$d"
        [ -e "$f" ] && git mv "$f" "$d/$(basename "$f")" && echo "moved $f -> $d";;
    *) grep -qxF "$f" build-sources.txt || { echo "$f" >> build-sources.txt; echo "added $f"; };;
  esac
done < /tmp/land-all.txt
sort -u -o build-sources.txt build-sources.txt
for t in pending/start/test/com/pelnono/apps/android/app/PepperApplicationStartTest.kt \
         pending/start/test/com/pelnono/apps/android/presentation/MainActivityStartTest.kt \
         pending/configsync-23/test/app/loaders/PrizeCampaignLoaderTest.kt pending/syncstore-23/test/app/configsync/ThreadSyncTaskTest.kt; do
  [ -e "$t" ] || continue
  pk=$(grep -m1 -oP '^\s*package\s+\K[\w.]+' "$t"); d=src/test/java/${pk//.//}; mkdir -p "$d"; git mv "$t" "$d/"; echo "test $t -> $d"
done
