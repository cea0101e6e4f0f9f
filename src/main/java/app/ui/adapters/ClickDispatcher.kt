/*
 * Dispatches a click to one of many unrelated targets. The kind fixed at construction selects a
 * branch, which casts target to the expected type and calls its click handler. Several branches
 * also read the clicked view's tag as a view holder that the binding code must have stored there.
 * Pairing a kind with the wrong target type, or clicking a view whose tag has another type, fails
 * with ClassCastException at click time.
 */
package app.ui.adapters

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.preference.Preference
import app.adapter.delegates.CommentRowDelegate
import app.adapter.delegates.CommentViewHolder
import app.consent.NotificationsPermissionFragment
import app.consent.ZalleTorOptionsFragment
import app.consent.SaveAndFinishJob
import app.consent.UserZalleTorViewModel
import app.display.ActionButton
import app.feed.viewholder.BaseUserViewHolder
import app.group.GroupDelegate
import app.sellezo.GroupDataHolder
import app.sellezo.SelectableGroupDataHolder
import app.sellezo.SelleZoDelegate
import base.BaseActivity
import callbacks.ClickAction
import com.facebook.login.DeviceAuthDialog
import com.google.android.material.datepicker.SingleDateSelector
import com.google.android.material.datepicker.p_2
import com.pelnono.apps.android.app.activity.KeywordsActivity
import com.pelnono.apps.android.preference.NotificationSettingsPreference
import com.pelnono.presentation.mssu.MssuActivity
import com.pelnono.presentation.widget.UserTypeBanner
import controller.MssuController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import dialog.CancelableDialog
import exploration.ExplorationType
import notifications.ImageCache
import search.adapter.item.DestinationDataHolder
import sections.SectionItemBinder
import sections.SectionItemDelegate

