#!/usr/bin/env bash
# keywords-25's four Java files (KeywordsAdapter, KeywordAlertsFragment, MutedUsersFragment, MutedUsersActivity) and their
# out-of-build deps checked to a check.py FIXPOINT against WT's last full build, with CHECK-ONLY stand-ins written into OUT
# (never the tree) for the set's roots that drop in the whole-set fixpoint for other parts' errors: PepperApplication
# (databaseStatic), UserProfileActivity.createIntent (comment's), ErrorUtils (push-24.txt's; waits on MainActivity),
# TutorialCardItem (vtd-24.txt's; waits on the thread detail activities), app.delegate.ListDelegate (conv-25's), SmileysSnapshot (waits on PepperHttpClient), and a copy of
# app/fragment/BaseListFragment.kt (list-25's) with `override` on reloadData. Usage: pending/keywords-25/kw-check.sh WT OUT
set -e
wt=$(cd "${1:-.}" && pwd); out=${2:-/tmp/kw-check25}; p=$wt/pending
mkdir -p "$out/shim"
cat > "$out/shim/PepperApplicationCheckShim.kt" <<'K'
package com.pelnono.apps.android.app
class PepperApplication : android.app.Application() {
    companion object { @JvmStatic lateinit var databaseStatic: com.pelnono.database.PepperDatabase }
}
K
cat > "$out/shim/UserProfileActivityCheckShim.kt" <<'K'
package com.pelnono.apps.android.presentation
class UserProfileActivity : android.app.Activity() {
    companion object { @JvmStatic fun createIntent(context: android.content.Context, userId: Long, selectedTab: Int?,
        extraTrackingInformation: String?, askForHistoryItem: Boolean) = android.content.Intent(context, UserProfileActivity::class.java) }
}
K
cat > "$out/shim/ErrorUtilsCheckShim.kt" <<'K'
package app.ui.actions
object ErrorUtils {
    @JvmStatic fun showErrorSnackbar(activity: android.app.Activity, status: Int, arguments: android.os.Bundle?,
        ocularContext: com.pelnono.analytics.model.OcularContext?) {}
    @JvmStatic fun showErrorInEmptyView(host: app.startup.EmptyStateHost, status: Int, arguments: android.os.Bundle?, shouldFinish: Boolean) {}
    @JvmStatic fun handleFragmentError(source: androidx.fragment.app.Fragment, status: Int, argv: android.os.Bundle?,
        ocularContext: com.pelnono.analytics.model.OcularContext?) {}
}
K
cat > "$out/shim/TutorialCardItemCheckShim.kt" <<'K'
package app.feed.viewholder
class TutorialCardItem(r: activity.preview.Renderable, @JvmField val cardType: Int) : list.ListDelegate<MultiPurposeCardViewHolder>(r, 6) {
    override fun getIconRes() = 0; override fun getDescriptionRes() = 0; override fun getTitleRes() = 0
    override fun getButtonLabelRes() = -1; override fun getButtonClickListener(): android.view.View.OnClickListener? = null
}
K
cat > "$out/shim/SmileysSnapshotCheckShim.kt" <<'K'
package snapshot
class SmileysSnapshot(context: android.content.Context, sources: Array<model.Source>, bundle: android.os.Bundle) {
    @JvmField val sources: ArrayList<model.Source> = ArrayList(sources.asList()); fun execute(): Int = 0
}
K
# app.delegate.ListDelegate: conv-25's (src/main/kotlin there; not on main yet): a CHECK-ONLY stand-in of its members
cat > "$out/shim/ListDelegateCheckShim.kt" <<'K'
package app.delegate
abstract class ListDelegate {
    abstract fun getLoaderManager(): app.tagged.LoaderManagerCompat
    open fun getLoaderIds(key: Int): IntArray = intArrayOf()
    @JvmField val callbacks: androidx.loader.app.LoaderManager.LoaderCallbacks<Any>? = null
    open fun onPostImageLoaded(id: Int, loader: app.loading.Loader, resultCode: Int, bundle: android.os.Bundle?) {}
    open fun onPostImageLoaderReset(id: Int, loader: app.loading.Loader) {}
    open fun onCreatePostImageLoader(id: Int, bundle: android.os.Bundle?): app.loading.Loader = throw IllegalArgumentException()
}
K
sed 's/^    fun reloadData() {/    override fun reloadData() {/' "$wt/src/main/java/app/fragment/BaseListFragment.kt" > "$out/shim/BaseListFragment.kt"
{ ls "$out"/shim/*.kt
  cat ${EXTRA:-/dev/null}
  printf '%s\n' app/data/cursor/UriCursorLoader.java app/data/cursor/TableChangeObserver.java \
    com/pelnono/apps/android/app/activity/MutedUsersActivity.java app/fragment/MutedUsersFragment.java \
    app/fragment/KeywordAlertsFragment.java app/adapters/KeywordsAdapter.java app/loaders/SequentialTaskLoader.java \
    $p/keywords-24/app/loaders/PushTokenLoader.java app/follow/SuggestedKeywordLoader.java app/follow/LoaderHostBase.java \
    app/loaders/KeywordSubscriptionTask.java
  grep -v '^#' $p/joint/keywords-25.txt 2>/dev/null | sed "s|^\$P/|$p/|"
} | sort -u | while read f; do grep -qxF "$f" "$wt/build-sources.txt" && continue; [ -e "$f" ] || [ -e "$wt/src/main/java/$f" ] && echo "$f"; done > "$out/cands.txt"
cd /tmp && python3 /work/scratch/tools/check.py "$wt" "$out/cands.txt" "$out/c" ${ONCE:+--once} | grep -E "^round|^javac|^ok"
for f in KeywordsAdapter KeywordAlertsFragment MutedUsersFragment MutedUsersActivity; do echo "$f: $(cat $out/c/j*.log 2>/dev/null | grep -c "/$f.java:[0-9]*: error") javac errors (all rounds)"; done
