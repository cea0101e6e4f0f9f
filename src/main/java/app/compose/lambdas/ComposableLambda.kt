/*
 * Holds the bodies of twenty-nine numbered lambdas plus a fallback, all taking two arguments, and
 * invoke picks one by caseIndex. Most bodies are composable: they cast p1 to Composer and p2 to a
 * changed mask, skip when the composer allows it, and otherwise build UI from the two captured
 * values. The other bodies handle fragment results carried in a Bundle, measure-scope callbacks,
 * pairs of floats pushed into state holders, icon descriptions on a button, and a fold that
 * collects coroutine context elements into an array. Each body casts capturedFirst and
 * capturedSecond to the types it expects, so an instance whose captures do not match its caseIndex
 * fails with ClassCastException. Cases can build each other: case 8 wraps its content in a new
 * case-7 instance.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.compose.lambdas

import D0.Z_2
import F.f0_2
import F.p0_2
import I.U_2
import N.j0_2
import Q.R1_2
import Q.T
import V.d1_2
import State as RootState
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import androidx.compose.ui.semantics.AppendedSemanticsElement
import com.pelnono.analytics.model.OcularContext
import com.pelnono.loadingbutton.LoadingButton
import com.pelnono.presentation.submissionform.model.LocationValue
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import app.display.A0_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import org.json.JSONObject
import androidx.compose.runtime.Composer
import androidx.compose.material.Typography
import androidx.compose.material.LocalTypography
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Updater
import androidx.compose.material.LocalColors
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/**
 * Bodies of several two-argument lambdas sharing one class; [caseIndex] selects the body that [invoke] runs.
 */
