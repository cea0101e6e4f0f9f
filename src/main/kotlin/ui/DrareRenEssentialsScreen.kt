package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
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
import drareren.DealFormFieldUpdater
import drareren.DrareRenEssentialsFragment
import submission.form.DrareRenEssentialsViewModel

/**
 * The essentials step's screen (DrareRenEssentialsFragment's content): the fields of
 * the essentials view model's state (a deal's title, prices, voucher code, shipping, locations; a
 * voucher's title and reduction), each edit handed to DealFormFieldUpdater (the essentials view model and the form's data;
 * a tap on "shipping from" opens the country selection), and the navigation
 * bar (back: onPreviousClick, next: validatePage).
 */
@Composable
internal fun DrareRenEssentialsFragment.DrareRenEssentialsScreen(viewModel: DrareRenEssentialsViewModel, imageRequestProvider: ImageLoader) {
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
                        FormTextField(current.titleTextField, DealFormFieldUpdater(this@DrareRenEssentialsScreen, 6))
                        Text(current.priceTitle.resolveTextWithContext(context), style = MaterialTheme.typography.titleMedium)
                        FormTextField(current.priceTextField, DealFormFieldUpdater(this@DrareRenEssentialsScreen, 7))
                        FormTextField(current.nextBestPriceTextField, DealFormFieldUpdater(this@DrareRenEssentialsScreen, 8))
                        FormTextField(current.voucherCodeTextField, DealFormFieldUpdater(this@DrareRenEssentialsScreen, 0))
                        Text(current.availabilityTitle.resolveTextWithContext(context), style = MaterialTheme.typography.titleMedium)
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(current.freeShippingSwitch.label.resolveTextWithContext(context), modifier = Modifier.weight(1f))
                            Switch(checked = current.freeShippingSwitch.isChecked, onCheckedChange = DealFormFieldUpdater(this@DrareRenEssentialsScreen, 1))
                        }
                        FormTextField(current.shippingPriceTextField, DealFormFieldUpdater(this@DrareRenEssentialsScreen, 2))
                        FormSelectField(current.shippingFromSelectField, onClick = viewModel::selectCountry)
                    }
                    is VoucherState -> {
                        Text(current.title.resolveTextWithContext(context), style = MaterialTheme.typography.titleLarge)
                        FormTextField(current.titleTextField, DealFormFieldUpdater(this@DrareRenEssentialsScreen, 6))
                        Text(current.priceTitle.resolveTextWithContext(context), style = MaterialTheme.typography.titleMedium)
                        DiscountTypes(current.discountTypeRadioGroup, DealFormFieldUpdater(this@DrareRenEssentialsScreen, 3))
                        FormTextField(current.reductionPercentageTextField, DealFormFieldUpdater(this@DrareRenEssentialsScreen, 4))
                        FormTextField(current.reductionCurrencyTextField, DealFormFieldUpdater(this@DrareRenEssentialsScreen, 5))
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
private fun DiscountTypes(group: RadioGroupDisplayModel, onSelect: (Any) -> Unit) {
    val context = LocalContext.current
    Text(group.title.resolveTextWithContext(context), style = MaterialTheme.typography.labelLarge)
    group.items.forEach { item ->
        Row(Modifier.selectable(selected = item.checked, onClick = { onSelect(item.index) }), verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected = item.checked, onClick = null)
            Text(item.label.resolveTextWithContext(context))
        }
    }
    group.errorText?.let { Text(it.resolveTextWithContext(context), color = MaterialTheme.colorScheme.error) }
}
