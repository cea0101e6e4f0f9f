package app.userprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.widgets.resolveTextWithContext
import app.display.ImageUrl
import coil.ImageLoader
import coil.compose.AsyncImage
import app.home.DateFormatter
import com.tippingcanoe.hukd.R

/**
 * Another user's profile (UserProfileFragment's content; UserProfileActivity shows the tabs below it): the header
 * the view model's state carries once loaded - avatar, name, title, join date, description, deal and comment counts -, the
 * follow (or unfollow) button of a user that can be followed and the message button of one that takes messages, the
 * popover an action's success brings (its title and message), and a progress indicator while loading or the error's
 * title after a failed load.
 */
@Composable
fun UserProfileBody(viewModel: UserProfileViewModel, modifier: Modifier = Modifier) {
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    val header = state.header
    Column(
        (if (header != null) modifier.background(header.boxBackgroundColor) else modifier)
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        if (header != null) {
            // The avatar, once the user has one (a posted avatar's address).
            (header.userImage as? ImageUrl)?.url?.let { url ->
                AsyncImage(url, stringResource(R.string.user_profile_avatar), remember { ImageLoader(context) }, Modifier.size(64.dp))
            }
            Text(header.username.resolveTextWithContext(context), style = MaterialTheme.typography.titleLarge)
            header.userTitle?.let { Text(it.title.text.resolveTextWithContext(context)) }
            Text(DateFormatter(context.resources).format(header.userJoinDate))
            header.userDescription?.let { Text(it.resolveTextWithContext(context)) }
            Text(stringResource(R.string.user_profile_statistics, header.userDealCount, header.userCommentCount))
        }
        state.dialog?.value?.let { popover ->
            Text(popover.title.resolveTextWithContext(context), style = MaterialTheme.typography.titleMedium)
            Text(popover.message.resolveTextWithContext(context))
        }
        when (val content = state.content) {
            is LoadedLoyaltyState -> Row {
                val user = content.content
                if (user.isFollowable) {
                    if (user.isFollowed) {
                        OutlinedButton(onClick = viewModel::unfollowUser) { Text(stringResource(R.string.user_profile_button_unfollow)) }
                    } else {
                        Button(onClick = viewModel::followUser) { Text(stringResource(R.string.user_profile_button_follow)) }
                    }
                }
                if (user.isMessageable) {
                    // The fragment opens the conversation with this user (OpenMessages).
                    OutlinedButton(onClick = { viewModel.events.value = OpenMessages(user.userName, viewModel.userId) },
                        modifier = Modifier.padding(start = 8.dp)) { Text(stringResource(R.string.user_profile_button_message)) }
                }
            }
            is LoadingLoyaltyState -> CircularProgressIndicator()
            is ErrorLoyaltyState -> Text(content.content.title.resolveTextWithContext(context))
            else -> Unit
        }
    }
}
