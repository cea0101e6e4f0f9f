#!/usr/bin/env bash
# The joint landing set of MainActivity + PepperApplication (pending/mainact-23/LANDING.md), checked in one
# kotlinc round (check.py --once) against WT's last full build; prints each file's Kotlin error count.
# Usage: pending/mainact-23/joint-check.sh WT OUT   (LIST_ONLY=1: write OUT/cands.txt only; else ~1-3 min; Java files are only javac-checked once Kotlin is clean)
set -e
wt=$(cd "${1:-.}" && pwd); out=${2:-/tmp/joint-check}; p=$wt/pending
mkdir -p "$out"
{ # PepperApplication and its start (as pending/start/trial/run.sh, with the real ShortcutsCoroutine)
  echo com/pelnono/apps/android/app/PepperApplication.kt; echo app/startup/PrivacyInitCoroutine.kt
  echo app/startup/CrashHandler.kt; echo app/api/ApiHttpClient.kt; echo app/headers/UnseenCountersHeaderReader.kt
  echo app/di/ComponentHolder.java; echo $p/start/appbase/BaseApplication.kt; echo $p/start/app/di/AppComponent.kt
  grep -l "^internal class" $wt/src/main/java/com/pelnono/database/migration/*.kt | sed "s|$wt/src/main/java/||"
  echo $p/start/app/di/MainActivitySubcomponent.kt
  echo app/startup/ShortcutsCoroutine.kt
  # MainActivity and the names it needs (mainact's)
  echo com/pelnono/apps/android/presentation/MainActivity.kt
  echo app/drawer/NavigationDrawer.kt; echo app/drawer/DrawerItemDelegate.kt; echo app/threaddetail/ThreadShowMoreModel.kt
  echo app/adapters/TutorialCardAdapter.kt
    echo app/adapter/delegates/ProfileHeaderFragment.kt
  echo app/userprofile/LoyaltyViewModel.java; echo app/userprofile/StateLoader.kt
  echo account/cleanup/AuthenticatedUserFlowSource.kt; echo usecase/UserRepositoryFlowUseCase.kt
  echo $p/start/cards/ReportRegistry.kt; echo cards/CardStateSuspend.kt; echo cards/CardInitSuspend.kt
  echo app/forum/ThreadTicketDetailInteractor.kt
  echo $p/start/mainscreen/DebugMenuActions.kt; echo app/adapter/delegates/MarkOnboardingShown.kt
  echo app/account/session/SyncUserActivityCounters.kt; echo app/adapter/delegates/ResetReminderOnboardingState.kt
  echo app/adapter/delegates/InsertPromoCoroutine.kt
  echo app/adapter/delegates/SaveReminderOnboardingState.kt; echo app/adapter/delegates/ScheduleThreadRemindersJob.kt
  echo app/ui/actions/DeferredActionRunnable.kt; echo app/ui/actions/AppInitRunnable.kt
  # MainActivity's Home content (the subcomponent's fragment injector; the bar test looks for it)
  echo thread/mainlist/MainViewPagerFragment.kt; echo thread/mainlist/MainTabSource.kt; echo thread/mainlist/MainTabPagerAdapter.kt
  # the other parts' names MainActivity needs (search-23, mascot-23, threadlist-23, push-23)
  echo $p/start/search/SearchSuggestionViewModelFactory.kt; echo app/search2/SearchViewModel.kt
  echo app/adapter/delegates/BottomNavigationDelegate.kt; echo app/adapter/delegates/MainActivityCallback.kt
  echo app/bririnia/BririNiaViewModel.java
  echo com/pelnono/presentation/userprivacychoices/UserZalleTorActivity.kt
  echo com/pelnono/apps/android/presentation/submissionform/PostThreadActivity.kt
  echo com/pelnono/presentation/exploration/ExplorationThreadListActivity.kt
  echo presentation/threadlist/ViewTypeDelegate.kt; echo app/ui/actions/TemplateNotificationDisplayer.kt
  # each part's further files of the set (first-commit paths, or absolute pending/ drafts as $P/...): pending/joint/<part>.txt
  cat $p/joint/*.txt 2>/dev/null | grep -v '^#' | sed "s|^\$P/|$p/|"
} | while read f; do case "$f" in com/pelnono/database/migration/*) ;; *) grep -qxF "$f" "$wt/build-sources.txt" && continue;; esac; [ -e "$f" ] || [ -e "$wt/src/main/java/$f" ] && echo "$f"; done > "$out/cands.txt"
[ -n "$LIST_ONLY" ] && exit 0   # land.sh: only the list (OUT/cands.txt)
KXMX=${KXMX:--Xmx3g} python3 /work/scratch/tools/check.py "$wt" "$out/cands.txt" "$out/c" --once > "$out/check.out" 2>&1 || true
grep "error:" "$out/c/k0.log" | sed 's|^[^:]*/\([A-Za-z0-9_.]*\.kt\):.*|\1|' | sort | uniq -c | sort -rn
