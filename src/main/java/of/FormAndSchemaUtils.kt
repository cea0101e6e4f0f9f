package of

import android.support.v4.media.session.a_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.room.util.ForeignKeyWithSequence
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import actions.FocusChangeCallback
import buttons.Buttons
import callbacks.ValueCallback
import com.pelnono.presentation.submissionform.model.ShouldDisplayTips
import com.pelnono.presentation.thread.ThreadType
import app.ui3.Components
import dates.DateFieldIcons
import details.ClearFocusAction
import details.PriceFormContent
import details.SubmissionSteps
import focus.FieldRequester
import form.FormHeaders
import form.FormSteps
import form.FormUiContext
import form.StatePredicate
import icons.AppIcons
import link.SubmitAction
import loading.Loaders
import modifiers.ModifierExtensions
import app.exploration2.LifecycleCallbackObserver
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.TlsVersion
import okhttp3.internal.immutableListOf
import options.KeyedOption
import platform.UiLocals
import submission.DatesAndCategoryState
import submission.DealDetailsState
import submission.DealLinkState
import tasks.ValidateAndNavigate
import text.Texts
import theme.ThemeLocals
import java.io.IOException
import java.security.cert.Certificate
import java.util.Arrays
import java.util.TreeMap
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

object FormAndSchemaUtils {
    /**
     * Lays out a step header, a starting-date field, an ending-date field and a category field in
     * one scrolling column. Each field reads from state.value, so the screen recomposes whenever
     * that State changes. Each date field has its own pick callback and its own clear callback, so
     * the two dates never share handlers.
     */
    @Composable
    fun DateFilterContent(
        state: State<DatesAndCategoryState>,
        onStartingDatePickerClick: () -> Unit,
        onEndingDatePickerClick: () -> Unit,
        onStartingDatePickerClear: () -> Unit,
        onEndingDatePickerClear: () -> Unit,
        onCategorySelectorClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Modifier order matters here: the background is applied before the padding, so it fills
        // the whole area including the 16dp side margins. The padding comes before verticalScroll,
        // so the scrolling area itself is inset.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(ThemeLocals.LocalColors.current.background, RectangleShape)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            FormHeaders.StepHeader(
                state.value.header,
                Modifier.fillMaxWidth().background(ThemeLocals.LocalColors.current.background, RectangleShape),
                null,
            )
            a_2.f()
            Components.DateField(
                state.value.startingDate.text,
                state.value.startingDate.label,
                state.value.startingDate.placeholder,
                state.value.startingDate.isEnabled,
                state.value.startingDate.supportingText,
                state.value.startingDate.isError,
                onStartingDatePickerClick,
                onStartingDatePickerClear,
                trailingIcon = DateFieldIcons.startingDate,
            )
            a_2.i()
            Components.DateField(
                state.value.endingDate.text,
                state.value.endingDate.label,
                state.value.endingDate.placeholder,
                state.value.endingDate.isEnabled,
                state.value.endingDate.supportingText,
                state.value.endingDate.isError,
                onEndingDatePickerClick,
                onEndingDatePickerClear,
                trailingIcon = DateFieldIcons.endingDate,
            )
            a_2.i()
            Components.CategoryField(
                state.value.category.selectedName,
                onCategorySelectorClick,
            )
        }
    }

    /**
     * Wraps PriceFormContent in the shared step scaffold, which supplies the title, the previous
     * and next buttons, and the progress indicator. The function does nothing with the field
     * callbacks except pass them through.
     */
    @Composable
    fun PriceFormSection(
        state: State<DealDetailsState>,
        shouldShowTips: State<ShouldDisplayTips>,
        onTitleUnfocus: () -> Unit,
        onTitleTextChange: (String) -> Unit,
        onPriceChange: (String) -> Unit,
        onNextBestPriceChange: (String) -> Unit,
        onVoucherCodeChange: (String) -> Unit,
        onLocalDealChange: (Boolean) -> Unit,
        onFreeShippingCheckChange: (Boolean) -> Unit,
        onShippingCostChange: (String) -> Unit,
        onCountrySelectorClick: () -> Unit,
        onLocationSelectorClick: () -> Unit,
        onDiscountTypeChange: (String) -> Unit,
        onPercentageOffChange: (String) -> Unit,
        onCurrencyOffChange: (String) -> Unit,
        resetFocus: () -> Unit,
        onPreviousClick: () -> Unit,
        onNextClick: () -> Unit,
    ) {
        // remember keeps one FieldRequester across recompositions, so the content always works
        // with the same requester instance.
        val fieldRequester = remember { FieldRequester() }
        // Progress is computed again from the current state on each recomposition, so the
        // indicator follows field edits.
        val progress = state.value.progress()
        val titleRes = SubmissionSteps.dealDetails.titleRes
        FormSteps.StepScaffold(
            titleRes,
            2,
            onPreviousClick,
            onNextClick,
            progress = progress,
        ) {
            // The arguments are positional and do not follow this function's parameter order:
            // resetFocus comes before the three discount callbacks. Reordering either list without
            // the other would wire the wrong callbacks to the wrong fields.
            PriceFormContent(
                state,
                fieldRequester,
                shouldShowTips,
                onTitleUnfocus,
                onTitleTextChange,
                onPriceChange,
                onNextBestPriceChange,
                onVoucherCodeChange,
                onLocalDealChange,
                onFreeShippingCheckChange,
                onShippingCostChange,
                onCountrySelectorClick,
                onLocationSelectorClick,
                resetFocus,
                onDiscountTypeChange,
                onPercentageOffChange,
                onCurrencyOffChange,
            )
        }
    }

    /**
     * Shows a voucher field only for voucher threads, then the deal-link input. The get-started
     * button appears only when isContinueButtonEnabled is false. At the bottom, a loader is shown
     * while loading; otherwise a "no link" text button is shown. Both done actions and both
     * buttons receive the form UI context, so they can act on form focus before invoking their
     * callback.
     */
    @Composable
    fun DealLinkSection(
        state: DealLinkState,
        isContinueButtonEnabled: Boolean,
        shouldDisplayTips: State<ShouldDisplayTips>,
        onDealLinkTextChange: (String) -> Unit,
        onDealLinkBlur: (Boolean) -> Unit,
        onVoucherCodeChange: (String) -> Unit,
        onGetStartedButtonClick: () -> Unit,
        onNoLinkButtonClick: () -> Unit,
    ) {
        // Read from a composition local, so the value is taken from the nearest provider up the UI
        // tree.
        val formUiContext: FormUiContext = UiLocals.LocalFormUiContext.current
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            if (state.threadType == ThreadType.VOUCHER) {
                val showTips = shouldDisplayTips.value.shouldDisplayTips
                // Keying remember on the callback rebuilds the wrapper only when a different
                // callback is passed in. The value-change lambda therefore keeps the same identity
                // across recompositions.
                val onVoucherValueChange = remember(onVoucherCodeChange) {
                    ValueCallback(6, onVoucherCodeChange)
                }
                val onVoucherDone = SubmitAction(state, formUiContext, onGetStartedButtonClick, 0)
                Components.TipsTextField(
                    state.voucherCode,
                    shouldDisplayTips = showTips,
                    onValueChange = onVoucherValueChange,
                    onDone = onVoucherDone,
                )
            }
            // The focus-change listener that reports link blur is attached only when
            // StatePredicate holds for this state. Otherwise the input gets a plain Modifier and
            // onDealLinkBlur is never called from here.
            val linkModifier = ModifierExtensions.applyIf(
                Modifier,
                StatePredicate(state, 17),
                Modifier.onFocusChanged(FocusChangeCallback(4, state, onDealLinkBlur)),
            )
            // Keyed on the text-change callback for the same reason as the voucher wrapper above.
            val onLinkValueChange = remember(onDealLinkTextChange) {
                ValueCallback(7, onDealLinkTextChange)
            }
            val onLinkDone = SubmitAction(state, formUiContext, onGetStartedButtonClick, 1)
            Components.TextInput(
                state.dealLink,
                linkModifier,
                onValueChange = onLinkValueChange,
                onDone = onLinkDone,
            )
            a_2.e()
            // This branch is inverted from what the name suggests. The primary button is rendered
            // only when the continue button is not enabled. While isLoading is true, the button
            // shows its loading state.
            if (!isContinueButtonEnabled) {
                val text = Texts.resolve(state.getStartedText)
                val icon = AppIcons.getStartedIcon()
                val onClick = ClearFocusAction(formUiContext, onGetStartedButtonClick, 1)
                Buttons.PrimaryButton(
                    text,
                    icon = icon,
                    contentDescription = null,
                    isLoading = state.isLoading,
                    onClick = onClick,
                )
                a_2.e()
            }
            // The loader and the no-link button are mutually exclusive. While loading, the no-link
            // option cannot be tapped because it is not shown.
            if (state.isLoading) {
                Loaders.Loading(state.loaderState)
            } else {
                Buttons.TextLinkButton(
                    Texts.resolve(state.noLinkText),
                    onClick = ClearFocusAction(formUiContext, onNoLinkButtonClick, 2),
                )
            }
        }
    }

    /**
     * Starts the ValidateAndNavigate task in the observer's coroutine scope. The function returns
     * right away without waiting for the task, and the work is tied to that scope's lifetime.
     */
    fun launchInitialState(viewModel: LifecycleCallbackObserver) {
        viewModel.scope.launch(ValidateAndNavigate(viewModel, null, 5))
    }

    /**
     * Turns a completed SSLSession into an OkHttp Handshake. A null cipher suite or protocol
     * raises IllegalStateException. A session whose values show that nothing was negotiated raises
     * IOException. Missing or unverified certificates become empty lists rather than errors.
     */
    @Throws(IOException::class)
    fun toHandshake(session: SSLSession): Handshake {
        val cipherSuite: String =
            session.getCipherSuite()
                ?: throw IllegalStateException("cipherSuite == null".toString())
        // JSSE reports these null cipher suites when no real cipher suite was agreed, for example
        // after a failed handshake. Such a session is rejected here instead of being recorded.
        if (cipherSuite == "TLS_NULL_WITH_NULL_NULL" || cipherSuite == "SSL_NULL_WITH_NULL_NULL") {
            throw IOException("cipherSuite == " + cipherSuite)
        }
        // Maps the Java cipher-suite name to OkHttp's CipherSuite before the protocol is checked.
        val cipherSuite2 = CipherSuite.forJavaName(cipherSuite)
        val protocol: String =
            session.getProtocol() ?: throw IllegalStateException("tlsVersion == null".toString())
        // "NONE" is the protocol string JSSE gives when no TLS version was negotiated.
        if ("NONE" == protocol) {
            throw IOException("tlsVersion == NONE")
        }
        val tlsVersion = TlsVersion.forJavaName(protocol)
        // getPeerCertificates throws SSLPeerUnverifiedException when the peer's identity was not
        // verified. That case is treated as having no peer certificates.
        val peerCertificates: List<Certificate> = try {
            val peerCertificates2: Array<Certificate>? = session.getPeerCertificates()
            if (peerCertificates2 != null) {
                // The session's array is copied before it is wrapped, so the returned list is a
                // separate immutable copy.
                immutableListOf(*Arrays.copyOf(peerCertificates2, peerCertificates2.size))
            } else {
                emptyList()
            }
        } catch (unused: SSLPeerUnverifiedException) {
            emptyList()
        }
        // Unlike the peer certificates, local certificates are simply null when this side sent
        // none, so no exception handling is needed.
        val localCertificates: Array<Certificate>? = session.getLocalCertificates()
        val localCertificatesList: List<Certificate> = if (localCertificates != null) {
            immutableListOf(*Arrays.copyOf(localCertificates, localCertificates.size))
        } else {
            emptyList()
        }
        // The peer-certificate list is computed above; the lambda only returns that finished list.
        return Handshake(tlsVersion, cipherSuite2, localCertificatesList) { peerCertificates }
    }

    fun readTableSchema(db: SupportSQLiteDatabase, tableName: String): TableInfo {
        val columns: Map<String, TableInfo.Column> = db.query("PRAGMA table_info(`$tableName`)").use { cursor ->
            if (cursor.columnCount <= 0) {
                emptyMap()
            } else {
                val nameColumn = cursor.getColumnIndex("name")
                val typeColumn = cursor.getColumnIndex("type")
                val notNullColumn = cursor.getColumnIndex("notnull")
                val pkColumn = cursor.getColumnIndex("pk")
                val defaultValueColumn = cursor.getColumnIndex("dflt_value")
                buildMap {
                    while (cursor.moveToNext()) {
                        val name = cursor.getString(nameColumn)
                        val type = cursor.getString(typeColumn)
                        // notnull is a 0/1 flag in SQLite's output.
                        val notNull = cursor.getInt(notNullColumn) != 0
                        // pk is the 1-based position of this column within the primary key. It is
                        // 0 for columns that are not part of the key.
                        val primaryKeyPosition = cursor.getInt(pkColumn)
                        val defaultValue = cursor.getString(defaultValueColumn)
                        put(name, TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, 2))
                    }
                }
            }
        }

        // foreign_key_list returns one row per column pair. All pairs of one constraint share an
        // id and are numbered by seq, starting at 0. The first pass collects every pair and sorts
        // them with ForeignKeyWithSequence's own ordering. The second pass rewinds the cursor and
        // builds one ForeignKey per id.
        val foreignKeys: Set<TableInfo.ForeignKey> =
            db.query("PRAGMA foreign_key_list(`$tableName`)").use { cursor ->
                val idColumn = cursor.getColumnIndex("id")
                val seqColumn = cursor.getColumnIndex("seq")
                val tableColumn = cursor.getColumnIndex("table")
                val onDeleteColumn = cursor.getColumnIndex("on_delete")
                val onUpdateColumn = cursor.getColumnIndex("on_update")
                val mappingIdColumn = cursor.getColumnIndex("id")
                val mappingSeqColumn = cursor.getColumnIndex("seq")
                val fromColumn = cursor.getColumnIndex("from")
                val toColumn = cursor.getColumnIndex("to")
                val mappings = buildList {
                    while (cursor.moveToNext()) {
                        add(
                            ForeignKeyWithSequence(
                                cursor.getInt(mappingIdColumn),
                                cursor.getInt(mappingSeqColumn),
                                cursor.getString(fromColumn),
                                cursor.getString(toColumn),
                            )
                        )
                    }
                }.sorted()
                // Second pass: one foreign key per id, taken from its first row
                cursor.moveToPosition(-1)
                buildSet {
                    while (cursor.moveToNext()) {
                        // Only the seq-0 row of each constraint builds a key, so a constraint
                        // spanning several columns is added once rather than once per column.
                        if (cursor.getInt(seqColumn) != 0) {
                            continue
                        }
                        // Example: id 0 has the rows seq 0 (a→x) and seq 1 (b→y). These produce
                        // one key with from [a, b] and to [x, y]. The lists stay aligned because
                        // both are filled from the same sorted mappings.
                        val id = cursor.getInt(idColumn)
                        val fromColumns = ArrayList<String>()
                        val toColumns = ArrayList<String>()
                        val matching = ArrayList<ForeignKeyWithSequence>()
                        for (mapping in mappings) {
                            if (mapping.id == id) {
                                matching.add(mapping)
                            }
                        }
                        for (mapping in matching) {
                            fromColumns.add(mapping.from)
                            toColumns.add(mapping.to)
                        }
                        add(
                            TableInfo.ForeignKey(
                                cursor.getString(tableColumn),
                                cursor.getString(onDeleteColumn),
                                cursor.getString(onUpdateColumn),
                                fromColumns,
                                toColumns,
                            )
                        )
                    }
                }
            }

        // If index_list lacks any of the three expected result columns, the whole index set is
        // null rather than empty.
        val indices: Set<TableInfo.Index>? = db.query("PRAGMA index_list(`$tableName`)").use { cursor ->
            val nameColumn = cursor.getColumnIndex("name")
            val originColumn = cursor.getColumnIndex("origin")
            val uniqueColumn = cursor.getColumnIndex("unique")
            if (nameColumn == -1 || originColumn == -1 || uniqueColumn == -1) {
                return@use null
            }
            buildSet {
                while (cursor.moveToNext()) {
                    // Only indices created with CREATE INDEX
                    if ("c" != cursor.getString(originColumn)) {
                        continue
                    }
                    val indexName = cursor.getString(nameColumn)
                    // SQLite reports unique as 1 and non-unique as 0.
                    val unique = cursor.getInt(uniqueColumn) == 1
                    // index_xinfo describes each index's key columns. If one index's result lacks
                    // an expected column, the elvis below returns null for the entire index set,
                    // so the indices that were already collected are discarded.
                    val index = db.query("PRAGMA index_xinfo(`$indexName`)").use { indexCursor ->
                        val seqnoColumn = indexCursor.getColumnIndex("seqno")
                        val cidColumn = indexCursor.getColumnIndex("cid")
                        val columnNameColumn = indexCursor.getColumnIndex("name")
                        val descColumn = indexCursor.getColumnIndex("desc")
                        if (seqnoColumn == -1 || cidColumn == -1 || columnNameColumn == -1 || descColumn == -1) {
                            null
                        } else {
                            // TreeMaps keyed by seqno yield values in index-column order, whatever
                            // order the rows arrive in. Example: seqno 1 "b" DESC and seqno 0 "a"
                            // ASC give columns [a, b] and orders [ASC, DESC].
                            val columnsMap = TreeMap<Int, String>()
                            val ordersMap = TreeMap<Int, String>()
                            while (indexCursor.moveToNext()) {
                                // Negative cid marks entries that are not table columns
                                if (indexCursor.getInt(cidColumn) < 0) {
                                    continue
                                }
                                val seqno = indexCursor.getInt(seqnoColumn)
                                val columnName = indexCursor.getString(columnNameColumn)
                                // Any positive desc flag means descending. Zero means ascending.
                                val order = if (indexCursor.getInt(descColumn) > 0) "DESC" else "ASC"
                                columnsMap[seqno] = columnName
                                ordersMap[seqno] = order
                            }
                            TableInfo.Index(
                                indexName,
                                unique,
                                columnsMap.values.toList(),
                                ordersMap.values.toList(),
                            )
                        }
                    } ?: return@use null
                    add(index)
                }
            }
        }

        // columns and foreignKeys are always non-null, though they may be empty. indices may be
        // null in the cases described above.
        return TableInfo(tableName, columns, foreignKeys, indices)
    }

    /**
     * A null value gives null. Otherwise the function returns the first option in KeyedOption.all
     * whose key equals the value. Because first throws NoSuchElementException when nothing
     * matches, an unknown non-null key throws instead of returning null.
     */
    fun findByValue(value: String?): KeyedOption? {
        if (value == null) {
            return null
        }
        return KeyedOption.all.first { it.key == value }
    }
}
