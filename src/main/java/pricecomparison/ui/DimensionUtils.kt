/*
 * Builds the deal submission form, a global error screen and a coloured status label as composable
 * functions, alongside Android helpers and a parser that turns a date string into epoch
 * milliseconds. Each composable opens a restart group on the passed Composer2, emits its content,
 * closes the group and, when the runtime hands back a scope, stores a restarter object that holds
 * the same arguments so the function can be run again. Start and end calls on the composer must
 * stay paired in the order shown, or the composition's group structure breaks. The date parser
 * uses findTokenEnd to split the input into tokens and fills time, day, month and year from them
 * in turn.
 */
package pricecomparison.ui

import actions.ClickAction
import actions.ValueAction
import activity.ActivityHolder
import binding.ServiceBinding
import blocks.ComposableBlocks
import client.ApiClient
import client.ReviewClientCache
import colors.AppThemeColors
import colors.ThemeColors
import dates.DatePatterns
import dealform.DealFormRestarter
import app.comment.model.ComponentType
import app.comment.model.ErrorEmptyViewDisplayModel
import app.comment.model.ImageDisplayModel
import app.comment.model.RegularButtonDisplayModel
import emptyview.EmptyViews
import errors.GlobalErrorRestarter
import errors.StatusLabelRestarter
import focus.FocusController
import focus.FormSections
import forms.ThemeColorsAlias
import graphics.ColorValue
import graphics.Shapes
import handlers.LocalDealChangeHandler
import hints.HintContent
import layout.Arrangements
import layout.ColumnLayout
import layout.Item2Alias
import layout.VerticalScope
import app.ui.support.SharedHelpers
import measure.LayoutHelpers
import node.NodeProperties
import notifications.NotificationSettings
import outlined.ComposeOutlines
import platform.PlatformLocals
import platform.UiLocals
import provider.ComponentProvider
import app.relocation.BringIntoViewRequesterImpl
import runtime.Composer2
import runtime.ComposerDefaults
import runtime.ComposerHelpers
import runtime.ComposerUpdater
import runtime.MutableObservableState
import runtime.NodeApplier
import runtime.ObservableState
import runtime.RuntimeObject
import runtime.TitleFocusListener
import scrolling.ScrollSupport
import sections.SectionTitles
import shipping.ShippingSectionContent
import app.state.GlobalError
import storage.PreferencesLocalStore
import app.submission.state.DealState
import app.display.FormattedText
import app.display.ImageResource
import app.display.ResourceId
import theme.ColorLocals
import theme.ColorPalette
import toggles.LocalDealToggle
import app.ui.util.UiHelpers
import values.BooleanHelpers
import widgets.IconSpec
import widgets.LocationSectionContent
import zones.TimeZones

import android.content.Context
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.inputmethod.InputMethodManager

import com.pelnono.presentation.submissionform.model.ShouldDisplayTips
import com.tippingcanoe.hukd.R

import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.math.roundToInt
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment

object DimensionUtils {
    /**
     * Lays out the form as one scrolling column, in this order: header, title field, pricing
     * title, price, next best price, voucher code, shipping title, local-deal toggle, the shipping
     * section and then the location section. Each text field gets the same bringIntoViewRequester
     * and resetFocus callback. Each field reads the current tips flag from shouldShowTips. The
     * changed and changed1 bit sets are masked and forwarded to child calls.
     */
    @JvmStatic
    fun DealFormContent(
        dealViewState: DealState,
        bringIntoViewRequester: BringIntoViewRequesterImpl,
        shouldShowTips: ObservableState,
        onTitleUnfocus: ClickAction,
        onTitleTextChange: ValueAction,
        onPriceChange: ValueAction,
        onNextBestPriceChange: ValueAction,
        onVoucherCodeChange: ValueAction,
        voucherCodeConstraint: ValueAction,
        onLocalDealChange: ValueAction,
        onFreeShippingCheckChange: ValueAction,
        onShippingCostChange: ValueAction,
        onCountrySelectorClick: ClickAction,
        onLocationSelectorClick: ClickAction,
        paddingValues: Item2Alias,
        resetFocus: ClickAction,
        composer: Composer2,
        changed: Int,
        changed1: Int,
    ) {
        composer.startRestartGroup(1474382951)
        val companion = Modifier
        // The background colour comes from the palette provided through ColorLocals, so a theme
        // change recomposes this column. The scroll state is remembered through the composer and
        // so survives recomposition.
        val columnModifier = ScrollSupport.verticalScroll(
            androidx.compose.foundation.relocation.a_2.a(
                androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.layout.a_2.g(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.d_2.c,
                            (composer.consume(ColorLocals.palette) as ColorPalette).backgroundColor(),
                            Shapes.rectangle,
                        ),
                        paddingValues,
                    ),
                    16f,
                    0.0f,
                    2,
                ),
                bringIntoViewRequester,
            ),
            ScrollSupport.rememberState(1, composer),
        )
        val horizontalAlignment = Alignment.Start
        val verticalArrangement = Arrangements.spaced(0f)
        composer.startGroup(-483455358)
        val measurePolicy = ColumnLayout.measurePolicy(verticalArrangement, horizontalAlignment, composer)
        composer.startGroup(-1323940314)
        val compoundKeyHash = composer.compoundKeyHash
        val locals = composer.currentLocals()
        val factory = NodeProperties.factory
        val content = LayoutHelpers.materializerOf(columnModifier)
        // The column emits a layout node, so the composer must be backed by a NodeApplier before
        // any node is started.
        if (composer.applier !is NodeApplier) {
            ComposerHelpers.invalidApplier()
        }
        composer.startNode()
        // The first composition creates the node from the factory, and later passes reuse the
        // existing one. The measure policy and locals are then pushed onto that node either way.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposerHelpers.updateNode(NodeProperties.setMeasurePolicy, composer, measurePolicy)
        ComposerHelpers.updateNode(NodeProperties.setLocals, composer, locals)
        val setKeyHash = NodeProperties.setKeyHash
        // The compound key hash is written only on insertion or when it differs from the
        // remembered value, which avoids needless node updates.
        if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
            ComposeOutlines.storeKeyHash(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
        }
        ComposeOutlines.invokeContent(0, content, ComposerUpdater(composer), composer, 2058660585)
        val columnScope = VerticalScope.instance
        val focusManager = composer.consume(UiLocals.focusManager) as FocusController
        val fullWidth = androidx.compose.foundation.layout.d_2.d(companion, 1.0f)
        FormSections.header(dealViewState.header, fullWidth, null, composer, 56, 4)
        android.support.v4.media.session.a_2.e(null, composer, 0, 1)
        // The title field's focus listener receives the deal state and onTitleUnfocus, so losing
        // focus on the title can trigger that callback.
        val titleModifier = androidx.compose.ui.focus.a_2.c(companion, TitleFocusListener(26, dealViewState, onTitleUnfocus))
        // Each text field reads shouldShowTips.value afresh. The cast fails with
        // ClassCastException if the state holds anything other than ShouldDisplayTips.
        val showTitleTips = (shouldShowTips.value as ShouldDisplayTips).value
        val tipsFlags = (changed1 shr 9) and 0x380
        ThemeColorsAlias.textField(
            dealViewState.titleField, titleModifier, false, showTitleTips, bringIntoViewRequester, 3, null, null, null,
            onTitleTextChange, null, null, resetFocus, composer, 0x38008 or ((changed shl 15) and 0x70000000), tipsFlags, 3524,
        )
        android.support.v4.media.session.a_2.i(null, composer, 0, 1)
        SectionTitles.title(dealViewState.pricingSection, null, null, composer, 8, 6)
        android.support.v4.media.session.a_2.e(null, composer, 0, 1)
        val showPriceTips = (shouldShowTips.value as ShouldDisplayTips).value
        ThemeColorsAlias.textField(
            dealViewState.priceField, null, false, showPriceTips, bringIntoViewRequester, 0, null, null, null,
            onPriceChange, null, null, resetFocus, composer, 0x8008 or ((changed shl 12) and 0x70000000), tipsFlags, 3558,
        )
        android.support.v4.media.session.a_2.i(null, composer, 0, 1)
        val showNextBestPriceTips = (shouldShowTips.value as ShouldDisplayTips).value
        val hint = dealViewState.nextBestPriceField.hint
        // A hint block is built only when the next-best-price field carries a hint. Otherwise null
        // is passed and the field shows no hint content.
        val hintContent = if (hint != null) ComposableBlocks.create(composer, -1303153769, HintContent(hint, 27)) else null
        val nextBestPriceFlags = 0x8008 or ((changed shl 9) and 0x70000000)
        ThemeColorsAlias.textField(
            dealViewState.nextBestPriceField, null, false, showNextBestPriceTips, bringIntoViewRequester, 0, null, null,
            hintContent, onNextBestPriceChange, null, null, resetFocus, composer, nextBestPriceFlags, tipsFlags, 3302,
        )
        android.support.v4.media.session.a_2.i(null, composer, 0, 1)
        val showVoucherTips = (shouldShowTips.value as ShouldDisplayTips).value
        // This is the only text field given a second value action, voucherCodeConstraint, next to
        // its change callback.
        ThemeColorsAlias.textField(
            dealViewState.voucherCodeField, null, false, showVoucherTips, bringIntoViewRequester, 0, null, null, null,
            onVoucherCodeChange, voucherCodeConstraint, null, resetFocus, composer,
            0x8008 or (0x70000000 and (changed shl 6)), ((changed shr 24) and 0xe) or tipsFlags, 2534,
        )
        android.support.v4.media.session.a_2.i(null, composer, 0, 1)
        SectionTitles.title(dealViewState.shippingSection, null, null, composer, 8, 6)
        android.support.v4.media.session.a_2.e(null, composer, 0, 1)
        composer.startGroup(-98275306)
        // Remembered local-deal flag, created once from the state's initial value
        var remembered = composer.rememberedValue()
        val empty = ComposerDefaults.empty
        val localDeal = dealViewState.localDeal
        // On the first composition rememberedValue returns the composer's empty marker, so the
        // state is seeded from localDeal.isLocal. Later changes to dealViewState.localDeal.isLocal
        // do not reset it; only code holding isLocalState can change it.
        if (remembered == empty) {
            remembered = ComposerHelpers.createState(BooleanHelpers.isTrue(localDeal.isLocal), RuntimeObject.equalityPolicy)
            composer.updateRememberedValue(remembered)
        }
        val isLocalState = remembered as MutableObservableState
        composer.end(false)
        val options = localDeal.options
        // The handler gets the remembered state, the outer callback and the focus manager, which
        // ties the toggle to the state that drives the sections below.
        val localDealHandler = LocalDealChangeHandler(isLocalState, onLocalDealChange, focusManager, 1)
        LocalDealToggle.toggle(options, localDeal.isLocal, null, localDealHandler, composer, 72, 4)
        // The shipping and location sections are driven by the same remembered flag with opposite
        // values. For example, when the flag is true, shipping is hidden and location is shown,
        // provided dealViewState.location is non-null.
        val showShipping = !(isLocalState.value as Boolean)
        androidx.compose.animation.a_2.b(
            columnScope, showShipping, null, null, null, null,
            ComposableBlocks.create(
                composer,
                -307933259,
                ShippingSectionContent(
                    dealViewState, onCountrySelectorClick, focusManager, onFreeShippingCheckChange,
                    bringIntoViewRequester, onShippingCostChange, resetFocus,
                ),
            ),
            composer, 1572870, 30,
        )
        composer.startGroup(-69576963)
        // With a null location nothing is emitted for this section, whatever the local flag is.
        if (dealViewState.location != null) {
            androidx.compose.animation.a_2.b(
                columnScope, isLocalState.value as Boolean, null, null, null, null,
                ComposableBlocks.create(composer, 1277792281, LocationSectionContent(14, dealViewState, onLocationSelectorClick)),
                composer, 1572870, 30,
            )
        }
        // These calls close the groups and node opened for the column, so any new group added
        // above needs a matching end.
        ComposeOutlines.endNodeGroups(composer, false, false, true, false)
        composer.end(false)
        val scope = composer.endRestart()
        if (scope != null) {
            // The restarter captures every argument, including both changed masks, so a
            // recomposition of this scope calls the form again with identical inputs.
            scope.block = DealFormRestarter(
                dealViewState, bringIntoViewRequester, shouldShowTips, onTitleUnfocus, onTitleTextChange,
                onPriceChange, onNextBestPriceChange, onVoucherCodeChange, voucherCodeConstraint, onLocalDealChange,
                onFreeShippingCheckChange, onShippingCostChange, onCountrySelectorClick, onLocationSelectorClick,
                paddingValues, resetFocus, changed, changed1,
            )
        }
    }

    /**
     * Shows an error empty view whose title is formatted from globalError, with a coloured back
     * button that has a back icon and calls onEmptyViewButtonClick.
     */
    @JvmStatic
    fun GlobalErrorView(
        globalError: GlobalError,
        modifier: Modifier?,
        onEmptyViewButtonClick: ClickAction,
        composer: Composer2,
        changed: Int,
        defaults: Int,
    ) {
        composer.startRestartGroup(1512083631)
        // Bit 2 of defaults means the caller omitted the modifier. For example, defaults = 2 uses
        // plain Modifier even if a modifier was passed, while defaults = 0 keeps the given one,
        // which may be null.
        val resolvedModifier: Modifier? = if ((defaults and 2) != 0) Modifier else modifier
        val title = SharedHelpers.toFormatted(globalError)
        val style = ComponentType.COLORED
        val label = ResourceId(R.string.empty_button_back)
        val image = ImageResource(R.drawable.ic_back_white_24dp, null, null, null, 14)
        val imageModel = ImageDisplayModel(image)
        val icon = IconSpec(imageModel, null, 6)
        val button = RegularButtonDisplayModel(style, label, icon, onEmptyViewButtonClick, 8)
        EmptyViews.errorView(ErrorEmptyViewDisplayModel(title, null, button, 5), resolvedModifier, composer, changed and 0x70, 0)
        val scope = composer.endRestart()
        if (scope != null) {
            // The resolved modifier, not the original, is stored, so a restart keeps the defaulted
            // value.
            scope.block = GlobalErrorRestarter(globalError, resolvedModifier, onEmptyViewButtonClick, changed, defaults, 23)
        }
    }

    /**
     * Chooses the label colour from the app theme colours: variant 0 gives highlightColor and any
     * other value gives mutedColor. The text is drawn in that colour.
     */
    @JvmStatic
    fun StatusLabel(variant: Int, text: FormattedText, composer: Composer2, changed: Int) {
        composer.startRestartGroup(-191819795)
        val labelModifier = androidx.compose.foundation.layout.a_2.l(Modifier, 8f, 0.0f, 16f, 0.0f, 10)
        val color: Long
        // The two branches open groups with different keys, so the composer treats switching
        // variant as replacing the group rather than updating it.
        if (variant == 0) {
            composer.startGroup(-275905603)
            composer.startGroup(-493328921)
            val localContext = PlatformLocals.context
            // The colours are built from the current context wrapped in Theme_Pepper together with
            // the dark-theme flag, so they follow that theme rather than the activity's own.
            val colors: ThemeColors = AppThemeColors(
                localContext.provide(ContextThemeWrapper(composer.consume(localContext) as Context, R.style.Theme_Pepper)).value as Context,
                UiHelpers.isDarkTheme(composer),
            )
            composer.end(false)
            composer.end(false)
            color = colors.highlightColor
        } else {
            composer.startGroup(-275905531)
            composer.startGroup(-493328921)
            val localContext = PlatformLocals.context
            val colors: ThemeColors = AppThemeColors(
                localContext.provide(ContextThemeWrapper(composer.consume(localContext) as Context, R.style.Theme_Pepper)).value as Context,
                UiHelpers.isDarkTheme(composer),
            )
            composer.end(false)
            composer.end(false)
            color = colors.mutedColor
        }
        ThemeColorsAlias.label(text, color, ColorValue.defaultValue, labelModifier, composer, 3464, 0)
        val scope = composer.endRestart()
        if (scope != null) {
            scope.block = StatusLabelRestarter(variant, changed, text)
        }
    }

    /**
     * From API level 33 the check is the POST_NOTIFICATIONS runtime permission. Older versions
     * fall back to NotificationSettings' areEnabled result.
     */
    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= 33) context.hasPermission("android.permission.POST_NOTIFICATIONS") else NotificationSettings(context).areEnabled()
    }

    /**
     * Returns the ApiClient from a single ReviewClientCache binding shared by every caller.
     */
    @JvmStatic
    fun getSharedClient(activity: ActivityHolder): ApiClient {
        val context: Context = activity
        // Lazily creates the shared binding once, guarded by the cache class
        val binding = synchronized(ReviewClientCache::class.java) {
            if (ReviewClientCache.instance == null) {
                // The application context is preferred so the cached store does not hold the
                // activity. The activity is used only when that context is null.
                val applicationContext: Context? = activity.applicationContext
                ReviewClientCache.instance = ServiceBinding(PreferencesLocalStore(applicationContext ?: context))
            }
            ReviewClientCache.instance
        }
        // Both casts throw ClassCastException if the binding's component is not a
        // ComponentProvider or it yields something other than an ApiClient.
        return (binding.component as ComponentProvider).get() as ApiClient
    }

    // Returns the first index in [start, end) whose date-character status equals !invert, or end.
    @JvmStatic
    fun findTokenEnd(start: Int, end: Int, input: String, invert: Boolean): Int {
        for (i in start until end) {
            val char: Char = input[i]
            // Date characters are control characters other than tab, characters from 0x7F up,
            // digits, ASCII letters and colon; everything else is a delimiter. With invert false
            // the loop stops at the next date character, and with invert true at the next
            // delimiter. For example, in "09 Jun" with invert true from 1, it returns 2, the
            // space.
            if (((char < ' ' && char != '\t') || char >= '\u007f' || ('0' <= char && char < ':') || ('a' <= char && char < '{') || ('A' <= char && char < '[') || char == ':') == !invert) {
                return i
            }
        }
        return end
    }

    // True when current equals other, or is one balanced pair of parentheses whose trimmed inside equals other.
    @JvmStatic
    fun matchesParenthesized(current: String, other: String?): Boolean {
        if (current == other) {
            return true
        }
        if (current.length != 0) {
            var nestingLevel = 0
            var charIndex = 0
            while (charIndex < current.length) {
                val char = current[charIndex]
                // Any string that does not start with '(' fails at once. An empty current matches
                // only through the equality check above.
                if (charIndex == 0 && char != '(') {
                    return false
                }
                if (char == '(') {
                    nestingLevel++
                } else if (char == ')') {
                    nestingLevel--
                    if (nestingLevel == 0 && charIndex != current.length - 1) {
                        return false
                    }
                }
                charIndex++
            }
            // An unbalanced string such as "(a" ends with nesting 1 and returns false. For "( abc
            // )" against "abc", the inside " abc " trims to "abc" and matches. For "((a))" the
            // inside "(a)" is compared as is.
            if (nestingLevel == 0) {
                val substring = current.substring(1, current.length - 1)
                return substring.trim() == other
            }
            return false
        }
        return false
    }

    /**
     * Scales by the display density and rounds to the nearest pixel. Negative values are returned
     * untouched. For example, 16 dp at density 2.625 gives 42.0, which becomes 42.
     */
    @JvmStatic
    fun Context.dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return if (dp < 0) dp else (dp * density).roundToInt()
    }

    @JvmStatic
    fun getInputMethodManager(context: Context): InputMethodManager? {
        // Returns null when the service is absent or is not an InputMethodManager, so callers must
        // handle null.
        val service = context.getSystemService("input_method")
        return if (service is InputMethodManager) service else null
    }

    @JvmStatic
    fun Context.hasPermission(permission: String): Boolean {
        // Zero is PackageManager.PERMISSION_GRANTED.
        return checkSelfPermission(permission) == 0
    }

    /**
     * Reads only the first dateLength characters. Each field is taken from the first token that
     * matches its pattern, and later matching tokens are ignored. Any missing or out-of-range
     * field ends in an IllegalArgumentException instead of a fallback value.
     */
    @JvmStatic
    fun parseDateToMillis(dateLength: Int, input: String): Long {
        // Skips leading delimiters. If the input holds no date characters this returns dateLength
        // and the loop never runs, so the checks below fail.
        var searchPatternGroup = findTokenEnd(start = 0, end = dateLength, input = input, invert = false)
        val matcher: Matcher = DatePatterns.timePattern.matcher(input)
        var month: Int = -1
        var day: Int = -1
        var hour: Int = -1
        var minute: Int = -1
        var second: Int = -1
        var year: Int = -1

        // Each pass matches one token, from a date character up to the next delimiter. For "09
        // Jun", the first token is the region [0, 2).
        while (searchPatternGroup < dateLength) {
            val tokenEnd = findTokenEnd(start = searchPatternGroup + 1, end = dateLength, input = input, invert = true)
            matcher.region(searchPatternGroup, tokenEnd)
            when {
                // Patterns are tried in a fixed order: time, then day, then month, then year. A
                // token that could match several is given to the first field still unset.
                hour == -1 && matcher.usePattern(DatePatterns.timePattern).matches() -> {
                    hour = Integer.parseInt(matcher.group(1))
                    minute = Integer.parseInt(matcher.group(2))
                    second = Integer.parseInt(matcher.group(3))
                }
                day == -1 && matcher.usePattern(DatePatterns.dayOfMonthPattern).matches() ->
                    day = Integer.parseInt(matcher.group(1))
                month == -1 && matcher.usePattern(DatePatterns.monthPattern).matches() -> {
                    val monthPattern: Pattern = DatePatterns.monthPattern
                    val monthString = matcher.group(1).lowercase(Locale.US)
                    val monthPatternString = monthPattern.pattern()
                    // The month number is the position of the matched lowercase name within the
                    // month pattern's own source text, so editing that pattern's text changes the
                    // numbers produced.
                    month = monthPatternString.indexOf(monthString) / 4
                }
                year == -1 && matcher.usePattern(DatePatterns.yearPattern).matches() ->
                    year = Integer.parseInt(matcher.group(1))
            }
            // The search for the next token starts after the delimiter that ended this one.
            searchPatternGroup = findTokenEnd(start = tokenEnd + 1, end = dateLength, input = input, invert = false)
        }
        val yearString = year
        // Two-digit years are widened. For example, 85 becomes 1985 and 21 becomes 2021, while an
        // unset year stays -1 and fails the check below.
        val year_res = if (70 <= yearString && yearString < 100) yearString + 1900 else year
        val year_res2 = if (0 <= year_res && year_res < 70) year_res + 2000 else year_res
        require(year_res2 >= 1601)
        require(month != -1)
        // require throws IllegalArgumentException. The day is checked only against 1..31 here, and
        // the calendar checks it against the actual month.
        require(day in 1..31)
        require(hour in 0..23)
        require(minute in 0..59)
        require(second in 0..59)
        val c = GregorianCalendar(TimeZones.utc)
        // A non-lenient calendar makes timeInMillis throw for impossible combinations, such as day
        // 31 in a 30-day month, instead of rolling over.
        c.isLenient = false
        c.set(1, year_res2)
        // The fields are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
        // Calendar months count from zero, so the parsed month is reduced by one.
        c.set(2, month - 1)
        c.set(5, day)
        c.set(11, hour)
        c.set(12, minute)
        c.set(13, second)
        c.set(14, 0)
        // The result counts milliseconds since the epoch in UTC, with milliseconds always zero.
        return c.timeInMillis
    }
}
