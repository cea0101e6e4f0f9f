/*
 * Turns integer error statuses into user feedback: an empty-view state, a snackbar, or a jump to a
 * dedicated screen. handleFragmentError is the entry point for fragments. It shows the error in
 * the fragment's empty view when that view is already visible, and otherwise falls back to a
 * snackbar on the fragment's activity. showErrorInEmptyView and showErrorSnackbar are two
 * independent status-to-output tables. Many statuses appear in both but map to different outputs.
 * Both read the optional Bundle key "arg:error_message", and the snackbar path also reads
 * "arg:validation_fields". errorCodeFor is a separate lookup from a long status to an int code.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import androidx.fragment.app.Fragment;

import com.pelnono.analytics.model.OcularContext;
import com.pelnono.apps.android.app.activity.AccountActivationRequiredActivity;
import com.pelnono.apps.android.app.activity.MaintenanceActivity;
import com.pelnono.apps.android.app.activity.ObsoleteVersionActivity;
import com.pelnono.apps.android.widget.EmptyView;
import com.pelnono.presentation.mssu.MssuActivity;
import com.tippingcanoe.hukd.R;

import app.startup.EmptyStateHost;
import app.ui.editor.ActivityHostFragment;
import app.logging.LogCategory;
import app.common.navigation.ThemeColors;
import app.threaddetail2.Logger;
import app.snackbar.Snackbars;

import java.util.List;

/**
 * Holds only static methods and no fields, so calls share no state beyond the Bundle keys the
 * callers fill in.
 */
public abstract class ErrorUtils {

    /**
     * Fixed lookup with no arithmetic: 1→20480, 2→20484, 3→20481, 4→20482. Any other value,
     * including 0, negatives and anything above 4, returns 20483. The results are not in status
     * order, for example status 2 yields the highest code, 20484.
     */
    public static int errorCodeFor( final long status ) {
        if ( status == 1L ) {
            return 20480;
        }
        if ( status == 2L ) {
            return 20484;
        }
        if ( status == 3L ) {
            return 20481;
        }
        if ( status == 4L ) {
            return 20482;
        }
        return 20483;
    }

    /**
     * Precondition: source must implement EmptyStateHost. The cast below throws ClassCastException
     * otherwise, before any feedback is shown. The empty-view path passes shouldFinish = false, so
     * it only retypes the already visible view and refreshes the menu. The ocularContext is used
     * only by the snackbar path, as the context for the login screen.
     */
    public static void handleFragmentError(
        final Fragment source,
        final int status,
        final Bundle argv,
        final OcularContext ocularContext
    ) {
        final EmptyStateHost host = (EmptyStateHost) source;
        // The current visibility of the empty view decides the channel. A screen already showing
        // its empty view gets the error inside it rather than a snackbar over it.
        if ( host.isEmptyViewShown() ) {
            showErrorInEmptyView( host, status, argv, false );
        } else {
            // getActivity() is null when the fragment is not attached. In that case the error
            // produces no output at all.
            final Activity activity = source.getActivity();
            if ( activity != null ) {
                showErrorSnackbar( activity, status, argv, ocularContext );
            }
        }
    }

