package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.compose.widgets.resolveTextWithContext
import app.image.ImageLoader
import app.submission.state.DealState
import app.submission.state.VoucherState
import app.ui.image.LocalImageRequestProvider
import display.model.DealType
import display.model.RadioGroupDisplayModel
import submission.form.SubmissionFormViewModel2

/**
 * formscreens-25: the essentials step's screen (DrareRenEssentialsFragment's content): the fields of
 * the essentials view model's state (a deal's title, prices, voucher code, shipping, locations; a
 * voucher's title and reduction), each edit handed to the view model's setter (a tap on "shipping from" opens the country
 * selection), and the navigation
 * bar (back: onPreviousClick, next: validatePage).
 */
@Composable
internal fun DrareRenEssentialsScreen(viewModel: SubmissionFormViewModel2, imageRequestProvider: ImageLoader) {
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    CompositionLocalProvider(LocalImageRequestProvider provides imageRequestProvider) {
        Column(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                when (val current = state) {
                    is DealState -> {
                        Text(current.title.resolveTextWithContext(context), style = MaterialTheme.typography.titleLarge)
                        FormTextField(current.titleTextField, viewModel::setTitle)
                        Text(current.priceTitle.resolveTextWithContext(context), style = MaterialTheme.typography.titleMedium)
                        FormTextField(current.priceTextField, viewModel::setPrice)
                        FormTextField(current.nextBestPriceTextField, viewModel::setNextBestPrice)
                        FormTextField(current.voucherCodeTextField, viewModel::setVoucherCode)
                        Text(current.availabilityTitle.resolveTextWithContext(context), style = MaterialTheme.typography.titleMedium)
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(current.freeShippingSwitch.label.resolveTextWithContext(context), modifier = Modifier.weight(1f))
                            Switch(checked = current.freeShippingSwitch.isChecked, onCheckedChange = null)
                        }
                        FormTextField(current.shippingPriceTextField, viewModel::setShippingPrice)
                        FormSelectField(current.shippingFromSelectField, onClick = viewModel::selectCountry)
                    }
                    is VoucherState -> {
                        Text(current.title.resolveTextWithContext(context), style = MaterialTheme.typography.titleLarge)
                        FormTextField(current.titleTextField, viewModel::setTitle)
                        Text(current.priceTitle.resolveTextWithContext(context), style = MaterialTheme.typography.titleMedium)
                        DiscountTypes(current.discountTypeRadioGroup)
                        FormTextField(current.reductionPercentageTextField, viewModel::setReductionPercentage)
                        FormTextField(current.reductionCurrencyTextField, onChange = {}, enabled = false)
                        Text(current.availabilityTitle.resolveTextWithContext(context), style = MaterialTheme.typography.titleMedium)
                    }
                }
                val locations = state.selectLocationSelectField
                if (locations != null && state.localDealSelector.selectedIndex == DealType.LOCAL_DEAL) {
                    FormSelectField(locations, onClick = viewModel::selectLocations)
                }
            }
            FormNavigationBar(state.navigationBarDisplayModel, viewModel::onPreviousClick, viewModel::validatePage)
        }
    }
}

/** The voucher's reduction types, the checked one marked. */
@Composable
private fun DiscountTypes(group: RadioGroupDisplayModel) {
    val context = LocalContext.current
    Text(group.title.resolveTextWithContext(context), style = MaterialTheme.typography.labelLarge)
    group.items.forEach { item ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected = item.checked, onClick = null)
            Text(item.label.resolveTextWithContext(context))
        }
    }
    group.errorText?.let { Text(it.resolveTextWithContext(context), color = MaterialTheme.colorScheme.error) }
}
