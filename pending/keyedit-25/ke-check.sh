#!/usr/bin/env bash
# keyedit-25's files (pending/joint/keyedit-25.txt) + the keyword chain, checked with keywords-25's kw-check.sh (its
# CHECK-ONLY stand-ins) plus one more CHECK-ONLY stand-in written into OUT (never the tree): app.api.PepperHttpClient with
# the members the keyword sources call (the client is the unowned configsync part's; 17 own errors at the round's start).
# Usage: pending/keyedit-25/ke-check.sh WT OUT   (fixpoint; grep OUT/c/j*.log for a file's javac errors)
set -e
wt=$(cd "${1:-.}" && pwd); out=${2:-/tmp/ke-check25}
mkdir -p "$out"
cat > "$out/PepperHttpClientCheckShim.kt" <<'K'
package app.api
open class PepperHttpClient {
    @JvmField val buffer = StringBuilder()
    fun hasCredentials() = true
    @Throws(com.pelnono.apps.android.api.exception.SyncableException::class)
    fun execute(method: String, url: java.net.URL, reader: app.api.json.AbstractPepperJsonReader?, params: oauth.signpost.http.HttpParameters?,
        body: okhttp3.RequestBody?, headers: Array<HttpHeader>?, interceptors: Array<network.RequestInterceptor>?) {}
    @Throws(com.pelnono.apps.android.api.exception.SyncableException::class)
    fun sendPost(url: java.net.URL, reader: app.api.json.AbstractPepperJsonReader?, params: oauth.signpost.http.HttpParameters?, headers: Array<HttpHeader>?) {}
    @Throws(com.pelnono.apps.android.api.exception.SyncableException::class)
    fun subscribeKeyword(reader: app.feed.json.KeywordJsonReader, hardwareId: String, keywordId: Long, keyword: String?, temperature: Int,
        sendInstantEmail: Boolean, ocularContext: com.pelnono.analytics.model.OcularContext?) {}
    companion object { @JvmStatic fun createFromContext(context: android.content.Context) = PepperHttpClient() }
}
K
{ echo "$out/PepperHttpClientCheckShim.kt"; echo app/sync/SyncableTask.java
  grep -v '^#' "$wt/pending/joint/keyedit-25.txt" | sed "s|^\$P/|$wt/pending/|"; } > "$out/extra.txt"
EXTRA="$out/extra.txt" bash "$wt/pending/keywords-25/kw-check.sh" "$wt" "$out/kw"
for f in EditKeywordFragment FieldTextWatcher KeywordSubscriptionSource KeywordHashLoader SubscriptionSyncTask KeywordClickListener \
  EditKeywordActivity KeywordTagRow KeywordSubscriptionTask SuggestedKeywordLoader; do
  echo "$f: $(cat $out/kw/c/j*.log 2>/dev/null | grep -c "/$f.java:[0-9]*: error") javac errors (all rounds)"; done
echo "ok: $(wc -l < $out/kw/c/ok.txt) dropped: $(cat $out/kw/c/dropped.txt 2>/dev/null | tr '\n' ' ')"
