package app.userprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.widgets.resolveTextWithContext
import app.home.DateFormatter
import com.tippingcanoe.hukd.R

/**
 * Another user's profile (UserProfileFragment's content; UserProfileActivity shows the tabs below it): the header
 * the view model's state carries once loaded - name, title, join date, description, deal and comment counts - and,
 * under it, a progress indicator while loading or the error's title after a failed load.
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
            Text(header.username.resolveTextWithContext(context), style = MaterialTheme.typography.titleLarge)
            header.userTitle?.let { Text(it.title.text.resolveTextWithContext(context)) }
            Text(DateFormatter(context.resources).format(header.userJoinDate))
            header.userDescription?.let { Text(it.resolveTextWithContext(context)) }
            Text(stringResource(R.string.user_profile_statistics, header.userDealCount, header.userCommentCount))
        }
        when (val content = state.content) {
            is LoadingLoyaltyState -> CircularProgressIndicator()
            is ErrorLoyaltyState -> Text(content.content.title.resolveTextWithContext(context))
            else -> Unit
        }
    }
}