class ComposableLambda(
    val caseIndex: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * The meaning of p1 and p2 depends on caseIndex. Composable cases need a Composer and a
     * Number, result cases need a String and a Bundle, and cases 17 and 23 need two Numbers. Any
     * index above 28, or a negative one, reaches the else branch, which also needs a Composer.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                val rawChanged = p2 as Number
                // The body runs unless (mask and 11) == 2 while the composer is skipping. For mask
                // 2, 2 and 11 is 2, so a skipping composer jumps to skipToGroupEnd. For mask 0, or
                // mask 3 where 3 and 11 is 3, the body always runs. Every composable case except
                // 24 and 25 uses this same test.
                if ((rawChanged.toInt() and 11) != 2 || !composer.skipping) {
                    val modifier = Modifier
                    // A non-null list selects the badge branch and null selects the label or
                    // chevron branch. The badge text comes from uiModel.locationValue, not from
                    // this list.
                    val location = capturedFirst as ImmutableList<*>?
                    val uiModel = capturedSecond as Be.r_2
                    if (location != null) {
                        composer.startReplaceableGroup(-1303775255)
                        // This modifier is built from the base Modifier, a colour read from
                        // LocalColors cast to T, and q0.J_2.a. It becomes the node's materialized
                        // modifier, which is applied through lambda3 below.
                        val availableWidth = androidx.compose.foundation.a_2.b(
                            y0.c_2.m(androidx.compose.foundation.layout.d_2.i(modifier, 22f), M.j_2.a(4f)),
                            (composer.consume(LocalColors) as T).f(),
                            q0.J_2.a
                        )
                        // From here until the Text, the code opens two replaceable groups and a
                        // reusable node. After the Text, only yd.a_2.g and one endReplaceableGroup
                        // follow, so any added or removed start call must be balanced against
                        // those closing calls.
                        composer.startReplaceableGroup(733328855)
                        val arrangeHalf = F.s_2.c(k0.a_2.F, false, composer)
                        composer.startReplaceableGroup(-1323940314)
                        // The key hash and the composition-local map are read before the node
                        // starts, so the node receives the values belonging to this position in
                        // the composition.
                        val currentCompositeKeyHash = composer.compoundKeyHash
                        val currentCompositionLocalMap = composer.currentCompositionLocalMap
                        val lambda2 = ComposeUiNode.Constructor
                        val lambda3 = materializerOf(availableWidth)
                        // The node tree is built only when composer.applier is an Applier<*>. Any other
                        // applier makes H() run and then stops with NullPointerException.
                        if (composer.applier !is Applier<*>) {
                            invalidApplier()
                            throw NullPointerException()
                        }
                        composer.startReusableNode()
                        // When O is set, o is passed ComposeUiNode.Constructor to create the node. Otherwise i0 is
                        // called on the node that already exists.
                        if (composer.inserting) {
                            composer.createNode(lambda2)
                        } else {
                            composer.useNode()
                        }
                        // Updater.set writes a value into the node only when inserting or when it
                        // differs from the remembered one, so an unchanged measure policy or local
                        // map costs nothing on recomposition.
                        Updater<ComposeUiNode>(composer).set(arrangeHalf, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val lambda5 = ComposeUiNode.SetCompositeKeyHash
                        // The key-hash setter runs only on first insertion or when the remembered
                        // hash differs. For example, a recomposition at the same position with the
                        // same hash skips the call.
                        if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                            yd.a_2.e(currentCompositeKeyHash, composer, currentCompositeKeyHash, lambda5)
                        }
                        // lambda3, the materializer for availableWidth, applies the modifier to
                        // the node through a SkippableUpdater on this composer.
                        yd.a_2.f(0, lambda3, SkippableUpdater(composer), composer, 2058660585)
                        val startPadded = androidx.compose.foundation.layout.d_2.o(androidx.compose.foundation.layout.d_2.c)
                        val locationValue: LocationValue? = uiModel.locationValue
                        // A null locationValue shows the text "0". Otherwise the count is shown in
                        // decimal, so a count of 3 becomes "3".
                        val str = if (locationValue != null) {
                            locationValue.locationCount.toString()
                        } else {
                            "0"
                        }
                        val textColor = q0.t_2.c
                        val textStyle = (composer.consume(LocalTypography) as Typography).subtitle2
                        // The count is drawn centred, using subtitle2 from LocalTypography and the
                        // colour q0.t_2.c. Every other Text option is passed as a zero or null
                        // default.
                        Text(str, startPadded, textColor, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, textStyle, composer, 432, 0, 65016)
                        yd.a_2.g(composer, false, true, false, false)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1303774248)
                        // With multiple job selection the suggested label is shown. Otherwise a
                        // chevron icon is drawn, tinted according to uiModel.enabled.
                        if (uiModel.fieldState.multipleJobSelection) {
                            composer.startReplaceableGroup(-1303774175)
                            val startPadded2 = androidx.compose.foundation.layout.a_2.l(
                                modifier,
                                8f,
                                0f,
                                16f,
                                0f,
                                10
                            )
                            // The colours are fetched twice from o4.c_2.k. Field v of the first
                            // and field c of the second go to S3.l.F together with the
                            // suggested-label string and the padded modifier.
                            val colors = o4.c_2.k(composer)
                            val colors2 = o4.c_2.k(composer)
                            S3.l.F(
                                A0_2(R.string.multi_step_form_suggested_label),
                                colors.v,
                                colors2.c,
                                startPadded2,
                                composer,
                                3072,
                                0
                            )
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(-1303773680)
                            val rhsDrawable = V3.f_2.L(R.drawable.ic_chevron_right, composer)
                            val longValue: Long
                            // Both branches build the same qf.a_2 colour set from LocalContext
                            // wrapped in a ContextThemeWrapper using R.style.Theme_Pepper plus the
                            // flag from M3.i.u; only the chosen field differs. Enabled takes
                            // colors.f and disabled takes colors.h. Each branch has its own outer
                            // group key, so the composer can tell the branches apart when enabled
                            // flips.
                            if (uiModel.enabled) {
                                composer.startReplaceableGroup(-1303773444)
                                composer.startReplaceableGroup(-493328921)
                                qf.b_2.F
                                val localContext = LocalContext
                                val context = composer.consume(localContext) as Context
                                val themedContext = localContext.a(
                                    ContextThemeWrapper(
                                        context,
                                        R.style.Theme_Pepper
                                    )
                                ).b as Context
                                val bool = M3.i.u(composer)
                                val colors: qf.a_2 = qf.b_2(themedContext, bool)
                                composer.endReplaceableGroup()
                                composer.endReplaceableGroup()
                                longValue = colors.f
                            } else {
                                composer.startReplaceableGroup(-1303773318)
                                composer.startReplaceableGroup(-493328921)
                                qf.b_2.F
                                val localContext = LocalContext
                                val context = composer.consume(localContext) as Context
                                val themedContext = localContext.a(
                                    ContextThemeWrapper(
                                        context,
                                        R.style.Theme_Pepper
                                    )
                                ).b as Context
                                val bool2 = M3.i.u(composer)
                                val colors: qf.a_2 = qf.b_2(themedContext, bool2)
                                composer.endReplaceableGroup()
                                composer.endReplaceableGroup()
                                longValue = colors.h
                            }
                            // The chevron is drawn with no content description, and its tint is
                            // the colour picked above.
                            Icon(
                                rhsDrawable,
                                null,
                                null,
                                longValue,
                                composer,
                                56,
                                4
                            )
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                    }
                } else {
                    // Skipping leaves the previously emitted UI for this group untouched.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = p1 as Composer
                val rawChanged = p2 as Number
                if ((rawChanged.toInt() and 11) != 2 || !composer.skipping) {
                    val uiModel = capturedFirst as Be.u_2
                    // This mirrors the label part of case 0. When there is no multiple job
                    // selection, the captured composable runs instead.
                    if (uiModel.fieldState.multipleJobSelection) {
                        composer.startReplaceableGroup(-1362611576)
                        val startPadded = androidx.compose.foundation.layout.a_2.l(Modifier, 8f, 0f, 16f, 0f, 10)
                        val colors = o4.c_2.k(composer)
                        val colors2 = o4.c_2.k(composer)
                        S3.l.F(
                            A0_2(R.string.multi_step_form_suggested_label),
                            colors.v,
                            colors2.c,
                            startPadded,
                            composer,
                            3072,
                            0
                        )
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1362611123)
                        // A null content lambda leaves the group empty, but the group is still
                        // opened and closed so the group structure stays the same in both states.
                        val lambda7 = capturedSecond as Function2<Any?, Any?, Any?>?
                        lambda7?.invoke(composer, 0)
                        composer.endReplaceableGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = p1 as Composer
                val rawChanged = p2 as Number
                if ((rawChanged.toInt() and 11) != 2 || !composer.skipping) {
                    // The placeholder appears only when the pasted text is empty and uiModel.k is
                    // false. The state must hold a String, or the cast throws.
                    val pasteString = capturedSecond as MutableState<Any?>
                    if ((pasteString.value as String).length == 0) {
                        val uiModel = capturedFirst as Be.u_2
                        if (!uiModel.k) {
                            val modifier = androidx.compose.foundation.layout.d_2.d(Modifier, 1.0f)
                            val displayString = yg.l.H0(uiModel.placeholder, composer)
                            // This is the same themed colour lookup as in case 0, under the same
                            // group key. Here colors.m becomes the placeholder text colour.
                            composer.startReplaceableGroup(-493328921)
                            qf.b_2.F
                            val localContext = LocalContext
                            val context = composer.consume(localContext) as Context
                            val themedContext = localContext.a(
                                ContextThemeWrapper(
                                    context,
                                    R.style.Theme_Pepper
                                )
                            ).b as Context
                            val bool = M3.i.u(composer)
                            val colors: qf.a_2 = qf.b_2(themedContext, bool)
                            composer.endReplaceableGroup()
                            Text(displayString, modifier, colors.m, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131064)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = p1 as Composer
                val rawChanged = p2 as Number
                if ((rawChanged.toInt() and 11) != 2 || !composer.skipping) {
                    // Field b of the captured model and the captured callback are forwarded to
                    // U6.b_2.k, with two nulls, a changed mask of 0 and a trailing 12, all passed
                    // unchanged.
                    U6.b_2.k(
                        (capturedFirst as Cd.b_2).b,
                        capturedSecond as Function1<Any?, Unit>,
                        null,
                        null,
                        composer,
                        0,
                        12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                // This case is not composable. p1 is the state and p2 wraps the value that is
                // recorded.
                val state = p1 as A0.u_2
                val value = (p2 as p0.d_2).a
                val lambda11 = capturedFirst as B0.c_2
                // The order matters: B0.d_2.a runs with the captured lambda and the state, then
                // state.a() runs, and only then is the value stored. So the LongRef holds the
                // latest value only after both calls have returned.
                B0.d_2.a(
                    lambda11,
                    state
                )
                state.a()
                val changedRef = capturedSecond as Ref.LongRef
                changedRef.element = value
            }
            5 -> {
                val composer = p1 as Composer
                val rawChanged = p2 as Number
                if ((rawChanged.toInt() and 11) != 2 || !composer.skipping) {
                    val isNavigating = (capturedFirst as D0.t_2).f.value as Boolean
                    // The reusable group is keyed by the flag. When the flag is true the content
                    // runs. When it is false the group is deactivated, and changed tells the
                    // composer whether the flag just flipped. For example, going from true to
                    // false passes changed = true to deactivateToEndGroup.
                    composer.startReusableGroup(207, isNavigating)
                    val changed = composer.changed(isNavigating)
                    if (isNavigating) {
                        (capturedSecond as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    } else {
                        composer.deactivateToEndGroup(changed)
                    }
                    composer.endReusableGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                // This case is a fold step over a coroutine context and ignores p1. Each call
                // stores the element at the counter's current index and then increments the
                // counter. Starting from 0, three elements fill arr[0] to arr[2] and leave the
                // counter at 3, so the array needs room for every element folded.
                val element = p2 as CoroutineContext.Element
                val intRef = capturedSecond as Ref.IntRef
                val idx = intRef.element
                intRef.element = idx + 1
                @Suppress("UNCHECKED_CAST")
                val arr = capturedFirst as Array<CoroutineContext?>
                arr[idx] = element
            }
            7 -> {
                val composer = p1 as Composer
                val rawChanged = p2 as Number
                if ((rawChanged.toInt() and 11) != 2 || !composer.skipping) {
                    (capturedFirst as Function3<Any?, Any?, Any?, Any?>).invoke(capturedSecond as androidx.compose.foundation.layout.c_2, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                // In this measure callback, the c_2 scope is built from the constraints and the
                // measure scope. The content is wrapped in a case-7 instance, so the content
                // receives that scope when it is composed.
                val z = p1 as Z_2
                val constraints = (p2 as a1.a_2).a
                val slot = androidx.compose.foundation.layout.c_2(constraints, z)
                val content = ComposableLambda(7, capturedSecond as Function3<Any?, Any?, Any?, Any?>, slot)
                // The case-7 wrapper is registered as a tracked composable lambda instance and
                // handed to app.content.T with Unit. D0.F_2.a then produces the measure result,
                // which is returned instead of Unit.
                val placeables = app.content.T(Unit, composableLambdaInstance(-1945019079, true, content))
                return (capturedFirst as D0.F_2).a(z, placeables, constraints)
            }
            9 -> {
                val composer = p1 as Composer
                val rawChanged = p2 as Number
                if ((rawChanged.toInt() and 11) != 2 || !composer.skipping) {
                    val currentFilterGroup = capturedFirst as P3.i
                    val noFilterGroup = Gd.K_2.F
                    val filterGroupKey = capturedSecond as String
                    // For any filter group, exactly one of the two a_2.c calls receives true. The
                    // first one, with the keyed content built from filterGroupKey, gets true when
                    // the current group differs from Gd.K_2.F. The second one, with Gd.b_2.a, gets
                    // true when they are equal. The comparison uses equals.
                    androidx.compose.animation.a_2.c(
                        currentFilterGroup != noFilterGroup,
                        null,
                        null,
                        null,
                        null,
                        composableLambda(
                            composer,
                            92186709,
                            true,
                            Gd.m_2(filterGroupKey, 0)
                        ),
                        composer,
                        196608,
                        30
                    )
                    androidx.compose.animation.a_2.c(
                        currentFilterGroup == noFilterGroup,
                        null,
                        null,
                        null,
                        null,
                        Gd.b_2.a,
                        composer,
                        196608,
                        30
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                val composer = p1 as Composer
                val rawChanged = p2 as Number
                if ((rawChanged.toInt() and 11) != 2 || !composer.skipping) {
                    val z = capturedFirst as I.A_2
                    // Items are read fresh from the provider lambda z.b on every composition, so
                    // the count and keys may differ from those seen last time.
                    val itemsProvider = z.b.invoke() as I.B_2
                    val ticVar = capturedSecond as I.z_2
                    var index = ticVar.c
                    val key = ticVar.a
                    // Look the key up again when the remembered index no longer points at it
                    if (index >= itemsProvider.c() || itemsProvider.a(index) != key) {
                        // For example, a remembered index of 5 with a provider count of 5 fails
                        // the bound check, so the key is looked up. If it is found at 2, ticVar.c
                        // becomes 2. A result of -1 is not stored, so the old index stays
                        // remembered.
                        index = itemsProvider.b(key)
                        if (index != -1) {
                            ticVar.c = index
                        }
                    }
                    val active = index != -1
                    // This uses the same reusable-group pattern as case 5, keyed on whether the
                    // key still exists. A vanished item deactivates its group instead of removing
                    // it.
                    composer.startReusableGroup(207, active)
                    val changed = composer.changed(active)
                    if (active) {
                        y0.c_2.g(itemsProvider, z.a, index, ticVar.a, composer, 0)
                    } else {
                        composer.deactivateToEndGroup(changed)
                    }
                    composer.endReusableGroup()
                    // X.p_2.c runs with the key after the reusable group whether or not the item
                    // is still present.
                    X.p_2.c(key, A0.L_2(ticVar, 24), composer)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                val scope = p1 as Z_2
                val constraints = (p2 as a1.a_2).a
                // The captured A_2 and the measure scope are combined into an I.F_2 receiver, and
                // the constraints are boxed again into a1.a_2. The captured function's result must
                // be a D0.G_2, or the cast throws.
                val f = I.F_2(capturedFirst as I.A_2, scope)
                val constraint = a1.a_2(constraints)
                return (capturedSecond as Function2<Any?, Any?, Any?>).invoke(f, constraint) as D0.G_2
            }
            12 -> {
                val composer = p1 as Composer
                val rawChanged = p2 as Number
                if ((rawChanged.toInt() and 11) != 2 || !composer.skipping) {
                    composer.startReplaceableGroup(15454635)
                    // The list comes from V3.f_2.N with no inputs, so its identity depends only on
                    // this group position. Its c field is overwritten from the composition local
                    // h0.l.a on every pass.
                    val stateList = V3.f_2.N(arrayOf<Any?>(), h0.g_2.d, h0.h_2.b, composer, 4) as h0.g_2
                    stateList.c = composer.consume(h0.l.a) as h0.j_2
                    composer.endReplaceableGroup()
                    val layoutData = capturedFirst as U_2
                    // The list is published into layoutData before the content runs with mask 8,
                    // so the content sees the current list.
                    layoutData.b.value = stateList
                    (capturedSecond as Function3<Any?, Any?, Any?, Any?>).invoke(layoutData, composer, 8)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            13 -> {
                val startIconData = p1 as app.display.Q_2
                val endIconData = p2 as app.display.Q_2
                val loadingButton = capturedSecond as LoadingButton
                // The start description is applied before the end description, so when both are
                // present U6.b_2.R runs twice and the end one is applied last. A null resource id
                // skips that call.
                val startDescription = startIconData.contentDescriptionRes
                if (startDescription != null) {
                    val context = loadingButton.context
                    U6.b_2.R(loadingButton, R2.s_2.G(context, startDescription))
                }
                val endDescription = endIconData.contentDescriptionRes
                if (endDescription != null) {
                    val context2 = loadingButton.context
                    U6.b_2.R(loadingButton, R2.s_2.G(context2, endDescription))
                }
                // Both drawables are loaded from the button's context using the icon resources and
                // passed to r9.m_2.K along with 10.
                r9.m_2.K(
                    loadingButton,
                    r1.h_2.getDrawable(loadingButton.context, startIconData.iconRes),
                    r1.h_2.getDrawable(loadingButton.context, endIconData.iconRes),
                    10
                )
            }
            14 -> {
                val composer = p1 as Composer
                val rawChanged = p2 as Number
                if ((rawChanged.toInt() and 11) != 2 || !composer.skipping) {
                    val content = capturedFirst as Function2<Any?, Any?, Any?>?
                    if (content == null) {
                        composer.startReplaceableGroup(1275643845)
                        N.e_2.b(capturedSecond as Modifier, composer, 0)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1275643915)
                        content.invoke(composer, 0)
                        composer.endReplaceableGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            15 -> {
                val requestKey = p1 as String
                val bundle = p2 as Bundle
                // The request key is not read here; only the item id in the bundle decides. Any id
                // other than menu_mark_read, or a missing id, does nothing.
                val menuAction = o4.c_2.f(bundle, "result_key:item_id")
                if (menuAction != null && menuAction == R.id.menu_mark_read) {
                    val entry = capturedSecond as T9.a_2
                    val activityId = entry.x
                    val f: P8.g_2 = capturedFirst as O8.S
                    // The activity id travels in a one-entry Bundle under "arg:activity_id" and
                    // starts the loader R.id.loader_post_pepper_activity_mark_read with f.L0 as
                    // the third argument.
                    val bundle2 = Bundle(1)
                    bundle2.putLong("arg:activity_id", activityId)
                    E3.d_2.m(f).u(R.id.loader_post_pepper_activity_mark_read, bundle2, f.L0)
                }
            }
            16 -> {
                val composer = p1 as Composer
                val rawChanged = p2 as Number
                if ((rawChanged.toInt() and 11) != 2 || !composer.skipping) {
                    val lambda28 = capturedFirst as Function2<Any?, Any?, Any?>
                    // The captured content is always drawn first, and the selection handles are
                    // only added after it.
                    lambda28.invoke(composer, 0)
                    val selectableGroupState = capturedSecond as P.T
                    // Handles appear only when g() and e() are both true and the selection's a and
                    // b differ. For example, a == b == 4 shows no handles. f() is called again
                    // afterwards, so its result is null-checked a second time.
                    if (selectableGroupState.g() && selectableGroupState.e()) {
                        val selection = selectableGroupState.f()
                        val hasRange = if (selection == null) false else selection.a != selection.b
                        if (hasRange) {
                            val zoomPanState = selectableGroupState.f()
                            if (zoomPanState != null) {
                                // One handle for the start (true) and one for the end (false)
                                val values = listOf(true, false)
                                val arrayLength = values.size
                                var index = 0
                                while (index < arrayLength) {
                                    val value = values[index] as Boolean
                                    // Each remember block is keyed by changed(value), so the
                                    // observer and the position provider are rebuilt only when the
                                    // handle's side changes. Otherwise the remembered instances
                                    // are reused.
                                    composer.startReplaceableGroup(1157296644)
                                    val hasChanged = composer.changed(value)
                                    var ping = composer.rememberedValue()
                                    val empty = Composer.Empty
                                    if (hasChanged || ping === empty) {
                                        ping = P.Q_2(value, selectableGroupState)
                                        composer.updateRememberedValue(ping)
                                    }
                                    composer.endReplaceableGroup()
                                    val observer = ping as j0_2
                                    composer.startReplaceableGroup(1157296644)
                                    val hasChanged2 = composer.changed(value)
                                    var provider = composer.rememberedValue()
                                    if (hasChanged2 || provider === empty) {
                                        // The start handle gets P.u_2 with 0 and the end handle
                                        // gets it with 1.
                                        provider = if (value) P.u_2(selectableGroupState, 0) else P.u_2(selectableGroupState, 1)
                                        composer.updateRememberedValue(provider)
                                    }
                                    composer.endReplaceableGroup()
                                    val positionProvider = provider as Function0<Any?>
                                    // The start handle takes its direction from zoomPanState.a.a
                                    // and the end handle from zoomPanState.b.a. Both handles share
                                    // zoomPanState.c.
                                    val direction = if (value) zoomPanState.a.a else zoomPanState.b.a
                                    val resultData = P.x_2(positionProvider)
                                    val job = P.t_2(observer, null)
                                    // The remembered observer is passed as the key of the
                                    // pointer-input element, so the element stays equal across
                                    // recompositions while the observer is reused.
                                    val element = SuspendPointerInputElement(observer, null, null, job)
                                    P.V_2.d(resultData, value, direction, zoomPanState.c, element, composer, 0)
                                    index++
                                }
                            }
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            17 -> {
                // p1 and p2 may be any Number. Each is converted to Float, so an Int 3 becomes
                // 3.0f. The two values go to j and k respectively, and the first is also stored in
                // the FloatRef.
                val first = (p1 as Number).toFloat()
                val second = (p2 as Number).toFloat()
                val zoomPanState = (capturedFirst as Q.y_2).a
                zoomPanState.j.g(first)
                zoomPanState.k.g(second)
                (capturedSecond as Ref.FloatRef).element = first
            }
            18 -> {
                val composer = p1 as Composer
                val rawChanged = p2 as Number
                if ((rawChanged.toInt() and 11) != 2 || !composer.skipping) {
                    val typography = (capturedFirst as Typography).body1
                    val lambda38 = capturedSecond as Function2<Any?, Any?, Any?>
                    // The body1 style from the captured Typography is provided around content
                    // built by Q.c_2 from the captured lambda.
                    ProvideTextStyle(typography, composableLambda(composer, 181426554, true, Q.c_2(lambda38, 7)), composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            19 -> {
                val composer = p1 as Composer
                val rawChanged = p2 as Number
                if ((rawChanged.toInt() and 11) != 2 || !composer.skipping) {
                    val constraints = capturedSecond as f0_2
                    (capturedFirst as Function3<Any?, Any?, Any?, Any?>).invoke(constraints, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            20 -> {
                val composer = p1 as Composer
                val rawChanged = p2 as Number
                if ((rawChanged.toInt() and 11) != 2 || !composer.skipping) {
                    val columns = (capturedSecond as Q.I1_2).b
                    (capturedFirst as Function3<Any?, Any?, Any?, Any?>).invoke(columns, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            21 -> {
                val composer = p1 as Composer
                val rawChanged = p2 as Number
                if ((rawChanged.toInt() and 11) != 2 || !composer.skipping) {
                    // The !! makes a null capturedSecond throw NullPointerException before the
                    // content runs.
                    val shimmerContentState = (capturedSecond as R1_2?)!!
                    (capturedFirst as Function3<Any?, Any?, Any?, Any?>).invoke(shimmerContentState, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            22 -> {
                val composer = p1 as Composer
                val rawChanged = p2 as Number
                if ((rawChanged.toInt() and 11) != 2 || !composer.skipping) {
                    val modifier = Modifier
                    val startPadded = androidx.compose.foundation.layout.a_2.l(modifier, 16f, 0f, 16f, 16f, 2)
                    val infoState = capturedFirst as Rd.j_2
                    // The icon is resolved from the info state's icon model and the colours state
                    // before branching, so both layouts receive the same icon.
                    val iconModel = infoState.c()
                    val colorsState = capturedSecond as pd.e_2
                    val icon = android.support.v4.media.session.a_2.Q(iconModel, colorsState.c as Se.n_2, composer)
                    // Rd.h_2 uses the simple layout with a text resolved through a.a_2.a0. Rd.i
                    // adds a primary action built from its description and link text. Any other
                    // state emits an empty group so every branch leaves a group behind.
                    if (infoState is Rd.h_2) {
                        composer.startReplaceableGroup(-807037517)
                        Rd.f_2.a(
                            startPadded,
                            icon,
                            a.a_2.a0(infoState.b, composer),
                            colorsState.d as Function1<Any?, Unit>,
                            composer,
                            70,
                            0
                        )
                        composer.endReplaceableGroup()
                    } else if (infoState is Rd.i) {
                        composer.startReplaceableGroup(-807037140)
                        val description = infoState.d
                        val linkText = infoState.e
                        val primaryAction = Rd.g_2(description, linkText)
                        Rd.f_2.b(
                            startPadded,
                            icon,
                            infoState.b,
                            colorsState.d as Function1<Any?, Unit>,
                            primaryAction,
                            composer,
                            33350,
                            0
                        )
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-807036625)
                        composer.endReplaceableGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            23 -> {
                val first = (p1 as Number).toFloat()
                val second = (p2 as Number).toFloat()
                // This is the same pattern as case 17, but on V.m_2 state: the floats go to i and
                // j, and the first float is also stored in the FloatRef.
                val zoomPanState2 = (capturedFirst as V.m_2).a
                zoomPanState2.i.g(first)
                zoomPanState2.j.g(second)
                (capturedSecond as Ref.FloatRef).element = first
            }
            24 -> {
                val composer = p1 as Composer
                val rawChanged = p2 as Number
                // The skip test masks with 3 instead of 11. For example, mask 10 gives 10 and 3 =
                // 2, so it can skip, while 10 and 11 = 10 would force the body to run.
                if ((rawChanged.toInt() and 3) != 2 || !composer.skipping) {
                    val instance = Modifier
                    val eventFlowState = L0.l.a(
                        instance,
                        false,
                        V.w_2.c
                    )
                    val noIndication = p0_2.a
                    val animationSpec = capturedFirst as F.m0_2
                    // On API 33 and above, an extra modifier built with F.P_2(3, 8) is appended.
                    // Below 33, the plain Modifier is appended instead.
                    val animatedVal = O3.c_2.r(
                        eventFlowState,
                        v_2(animationSpec, 7)
                    ).c(if (Build.VERSION.SDK_INT >= 33) O3.c_2.r(instance, F.P_2(3, 8)) else instance)
                    composer.startReplaceableGroup(733328855)
                    // The node setup follows the same steps as case 0: measure policy, local map,
                    // the key hash only on insert or change, then the materializer.
                    val arrangeHalf = F.s_2.c(k0.a_2.a, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val currentCompositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val lambda43 = ComposeUiNode.Constructor
                    val lambda44 = materializerOf(animatedVal)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(lambda43)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(arrangeHalf, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val lambda46 = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        yd.a_2.e(currentCompositeKeyHash, composer, currentCompositeKeyHash, lambda46)
                    }
                    yd.a_2.f(0, lambda44, SkippableUpdater(composer), composer, 2058660585)
                    val buttonConfig = capturedSecond as G0_2
                    // The value held by buttonConfig must be a two-argument composable. It is run
                    // by J6.a_2.v, and after that call two replaceable groups are closed here.
                    val bool47 = buttonConfig.value as Function2<Any?, Any?, Any?>
                    J6.a_2.v(0, bool47, composer, false, true)
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            25 -> {
                val composer = p1 as Composer
                val rawChanged = p2 as Number
                if ((rawChanged.toInt() and 3) != 2 || !composer.skipping) {
                    // The !! means a null filter-options value throws before the content runs.
                    val filterOptions = (capturedSecond as d1_2?)!!
                    (capturedFirst as Function3<Any?, Any?, Any?, Any?>).invoke(
                        filterOptions,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            26 -> {
                val composer = p1 as Composer
                val rawChanged = p2 as Number
                if ((rawChanged.toInt() and 11) != 2 || !composer.skipping) {
                    val message = capturedFirst as String
                    val placeholder = capturedSecond as String
                    // The message and placeholder strings go to P3.i.L with an empty argument
                    // array.
                    P3.i.L(message, placeholder, composer, arrayOf<Any?>())
                } else {
                    composer.skipToGroupEnd()
                }
            }
            27 -> {
                val requestKey = p1 as String
                val bundle = p2 as Bundle
                // Only results for request_key:PostThreadBottomSheetFragment that carry a thread
                // id are handled. A missing or null thread type does nothing.
                if (requestKey == "request_key:PostThreadBottomSheetFragment") {
                    if (bundle.containsKey("result_key:thread_id_selected")) {
                        val threadType = o4.c_2.j(bundle, "result_key:thread_id_selected", ThreadType::class.java) as ThreadType?
                        if (threadType != null) {
                            val fragment = capturedSecond as Zd.b_2
                            if (threadType == ThreadType.REFERRAL_OFFER) {
                                val referralSubmissionLink = bundle.getString("result_key:link_to_submission_referral_code_page")
                                // The referral flow needs the submission link and both booleans.
                                // If any of them is missing, nothing is launched.
                                if (referralSubmissionLink != null) {
                                    val profileLink = bundle.getString("result_key:link_to_profile_referral_codes_page")
                                    val hasSpotsLeft = o4.c_2.e(bundle, "result_key:has_referral_offer_submission_spots_left")
                                    if (hasSpotsLeft != null) {
                                        val hasSpots: Boolean = hasSpotsLeft
                                        val isEligible = o4.c_2.e(bundle, "result_key:is_eligible_for_referral_offer_submission")
                                        if (isEligible != null) {
                                            val eligible: Boolean = isEligible
                                            val launcher = capturedFirst as F0.U_2
                                            // Not eligible is checked before spots, so eligible =
                                            // false with hasSpots = false shows the not-eligible
                                            // sheet. Only when both are true does md.j_2 open the
                                            // submission link.
                                            val dialog: md.x_2 = when {
                                                !eligible -> md.o_2(
                                                    R.string.referral_offer_submission_not_eligible_bottom_sheet_title,
                                                    R.string.referral_offer_submission_not_eligible_bottom_sheet_description,
                                                    R.string.referral_offer_submission_not_eligible_bottom_sheet_button,
                                                    Zd.a_2(
                                                        fragment,
                                                        2
                                                    )
                                                )
                                                !hasSpots -> md.o_2(
                                                    R.string.referral_offer_submission_amount_exceeded_bottom_sheet_title,
                                                    R.string.referral_offer_submission_amount_exceeded_bottom_sheet_description,
                                                    R.string.referral_offer_submission_amount_exceeded_bottom_sheet_button,
                                                    com.pelnono.presentation.home.f_2(profileLink, fragment, launcher)
                                                )
                                                else -> md.j_2(referralSubmissionLink, true)
                                            }
                                            launcher.d(dialog)
                                        }
                                    }
                                }
                            } else {
                                val submissionFormLauncher = fragment.mssuLauncher
                                // The screen context is the JSON text
                                // {"screen_name":"thread_post_type_selection"}. The thread type id
                                // travels as a long under the extras key, and both are handed to
                                // the fragment's submission launcher as a Pair.
                                val screenName = JSONObject().put("screen_name", "thread_post_type_selection").toString()
                                val ocularContext = OcularContext(screenName)
                                val threadTypeBundle = Bundle(1)
                                threadTypeBundle.putLong("com.pelnono.presentation.extras:selected_thread_type_id", threadType.a)
                                val intent = Pair(ocularContext, threadTypeBundle)
                                submissionFormLauncher.a(intent)
                            }
                        }
                    }
                }
            }
            28 -> {
                val bundle = p2 as Bundle
                val menuAction2 = o4.c_2.f(bundle, "result_key:item_id")
                // Only the mark-read item starts work, which is launched on f of the fragment with
                // Dispatchers.Default.
                if (menuAction2 != null && menuAction2 == R.id.menu_mark_read) {
                    val pair = capturedSecond as Ze.p_2
                    val productId = pair.a
                    val productDetailFragment = capturedFirst as Ze.U_2
                    val dispatcher = Dispatchers.Default
                    val scope = pair.c
                    // The coroutine block is built from the fragment, the product id and pair.c,
                    // and then launched by the call below.
                    val localScope = Ze.I_2(productDetailFragment, productId, scope, null)
                    productDetailFragment.f.launch(dispatcher, block = localScope)
                }
            }
            else -> {
                val composer = p1 as Composer
                val rawChanged = p2 as Number
                if ((rawChanged.toInt() and 11) != 2 || !composer.skipping) {
                    // The semantics element and the position modifier from e1.j_2 are combined.
                    // t6.b_2.d then receives 1.0f when the position can be calculated and 0.0f
                    // when it cannot.
                    val element = AppendedSemanticsElement(e1.c_2.F, false)
                    val positionState = capturedFirst as e1.s_2
                    val availableWidth = t6.b_2.d(
                        D0.V_2.j(element, e1.j_2(positionState, 1)),
                        if (positionState.canCalculatePosition) 1.0f else 0.0f
                    )
                    val animationState = capturedSecond as G0_2
                    // The content is a tracked composable lambda over the captured animation
                    // state, and it is run inside the node with mask 6.
                    val content = composableLambda(composer, 606497925, true, e1.d_2(animationState, 2))
                    composer.startReplaceableGroup(1406149896)
                    val measurePolicy = e1.f_2.c
                    composer.startReplaceableGroup(-1323940314)
                    val currentCompositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val lambda60 = ComposeUiNode.Constructor
                    val lambda61 = materializerOf(availableWidth)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(lambda60)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val lambda65 = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        yd.a_2.e(currentCompositeKeyHash, composer, currentCompositeKeyHash, lambda65)
                    }
                    yd.a_2.f(0, lambda61, SkippableUpdater(composer), composer, 2058660585)
                    // Unlike case 0, this branch ends the node explicitly with endNode and then
                    // closes three replaceable groups. Editing any start call here means editing
                    // this closing order to match.
                    content.invoke(composer, 6)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every case except 8 and 11 returns Unit; those two return their measure results early.
        return Unit
    }
}