class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        // Any kind not listed, including values of 24 and above and negatives, takes the
        // SectionItemBinder path that kind 23 also uses.
        when (kind)
        {
            // BinderHolder
            0 ->
            {
                val binderHolder = target as BinderHolder
                // The tag cast is nullable, so a view without a tag passes null to onUserClick.
                // The target must be a BinderHolder built with its row-role constructor, since
                // only that constructor puts a BinderFactory in taskExecutor.
                val holder = view.tag as BaseUserViewHolder?
                (binderHolder.taskExecutor as BinderFactory).onUserClick(holder)
            }

            // Plain callback
            1 ->
            {
                (target as () -> Unit).invoke()
            }

            // ActionButton
            2 ->
            {
                (target as ActionButton).onClick.invoke()
            }

            // GroupDelegate
            3 ->
            {
                val delegate = target as GroupDelegate
                val holder = view.tag as GroupDataHolder
                val context = view.context
                // The delegate's argument must be an ExplorationType and its listener a
                // ClickAction. Kind 19 casts the same listener field to a function type instead,
                // so each GroupDelegate instance suits only one of the two kinds.
                val type = delegate.argument as ExplorationType
                (delegate.listener as ClickAction).onClick(holder, context, type)
            }

            // SelleZoDelegate
            4 ->
            {
                val delegate = target as SelleZoDelegate
                val holder = view.tag as SelectableGroupDataHolder
                // The tag must be a SelectableGroupDataHolder, unlike the GroupDataHolder that
                // kind 3 reads.
                delegate.onGroupSelected.invoke(holder)
            }

            // CancelableDialog
            5 ->
            {
                (target as CancelableDialog).cancel()
            }

            // NotificationsPermissionFragment
            6 ->
            {
                (target as NotificationsPermissionFragment).permissionLauncher
                    .launch("android.permission.POST_NOTIFICATIONS")
            }

            // ZalleTorOptionsFragment
            7 ->
            {
                val fragment = target as ZalleTorOptionsFragment
                val value = fragment.viewModelLazy.value as UserZalleTorViewModel
                val scope = value.viewModelScope
                // SaveAndFinishJob runs on Dispatchers.Default inside viewModelScope, so it is
                // cancelled when the view model is cleared, not when the clicked view goes away.
                scope.launch(Dispatchers.Default,
                    block = SaveAndFinishJob(value, null) as suspend CoroutineScope.() -> Unit)
            }

            // Date picker input mode toggle
            8 ->
            {
                val picker = target as p_2<*>
                picker.p1.setEnabled((picker.Y0() as SingleDateSelector).a != null)
                picker.n1.toggle()
                // c1 alternates: 1 becomes 0, and 0 or any other value becomes 1.
                picker.c1 = if (picker.c1 != 1) 1 else 0
                picker.e1(picker.n1)
                picker.c1()
            }

            // Clear text end icon
            9 ->
            {
                val delegate = target as com.google.android.material.textfield.c_2
                val editText = delegate.i
                // With no edit text nothing happens; with an edit text whose text is null, only q
                // still runs.
                if (editText != null)
                {
                    val text = editText.text
                    if (text != null)
                    {
                        text.clear()
                    }
                    delegate.q()
                }
            }

            10 ->
            {
                (target as com.google.android.material.textfield.i).u()
            }

            // Password visibility toggle
            11 ->
            {
                val delegate = target as com.google.android.material.textfield.r_2
                val editText = delegate.f
                if (editText != null)
                {
                    // The cursor position is read before the transformation method changes and
                    // written back afterwards; -1, meaning no selection, skips the restore.
                    val selectionEnd = editText.selectionEnd
                    val current = delegate.f
                    // A password transformation is removed to show the text; any other state,
                    // including no transformation, gets a password transformation.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod)
                    {
                        delegate.f.transformationMethod = null
                    } else
                    {
                        delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0)
                    {
                        delegate.f.setSelection(selectionEnd)
                    }
                    delegate.q()
                }
            }

            // UserTypeBanner
            12 ->
            {
                // Calls the static onMoreClick helper with the banner, not a member method of the
                // banner.
                UserTypeBanner.onMoreClick(target as UserTypeBanner)
            }

            // DeviceAuthDialog
            13 ->
            {
                (target as DeviceAuthDialog).a1()
            }

            // MssuActivity
            14 ->
            {
                (target as MssuActivity).onNextStepButtonClicked()
            }

            // ImageCache
            15 ->
            {
                val imageCache = target as ImageCache
                val argument = imageCache.launchArgument
                // The launch argument is read from the cache at click time, so whatever it holds
                // when the click happens is what gets launched.
                imageCache.launcher.launch(argument)
            }

            // NotificationSettingsPreference: opens the system notification settings of the app
            16 ->
            {
                val preference: Preference = target as NotificationSettingsPreference
                val sdkInt = Build.VERSION.SDK_INT
                val context = preference.context
                val intent: Intent
                // From API 26 the package name goes in the android.provider.extra.APP_PACKAGE
                // extra, and from API 28 one more intent flag is added. Below 26, the app_package
                // and app_uid extras carry the package name and the uid.
                if (sdkInt >= 26)
                {
                    intent = Intent()
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                    if (sdkInt >= 28)
                    {
                        intent.flags = intent.flags + 268435456
                    }
                } else
                {
                    intent = Intent()
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", context.packageName)
                    intent.putExtra("app_uid", context.applicationInfo.uid)
                }
                context.startActivity(intent)
            }

            // MssuController
            17 ->
            {
                ((target as MssuController).action as () -> Unit).invoke()
            }

            // CommentRowDelegate
            18 ->
            {
                val delegate = target as CommentRowDelegate
                val holder = view.tag as CommentViewHolder
                // Unlike the other handlers that read a tag, this one receives both the clicked
                // view and its CommentViewHolder tag.
                delegate.onCommentClick.invoke(view, holder)
            }

            // GroupDelegate
            19 ->
            {
                ((target as GroupDelegate).listener as () -> Unit).invoke()
            }

            // BaseActivity
            20 ->
            {
                val activity: Activity = target as BaseActivity
                // Opens KeywordsActivity with an explicit intent that carries no extras.
                activity.startActivity(Intent(activity, KeywordsActivity::class.java))
            }

            // MssuController
            21 ->
            {
                ((target as MssuController).action as () -> Unit).invoke()
            }

            // SectionItemDelegate
            22 ->
            {
                val delegate = target as SectionItemDelegate
                val holder = view.tag as DestinationDataHolder
                // The tag must be a DestinationDataHolder. Kinds 22 and 23 and the default branch
                // all pass it to onItemClick, on a SectionItemDelegate here and on a
                // SectionItemBinder otherwise.
                delegate.onItemClick.invoke(holder)
            }

            // SectionItemBinder
            23 ->
            {
                val binder = target as SectionItemBinder
                val holder = view.tag as DestinationDataHolder
                binder.onItemClick.invoke(holder)
            }

            // SectionItemBinder
            else ->
            {
                val binder = target as SectionItemBinder
                val holder = view.tag as DestinationDataHolder
                binder.onItemClick.invoke(holder)
            }
        }
    }
}
