#!/usr/bin/env bash
# pending/mainact-23/land.sh WT: the joint landing (MainActivity + PepperApplication + every set file, LANDING.md) in one step.
#  1. the set's first-commit files (pending/mainact-23/joint-check.sh's list, with pending/joint/*.txt) -> build-sources.txt
#  2. the set's pending drafts -> src/main/kotlin/<package path>/ (Java drafts too: javac compiles that root as well);
#     pending/drawer-24/app/home/AppInstanceInfoCache.kt is not copied: its show* members and imports are merged into main's file
#  3. the start/job test drafts (and di-26's seed-user helper) -> src/test/java/<package path>/
#  4. the manifest: PepperApplication as the application, MainActivity as the launcher (added only if not there yet)
# Plain moves (no git): run it on a copy to try it; on the lead's worktree, `git add -A build-sources.txt src pending` then
# commits the landing after a green fullbuild. Stops at the first conflict (a draft whose target file already exists).
set -e
wt=$(cd "$1" && pwd); cd "$wt"; p=$wt/pending
LIST_ONLY=1 bash pending/mainact-23/joint-check.sh "$wt" /tmp/land-jc >/dev/null
sort -u /tmp/land-jc/cands.txt > /tmp/land-all.txt

# 1. first-commit files
n=0; while read f; do case "$f" in /*) ;; *) grep -qxF "$f" build-sources.txt || { echo "$f" >> build-sources.txt; n=$((n+1)); };; esac
done < /tmp/land-all.txt
LC_ALL=C sort -u -o build-sources.txt build-sources.txt; echo "build-sources.txt: $n files added"

# 2. drafts (the AppInstanceInfoCache draft is merged, below)
aic=$p/drawer-24/app/home/AppInstanceInfoCache.kt
grep '^/' /tmp/land-all.txt | grep -vxF "$aic" | while read f; do
  [ -e "$f" ] || continue
  pk=$(grep -m1 -oP '^\s*package\s+\K[\w.]+' "$f"); d=src/main/kotlin/${pk//.//}; t=$d/$(basename "$f")
  [ -e "$t" ] && { echo "CONFLICT: $t exists (draft $f)"; exit 1; }
  mkdir -p "$d"; mv "$f" "$t"; echo "draft ${f#$wt/} -> $t"
done
if [ -e "$aic" ]; then
  python3 - "$aic" src/main/kotlin/app/home/AppInstanceInfoCache.kt <<'EOF'
import re, sys
draft, main = open(sys.argv[1]).read().split('\n'), open(sys.argv[2]).read().split('\n')
names = ['showAbout', 'showSettings', 'showGroups', 'showDiscussions', 'showWhatsNew']
if any(re.search(r'\bfun %s\(' % n, l) for n in names for l in main):
    sys.exit('AppInstanceInfoCache: show* already in main\'s file')
imports = [l for l in draft if l.startswith('import ') and l not in main]
members = []
for n in names:
    i = next(k for k, l in enumerate(draft) if re.match(r'    fun %s\(' % n, l))
    s = i
    while draft[s - 1].strip().startswith(('/**', '*', '*/')) and draft[s - 1].startswith('    '): s -= 1
    e = next(k for k in range(i, len(draft)) if draft[k] == '    }')
    members += [''] + draft[s:e + 1]
last_import = max(k for k, l in enumerate(main) if l.startswith('import '))
main[last_import + 1:last_import + 1] = imports
end = max(k for k, l in enumerate(main) if l == '}')
main[end:end] = members
open(sys.argv[2], 'w').write('\n'.join(main))
print('AppInstanceInfoCache: %d imports, %s merged into src/main/kotlin/app/home/AppInstanceInfoCache.kt' % (len(imports), ', '.join(names)))
EOF
  rm "$aic"
fi

# 3. tests
find $p/start/test $p/explore-24/test $p/push-23/test $p/push-23b/test $p/configsync-23/test $p/syncstore-23/test $p/di-26/test \
    -name '*.kt' 2>/dev/null | sort | while read t; do
  pk=$(grep -m1 -oP '^\s*package\s+\K[\w.]+' "$t"); d=src/test/java/${pk//.//}
  [ -e "$d/$(basename "$t")" ] && { echo "CONFLICT: test $d/$(basename "$t") exists"; exit 1; }
  mkdir -p "$d"; mv "$t" "$d/"; echo "test ${t#$wt/} -> $d"
done

# 4. the manifest
python3 - src/main/AndroidManifest.xml <<'EOF'
import re, sys
path = sys.argv[1]; s = open(path).read(); app = 'com.pelnono.apps.android.app.PepperApplication'
main = 'com.pelnono.apps.android.presentation.MainActivity'
m = re.search(r'<application\b[^>]*>', s)
if 'android:name="%s"' % app not in m.group(0):
    tag = re.sub(r'\s+android:name="[^"]*"', '', m.group(0)).replace('<application', '<application\n        android:name="%s"' % app, 1)
    s = s[:m.start()] + tag + s[m.end():]; print('manifest: application = PepperApplication')
a = re.search(r'<activity\b[^>]*android:name="%s"[^>]*?(/>|>.*?</activity>)' % re.escape(main), s, re.S)
if not a:
    i = s.index('>', s.index('<application')) + 1
    s = s[:i] + ('\n        <activity\n            android:name="%s"\n            android:exported="true">\n            <intent-filter>\n'
                 '                <action android:name="android.intent.action.MAIN" />\n'
                 '                <category android:name="android.intent.category.LAUNCHER" />\n'
                 '            </intent-filter>\n        </activity>' % main) + s[i:]
    print('manifest: MainActivity added as the launcher')
elif 'android.intent.category.LAUNCHER' not in a.group(0):
    sys.exit('manifest: MainActivity is declared without the launcher filter: add it by hand')
open(path, 'w').write(s)
EOF
echo "landing staged; then: /work/scratch/tools/fullbuild $wt, and git add -A build-sources.txt src pending"