    /**
     * Picks an EmptyView type for the status, then either shows the view (shouldFinish true) or
     * refreshes the host activity's options menu. Statuses 7 and 12 do not change the type. They
     * start ObsoleteVersionActivity or MaintenanceActivity instead, but only when the host is an
     * ActivityHostFragment. Unknown statuses are logged and fall back to the "arg:error_message"
     * text or UNKNOWN_ERROR.
     */
    public static void showErrorInEmptyView(
        final EmptyStateHost host,
        final int status,
        final Bundle arguments,
        boolean shouldFinish
    ) {
        // Null when the host is not an ActivityHostFragment. In that case statuses 7 and 12 do
        // nothing here, and the menu refresh at the end is skipped.
        final ActivityHostFragment fragment = host instanceof ActivityHostFragment ? (ActivityHostFragment) host : null;
        final EmptyView emptyView = host.getEmptyView();

        // This table overlaps the snackbar table but is not the same. For example, 61486 becomes
        // ERROR_NOT_AUTHORIZED here but a keyword-related message as a snackbar. Status 61509 has
        // an entry here but falls to the default case in the snackbar table.
        switch ( status ) {
            // Statuses 2, 61478 and 4 defer to the host, so each screen supplies its own error
            // types via getErrorEmptyType() and getErrorType().
            case 2:
            case 61478:
                emptyView.setType( host.getErrorEmptyType() );
                break;
            case 4:
                emptyView.setType( host.getErrorType() );
                break;
            // Both statuses share THREAD_NOT_FOUND. The snackbar table only lists 61510.
            case 61509:
            case 61510:
                emptyView.setType( EmptyView.Type.THREAD_NOT_FOUND );
                break;
            case 61441:
                emptyView.setType( EmptyView.Type.ACTIVATION_FAILED );
                break;
            case 61442:
                emptyView.setType( EmptyView.Type.ACTIVATION_TOKEN_INVALID );
                break;

            // Three different statuses collapse into one "already reported" type.
            case 61461:
            case 61490:
            case 61497:
                emptyView.setType( EmptyView.Type.ERROR_ALREADY_REPORTED_FOR_THIS_REASON );
                break;

            case 61485:
                emptyView.setType( EmptyView.Type.ERROR_NOT_ALLOWED_TO_REPORT_THIS_THREAD );
                break;

            case 61486:
                emptyView.setType( EmptyView.Type.ERROR_NOT_AUTHORIZED );
                break;

            case 61531:
                emptyView.setType( EmptyView.Type.NOT_ALLOWED_TO_EDIT_THIS_THREAD );
                break;

            case 61508:
                emptyView.setType( EmptyView.Type.ERROR_THREAD_MUTEX );
                break;

            case 61453:
            case 61505:
                // TODO separate this error?
                emptyView.setType( EmptyView.Type.COMMENT_NOT_FOUND );
                break;
            case 61471:
                emptyView.setType( EmptyView.Type.INVALID_THREAD_TYPE );
                break;
            case 61494:
                emptyView.setType( EmptyView.Type.RESET_USER_PASSWORD_HASH_INVALID );
                break;
            // Both statuses show USER_NOT_FOUND, matching the shared snackbar case for the same
            // pair.
            case 61520:
            case 61534:
                emptyView.setType( EmptyView.Type.USER_NOT_FOUND );
                break;
            case 61519:
                emptyView.setType( EmptyView.Type.USER_BANNED );
                break;
            case 61502:
                emptyView.setType( EmptyView.Type.THREAD_GROUP_NOT_FOUND );
                break;

            case 61543:
                emptyView.setType( EmptyView.Type.WARNING_MERCHANT_MODERATION );
                break;

            case 61476:
                emptyView.setType( EmptyView.Type.MERCHANT_NOT_FOUND );
                break;

            case 61538:
                emptyView.setType( EmptyView.Type.USER_SUSPENDED );
                break;

            // Global errors
            case 14:
                emptyView.setType( EmptyView.Type.UNKNOWN_HOST_ERROR );
                break;
            case 10:
                emptyView.setType( EmptyView.Type.OAUTH_INVALID_TOKEN );
                break;
            case 8:
                emptyView.setType( EmptyView.Type.NETWORK_ERROR );
                break;
            case 9:
                emptyView.setType( EmptyView.Type.NETWORK_OR_SERVER_UNKNOWN_ERROR );
                break;
            case 13:
                emptyView.setType( EmptyView.Type.SOCKET_TIMEOUT_ERROR );
                break;
            // Leaves the empty-view type untouched and replaces the screen with the
            // obsolete-version activity, started from the fragment's activity.
            case 7:
                if ( fragment != null ) {
                    ObsoleteVersionActivity.startObsoleteVersion( fragment.requireActivity() );
                }
                break;
            case 3:
                emptyView.setType( EmptyView.Type.EMERGENCY_MODE_ENABLED );
                break;
            // The same three statuses trigger the login-prompt snackbar in showErrorSnackbar. Here
            // they only show a NOT_LOGGED_IN state, with no action attached.
            case 5:
            case 61532:
            case 61535:
                emptyView.setType( EmptyView.Type.NOT_LOGGED_IN );
                break;
            case 11:
                emptyView.setType( EmptyView.Type.SERVER_ERROR );
                break;
            // Like status 7, this starts an activity instead of setting a type, so the view keeps
            // whatever type it had.
            case 12:
                if ( fragment != null ) {
                    MaintenanceActivity.startMaintenance( fragment.requireActivity() );
                }
                break;
            case 6:
                // Fall through.
            case 40975:
                // Status 40975 lands here as an internal error. In the snackbar table it is part
                // of the validation-field group.
                emptyView.setType( EmptyView.Type.INTERNAL_ERROR );
                break;
            // Any status not listed above is logged with its value. The view then shows the
            // server-supplied message if one was passed, or the generic unknown type.
            // TextUtils.isEmpty treats both null and "" as absent. Example: status 99 with
            // arg:error_message "Quota hit" gives the unknown type carrying "Quota hit". Status 99
            // with no Bundle gives UNKNOWN_ERROR.
            default:
                Logger.log( LogCategory.LEGACY_JAVA, "ErrorUtils", "setEmptyViewType() status = " + status + " not handled" );
                String error = null;
                if ( arguments != null ) {
                    error = arguments.getString( "arg:error_message" );
                }
                if ( !TextUtils.isEmpty( error ) ) {
                    emptyView.setTypeToUnknownWithMessage( error );
                } else {
                    emptyView.setType( EmptyView.Type.UNKNOWN_ERROR );
                }
                break;
        }

        // With shouldFinish false, the type is changed but showEmptyView is not called, so it only
        // has a visible effect if the view is already on screen, as it is when called from
        // handleFragmentError. The isAdded() check keeps requireActivity() from throwing for a
        // detached fragment.
        if ( shouldFinish ) {
            host.showEmptyView();
        } else if ( fragment != null && fragment.isAdded() ) {
            fragment.requireActivity().invalidateMenu();
        }
    }

