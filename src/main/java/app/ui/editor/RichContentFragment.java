/*
 * Editor fragment that keeps a form id across recreation. Once rich content is validated, it
 * switches the empty view to loading and passes the content to onRichContentLoaded.
 */
package app.ui.editor;

import android.os.Bundle;
import android.text.TextUtils;

import app.util.FormIds;

import com.pelnono.apps.android.api.content.RichContentHolder;
import com.pelnono.apps.android.widget.EmptyView;

public abstract class RichContentFragment extends ContentEditorFragment {
    public String formId;

    @Override
    public final void showEmptyView() {
        super.showEmptyView();
    }

    @Override
    public final void onContentValidated(RichContentHolder richContent) {
        this.emptyView.setType(EmptyView.Type.LOADING);
        super.showEmptyView();
        onRichContentLoaded(richContent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            this.formId = FormIds.generateId();
        } else if (TextUtils.isEmpty(this.formId = savedInstanceState.getString("state:form_id"))) {
            this.formId = FormIds.generateId();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("state:form_id", this.formId);
    }

    public abstract void onRichContentLoaded(RichContentHolder richContentHolder);
}
