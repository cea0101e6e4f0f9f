/*
 * Click handler for the smiley panel of a RichTextEditorFragment; it reads and changes the
 * fragment's public fields directly. Behavior 0 unchecks the smiley button and, unless the layout
 * is resizable, removes the panel. Any other behavior toggles the clicked Checkable. Checking it
 * either shows the panel or, while the keyboard is up, disables the button and lets the fragment's
 * onLayoutChange reshow the panel later. Unchecking brings the keyboard back.
 */
package app.follow;

import android.view.View;
import android.widget.Checkable;

import app.adapters.SmileyAdapter;
import app.presentation.loading.ComposeFragmentUtils;
import extensions.ViewExtensionsKt;

import com.pelnono.apps.android.widget.CheckableImageButton;
import com.pelnono.apps.android.widget.SmileysContainerView;

public final class PanelToggleListener implements View.OnClickListener {

    public final int behavior;
    public final RichTextEditorFragment panel;

    public PanelToggleListener(RichTextEditorFragment editor, int behavior) {
        this.behavior = behavior;
        this.panel = editor;
    }

    @Override
    public final void onClick(View view) {
        switch (this.behavior) {
            case 0: {
                RichTextEditorFragment panel = this.panel;
                CheckableImageButton button = panel.smileysButton;

                // Acts only when the button is checked, so a click on an already unchecked button
                // changes nothing.
                if (button.checked) {
                    button.setChecked(false);
                    if (!panel.resizable) {
                        panel.hideSmileys();
                    }
                }
                return;
            }
            default: {
                Checkable checkable = (Checkable) view;
                RichTextEditorFragment panel = this.panel;

                checkable.toggle();

                if (checkable.isChecked()) {
                    // smileysHidden is set by onLayoutChange when the layout shrank, i.e. the
                    // keyboard is up. The button stays disabled until a later growth re-enables it
                    // and reopens the panel, because the button is still checked.
                    if (panel.smileysHidden) {
                        panel.smileysButton.setEnabled(false);
                        ComposeFragmentUtils.releaseViewLifecycle(panel.host);
                    } else {
                        // Builds the panel only when it is detached or not visible, so a repeated
                        // click does not replace a live adapter.
                        if ((panel.smileysContainer.getParent() == null) || (panel.smileysContainer.getVisibility() != View.VISIBLE)) {
                            SmileysContainerView smileysPanel = panel.smileysContainer;
                            // A new adapter is made on each show, because hideSmileys sets the
                            // list adapter to null.
                            SmileyAdapter smileyAdapter = new SmileyAdapter(smileysPanel.smileyManager, smileysPanel);
                            smileysPanel.smileyAdapter = smileyAdapter;

                            smileysPanel.smileysList.setAdapter(smileyAdapter);
                            smileysPanel.smileysList.setVisibility(View.VISIBLE);
                            smileysPanel.emptyView.setVisibility(View.GONE);

                            // hideSmileys detaches the container, so after a hide it is added back
                            // to the container view; the else branch only covers a container that
                            // is attached but not visible.
                            if (panel.smileysContainer.getParent() == null) {
                                panel.container.addView(panel.smileysContainer);
                            } else {
                                panel.smileysContainer.setVisibility(View.VISIBLE);
                            }
                            panel.editText.requestFocus();
                        }
                    }
                } else {
                    // Unchecking disables the button and requests the keyboard. In a non-resizable
                    // layout the panel goes at once; otherwise onLayoutChange removes it when the
                    // layout shrinks and the button is unchecked.
                    panel.smileysButton.setEnabled(false);
                    ViewExtensionsKt.showKeyboard2(panel.editText, true);
                    if (!panel.resizable) {
                        panel.hideSmileys();
                    }
                }
                return;
            }
        }
    }
}
