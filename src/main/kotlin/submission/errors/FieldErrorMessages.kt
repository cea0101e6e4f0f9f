package submission.errors

import app.display.ResourceId
import app.display.ResourceReference
import com.tippingcanoe.hukd.R

/**
 * The form field each parameter of a thread post names (the API's validation errors give the
 * parameter: PostThreadRequestApiRepresentation's names): the details step's snackbar shows the
 * field's label before the message.
 */
val fieldErrorMessages: Map<String, ResourceReference> = mapOf(
    "uri" to ResourceId(R.string.multi_step_form_link_deal_link_label),
    "code" to ResourceId(R.string.multi_step_form_essentials_voucher_code),
    "title" to ResourceId(R.string.multi_step_form_essentials_title_label),
    "description" to ResourceId(R.string.multi_step_form_description_label),
    "price" to ResourceId(R.string.multi_step_form_essentials_price),
    "next_best_price" to ResourceId(R.string.multi_step_form_essentials_regular_price),
    "shipping_costs" to ResourceId(R.string.multi_step_form_essentials_shipping_cost),
    "dispatched_from" to ResourceId(R.string.multi_step_form_essentials_shipping_from),
    "location_ids" to ResourceId(R.string.multi_step_form_essentials_locations),
    "price_off" to ResourceId(R.string.multi_step_form_essentials_reduction_currency),
    "percentage_off" to ResourceId(R.string.multi_step_form_essentials_reduction_in_percentage),
    "main_group" to ResourceId(R.string.multi_step_form_details_category_label),
    "starts" to ResourceId(R.string.multi_step_form_details_start_date),
    "ends" to ResourceId(R.string.multi_step_form_details_end_date),
)
