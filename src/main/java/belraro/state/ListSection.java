/*
 * Check-result view state built from a header model, an optional message list and two items
 * returned as the primary and secondary fields. The messages list always starts with the header,
 * and any given messages follow in their input order.
 */
package belraro.state;

import java.util.ArrayList;
import java.util.List;

import app.compose.widgets.UiHelpers;
import app.display.RegularItem;
import app.feed.model2.SubmissionHeaderModel;
import app.ui.support.SharedHelpers;
import emptystate.SmallText;

public final class ListSection extends BelraRoCheckResultViewState {
    public final List messages;
    public final SharedHelpers primaryField;
    public final SharedHelpers secondaryField;

    public ListSection(SubmissionHeaderModel submissionHeaderModel, ArrayList list, RegularItem regularItem, RegularItem regularItem2) {
        this.primaryField = regularItem;
        this.secondaryField = regularItem2;
        // A null or empty list leaves only the header, wrapped by UiHelpers.singletonListOf.
        if (list == null || list.isEmpty()) {
            this.messages = UiHelpers.singletonListOf(submissionHeaderModel);
            return;
        }
        // the header comes first, followed by the given messages
        int size = list.size() + 1;
        List arrayList = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            // Index 0 takes the header and index i takes list element i - 1, so inputs a and b
            // give [header, a, b]. Each element is cast to SmallText, so any other type throws
            // ClassCastException.
            arrayList.add(i == 0 ? submissionHeaderModel : (SmallText) list.get(i - 1));
        }
        this.messages = arrayList;
    }

    @Override
    public final SharedHelpers getPrimaryField() {
        return this.primaryField;
    }

    @Override
    public final List getMessages() {
        return this.messages;
    }

    @Override
    public final SharedHelpers getSecondaryField() {
        return this.secondaryField;
    }
}