    /**
     * Maps a status to one action on the given activity. Most statuses show a plain snackbar from
     * a string resource. Validation statuses can show field text taken from arguments. 0, 2 and 4
     * prefer the server message. 5, 61532, 61535 and 61440 attach an action button. Statuses 7 and
     * 12 start an activity instead of showing anything. Every snackbar call passes 0 as its second
     * argument. arguments may be null; each read here checks for that first.
     */
    public static void showErrorSnackbar(
        final Activity activity,
        final int status,
        final Bundle arguments,
        final OcularContext ocularContext
    ) {
        // Each case ends in break, and grouped labels are the only intended sharing. A new status
        // must be added as its own case or it reaches the logging default.
        switch ( status ) {
            case 61479:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_message_not_sent );
                break;
            case 61480:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_muted_by_user );
                break;

            // 61542 is unrelated to 61481 and 61483 despite sitting next to them. Each of the
            // three has its own string.
            case 61542:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_warning_additional_info_moderated );
                break;
            case 61481:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_not_allowed_to_add_information );
                break;
            case 61483:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_not_allowed_to_modify_information );
                break;
            case 61443:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_warning_additional_info_not_found );
                break;
            case 61449:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_cannot_access_user_activities );
                break;
            case 61516:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_user_activities_not_updated );
                break;
            case 61484:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_not_allowed_to_modify_thread_update );
                break;
            case 61454:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_comment_or_quote_empty );
                break;
            case 61455:
                // Fall through.
            case 61488:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_cannot_send_messages );
                break;
            case 61451:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_cannot_send_message_to_self );
                break;
            case 61452:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_comment_empty );
                break;
            case 61482:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_not_allowed_to_ignore_this_user );
                break;
            // This shows a specific message for 61485, while the empty-view table maps the same
            // status to ERROR_NOT_ALLOWED_TO_REPORT_THIS_THREAD.
            case 61485:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_not_allowed_to_report_this_thread );
                break;
            case 61450:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_cannot_create_report );
                break;
            case 61510:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_thread_not_found );
                break;
            case 61511:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_type_incorrect );
                break;
            case 61464:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_thread_already_reported_expired );
                break;
            case 61504:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_thread_comment_not_deleted );
                break;
            case 61526:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_user_last_group );
                break;
            case 61453:
                // Fall through.
            case 61505:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_comment_not_found );
                break;
            case 61522:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_email_update_failed );
                break;
            case 61537:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_password_update_failed );
                break;
            case 61493:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_registered_with_social_network );
                break;
            case 61471:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_invalid_thread_type );
                break;
            case 61489:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_no_reason_provided);
                break;
            case 61491:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_other_reason_not_provided );
                break;
            case 61477:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_message_flood );
                break;
            case 61474:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_liked_comment );
                break;
            case 61475:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_keyword_maximum_number_of_keywords );
                break;
            case 61486:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_keyword_not_authorized );
                break;
            case 61502:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_thread_category_not_found );
                break;
            case 61529:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_user_not_allowed_to_comment );
                break;
            case 61530:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_user_not_allowed_to_edit_this_comment );
                break;
            case 61519:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_user_banned );
                break;
            case 61528:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_user_not_activated );
                break;
            case 61520:
                // Fall through.
            case 61534:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_user_not_found );
                break;
            case 61466:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_group_not_found );
                break;
            case 61512:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_thread_update_not_found );
                break;
            case 61527:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_user_muted );
                break;
            case 61533:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_user_not_followable );
                break;
            case 61521:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_user_email_banned );
                break;
            case 61524:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_user_ip_banned );
                break;
            case 61539:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_user_too_many_registrations );
                break;
            case 61501:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_subscription_not_found );
                break;
            case 61500:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_subscribe_newsletter );
                break;
            case 61523:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_user_exits );
                break;
            case 61538:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_user_suspended );
                break;
            case 61467:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_incorrect_login );
                break;
            case 61465:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_facebook_authorize_token );
                break;
            case 61469:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_invalid_google_token );
                break;
            case 61495:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_social_connection_already_linked );
                break;
            // This case reuses a general resource, invalid_url, rather than a snackbar_error_
            // string.
            case 61468:
                Snackbars.showSnackbarResId( activity, 0, R.string.invalid_url );
                break;
            case 61499:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_start_date_in_past );
                break;

            case 61498:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_end_date_before_start_date );
                break;

            case 61457:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_create_social_connection_validation );
                break;

            case 61496:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_social_connection_validation );
                break;

            case 61507:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_thread_expired );
                break;

            case 61503:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_thread_comment_duplicate );
                break;

            case 61514:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_unliked_comment );
                break;

            case 61515:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_uploading_image );
                break;

            case 61462:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_content_too_large_error );
                break;

            // A large group of validation statuses, plus 15, all share one handler. It shows the
            // field messages sent in "arg:validation_fields", or the generic validation text when
            // none are available. Statuses 40961, 40966, 40976 and 40980 are not in this group;
            // they have dedicated cases further down.
            case 15:
            case 40960:
            case 40962:
            case 40963:
            case 40964:
            case 40965:
            case 40967:
            case 40969:
            case 40970:
            case 40971:
            case 40972:
            case 40973:
            case 40974:
            case 40975:
            case 40977:
            case 40978:
            case 40981:
            case 40982:
            case 40983:
            case 40984:
            case 40985:
            case 40986:
            case 40987:
            case 40990:
            case 40991:
            case 40992:
            case 40993:
            case 40994:
            case 40995:
                // Requires the key to be present before reading the list. A missing key or a null
                // Bundle goes straight to the generic validation message.
                if ( arguments != null && arguments.containsKey( "arg:validation_fields" ) ) {
                    final List<String> invalidFields = arguments.getStringArrayList( "arg:validation_fields" );
                    if ( !invalidFields.isEmpty() ) {
                        String invalidFieldsMessage;
                        // At most two field messages are shown. One entry is shown as is, and two
                        // or more entries show only the first two, joined by a newline. Example:
                        // ["Title too short", "Price missing", "Link invalid"] gives "Title too
                        // short\nPrice missing", and the third is dropped. An empty list falls
                        // back to the generic validation string.
                        if ( invalidFields.size() == 1 ) {
                            invalidFieldsMessage = invalidFields.get( 0 );
                        } else {
                            invalidFieldsMessage = invalidFields.get( 0 ) + "\n" + invalidFields.get( 1 );
                        }
                        Snackbars.showSnackbarWithText( activity, 0, invalidFieldsMessage );
                    } else {
                        Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_validation_unknown_error );
                    }
                } else {
                    Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_validation_unknown_error );
                }
                break;
            // These validation statuses bypass the field list entirely and always show a fixed
            // message, even if "arg:validation_fields" was supplied.
            case 40966:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_validation_email );
                break;
            case 40961:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_validation_avatar );
                break;
            case 40980:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_validation_password );
                break;

            case 40976:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_validation_no_location_selected );
                break;

            case 6:
                // Fall through.
            case 61472:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_internal_error );
                break;

            // Opens the maintenance screen directly with no snackbar. Unlike the empty-view path,
            // this does not depend on the caller being an ActivityHostFragment.
            case 12:
                MaintenanceActivity.startMaintenance( activity );
                break;

            // The action button is coloured from colorSecondary resolved against Theme_Pepper
            // wrapped around the activity. The colour therefore comes from that theme rather than
            // whatever theme the activity uses. Tapping "log in" opens MssuActivity with the
            // ocularContext the caller supplied.
            case 5:
            case 61532:
            case 61535:
                Snackbars.showSnackbar(
                    activity, 0,
                    R.string.snackbar_authentication_required,
                    R.string.snackbar_action_log_in,
                    ThemeColors.resolve( new ContextThemeWrapper( activity, R.style.Theme_Pepper ), R.attr.colorSecondary ),
                    v -> MssuActivity.launch( activity, ocularContext )
                );
                break;

            // Unlike the login snackbar, the action colour is a fixed int rather than a theme
            // attribute. Tapping "activate" starts AccountActivationRequiredActivity from this
            // activity.
            case 61440:
                Snackbars.showSnackbar(
                    activity, 0,
                    R.string.snackbar_account_activation_required,
                    R.string.snackbar_action_activate,
                    -256,
                    v -> activity.startActivity( new Intent( activity, AccountActivationRequiredActivity.class ) )
                );
                break;

            case 3:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_emergency_mode_enabled );
                break;

            // Starts the obsolete-version screen unconditionally, whereas showErrorInEmptyView
            // only does so when it has an ActivityHostFragment.
            case 7:
                ObsoleteVersionActivity.startObsoleteVersion( activity );
                break;

            case 11:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_server_error );
                break;

            case 10:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_oauth_invalid_token );
                break;

            case 13:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_socket_timeout_error );
                break;

            case 8:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_network_error );
                break;

            case 9:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_network_or_server_unknown_error );
                break;

            case 14:
                Snackbars.showSnackbarResId( activity, 0, R.string.snackbar_error_unknown_host_error );
                break;
            // Statuses 0, 2 and 4 show the server's own text from "arg:error_message" when it is
            // non-empty, and the generic unknown message otherwise. In the empty-view path, 2 and
            // 4 use host-defined types and ignore that text, while 0 reaches the default there.
            case 0:
                // Fall through.
            case 2:
                // Fall through.
            case 4:
                String errorMessage = null;
                if (arguments != null) {
                    errorMessage = arguments.getString("arg:error_message");
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    Snackbars.showSnackbarWithText(activity, 0, errorMessage);
                } else {
                    Snackbars.showSnackbarResId(activity, 0, R.string.snackbar_error_unknown);
                }
                break;
            // Unlike the default in showErrorInEmptyView, this fallback logs the status and always
            // shows the generic unknown text. It never reads "arg:error_message", so a server
            // message attached to an unlisted status is not shown.
            default:
                Logger.log(LogCategory.LEGACY_JAVA, "ErrorUtils", "showSnackbar() status = " + status + " not handled");
                Snackbars.showSnackbarResId(activity, 0, R.string.snackbar_error_unknown);
                break;
        }
    }
}
