/*
 * Builds one constant lookup from submission form field keys to the label each key is shown with.
 * The map is created once, when the class is initialized, from a fixed array of thirteen key/value
 * pairs passed to MapUtils.mapOf.
 */
package app.form2;

import app.util.MapUtils;

import com.pelnono.presentation.submissionform.model.TextFieldType;
import com.tippingcanoe.hukd.R;

import app.common.TextFieldFactory;
import app.display.ResourceId;
import app.util.Pair;

import java.util.Map;

/**
 * <p>
 * Maps the submission form field keys to the labels to display for them.
 * </p>
 */
public abstract class SubmissionFormFields {

    /**
     * Keys must match exactly, brackets included, as in description_images[]. Twelve values are
     * plain ResourceId labels, but price_off holds the result of TextFieldFactory.createFactory,
     * built from a ResourceId label plus TextFieldType.CURRENCY, so code reading this raw Map
     * cannot assume every value has the same type. For example, price gives the ResourceId of the
     * essentials price string, while price_off gives the factory result. A key outside these
     * thirteen gets null from get, as with any Map.
     */
    public static final Map FORM_FIELDS = MapUtils.mapOf(
            new Pair[]{
                    new Pair(
                            "code",
                            new ResourceId(R.string.multi_step_form_essentials_voucher_code)
                    ),
                    new Pair(
                            "description",
                            new ResourceId(R.string.multi_step_form_description_label)
                    ),
                    new Pair(
                            "description_images[]",
                            new ResourceId(R.string.multi_step_form_description_images_label)
                    ),
                    new Pair(
                            "ends",
                            new ResourceId(R.string.multi_step_form_details_end_date)
                    ),
                    new Pair(
                            "group_id",
                            new ResourceId(R.string.multi_step_form_details_category_label)
                    ),
                    new Pair(
                            "next_best_price",
                            new ResourceId(R.string.multi_step_form_essentials_regular_price)
                    ),
                    new Pair(
                            "percentage_off",
                            new ResourceId(
                                    R.string.multi_step_form_essentials_reduction_in_percentage
                            )
                    ),
                    new Pair(
                            "price",
                            new ResourceId(R.string.multi_step_form_essentials_price)
                    ),
                    new Pair(
                            "price_off",
                            TextFieldFactory.createFactory(
                                    new ResourceId(
                                            R.string.multi_step_form_essentials_reduction_currency
                                    ),
                                    TextFieldType.CURRENCY
                            )
                    ),
                    new Pair(
                            "starts",
                            new ResourceId(R.string.multi_step_form_details_start_date)
                    ),
                    new Pair(
                            "shipping_costs",
                            new ResourceId(R.string.multi_step_form_essentials_shipping_cost)
                    ),
                    new Pair(
                            "title",
                            new ResourceId(R.string.multi_step_form_essentials_title_label)
                    ),
                    new Pair(
                            "uri",
                            new ResourceId(R.string.multi_step_form_link_deal_link)
                    ),
            }
    );
}
