/*
 * Editor delegate that inserts smileys into a rich-content EditText and manages a smiley panel
 * that takes the soft keyboard's place. As a layout-change listener it reads a shrinking layout as
 * the keyboard opening, which sets smileysHidden. It reads a growth of at least keyboardHeight as
 * the keyboard closing, which re-enables the smiley button and reshows the panel if the button is
 * still checked. PanelToggleListener changes the same public fields from clicks, so both must keep
 * smileysHidden, the button state and the container's attachment consistent. It also serves one
 * post-image loader, backed by ImageUploadTask, through the host fragment's loader manager.
 */
package app.follow;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.adapters.SmileyAdapter;
import app.delegate.ListDelegate;
import listeners.OnCommitContentListener;
import listeners.OnSmileySelectedListener;
import app.loading.Loader;
import app.loaders.ImageUploadTask;
import app.richcontent.SmileyManager;
import styling.CardStyler;
import app.tagged.LoaderManagerCompat;

import com.pelnono.apps.android.widget.CheckableImageButton;
import com.pelnono.apps.android.widget.RichContentEditText;
import com.pelnono.apps.android.widget.SmileysContainerView;
import com.tippingcanoe.hukd.R;

public final class RichTextEditorFragment extends ListDelegate implements View.OnLayoutChangeListener, OnSmileySelectedListener, OnCommitContentListener {

    /**
     * textViewId and editTextId both hold R.id.text.
     */
    public final int textViewId;
    public final int editTextId;
    public final int smileysContainerId;

    public final Fragment host;
    public RichContentEditText editText;
    public RichContentWatcher formatListener;
    /**
     * When true, keyboardHeight is learned from layout shrinks and the panel is left for
     * onLayoutChange to remove; when false, unchecking removes the panel at once.
     */
    public boolean resizable;
    /**
     * Stays -1 until a resizable layout shrinks. After that it holds the largest shrink seen in
     * pixels, which is also applied as the smiley container's height.
     */
    public int keyboardHeight;
    /**
     * True after the layout shrank, and false again after a growth of at least keyboardHeight.
     */
    public boolean smileysHidden;
    public CheckableImageButton smileysButton;
    public SmileysContainerView smileysContainer;
    public SmileyManager spanStyle;
    /**
     * Created on the first smiley insertion and reused for every later one.
     */
    public SpannableStringBuilder pendingSpans;
    public ViewGroup container;
    public View contentView;

    public RichTextEditorFragment(Fragment host) {
        super();

        this.smileysHidden = false;
        this.keyboardHeight = -1;
        this.host = host;
        this.textViewId = R.id.text;
        this.editTextId = R.id.text;
        this.smileysContainerId = R.id.smileys_container;
    }

    @Override
    public final LoaderManagerCompat getLoaderManager() {
        Fragment fragment = this.host;
        return LoaderManagerCompat.getInstance(fragment);
    }

    @Override
    public final void onPostImageLoaded(int id, Loader loader, int resultCode, Bundle bundle) {
        if (id != R.id.loader_post_image) {
            super.onPostImageLoaded(id, loader, resultCode, bundle);
            throw null;
        }
    }

    @Override
    public final void onPostImageLoaderReset(int id, Loader loader) {

        if (id != R.id.loader_post_image) {
            super.onPostImageLoaderReset(id, loader);
            throw null;
        }
    }

    @Override
    public final Loader onCreatePostImageLoader(int id, Bundle bundle) {
        if (id != R.id.loader_post_image) {
            super.onCreatePostImageLoader(id, bundle);
            throw null;
        }

        return new ImageUploadTask(this.host.getContext(), bundle);
    }
    
    @Override
    public final void insertSmileyText(String smiley) {
        Context context = this.editText.getContext();
        int start = this.editText.getSelectionStart();
        int end = this.editText.getSelectionEnd();
        Editable editable = this.editText.getText();
        Paint.FontMetricsInt paintMetrics = this.editText.getPaint().getFontMetricsInt();
        if (this.pendingSpans == null) {
            this.pendingSpans = new SpannableStringBuilder();
        }
        CardStyler.insertSmiley(context, editable, this.spanStyle, this.pendingSpans, smiley, start, end, paintMetrics);
    }

    public final void hideSmileys() {
        // Does nothing unless the panel is attached and visible. It clears the list adapter and
        // shows the empty view before detaching, so the next show has to build a fresh adapter.
        if ((this.smileysContainer.getParent() != null) && (this.smileysContainer.getVisibility() == View.VISIBLE)) {
            SmileysContainerView smileysPanel = this.smileysContainer;
            smileysPanel.smileysList.setAdapter(null);
            smileysPanel.smileysList.setVisibility(View.GONE);
            smileysPanel.emptyView.setVisibility(View.VISIBLE);
            this.container.removeView(this.smileysContainer);
        }
    }

    @Override
    public final void onContentCommitted(Uri contentUri) {
    }

    @Override
    public final int[] getLoaderIds(int id) {
        return new int[]{R.id.loader_post_image};
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom == oldBottom) {
            return;
        }

        // Growth means the keyboard closed, shrinking means it opened
        int change = bottom - oldBottom;
        // With keyboardHeight still -1, any growth, and even a one-pixel shrink, takes this
        // branch. Once a shrink of 800 has been recorded, a growth of 300 matches neither branch
        // and is ignored, while a growth of 800 reopens the panel.
        if (change >= this.keyboardHeight) {
            this.smileysButton.setEnabled(true);
            this.smileysHidden = false;

            // Reopens the panel only if the button stayed checked while the keyboard was up, using
            // the same steps as PanelToggleListener's show path.
            if (this.smileysButton.checked && (this.smileysContainer.getParent() == null || this.smileysContainer.getVisibility() != View.VISIBLE)) {
                SmileysContainerView smileysPanel = this.smileysContainer;
                SmileyAdapter smileyAdapter = new SmileyAdapter(smileysPanel.smileyManager, smileysPanel);
                smileysPanel.smileyAdapter = smileyAdapter;
                smileysPanel.smileysList.setAdapter(smileyAdapter);
                smileysPanel.smileysList.setVisibility(View.VISIBLE);
                smileysPanel.emptyView.setVisibility(View.GONE);

                if (this.smileysContainer.getParent() == null) {
                    this.container.addView(this.smileysContainer);
                } else {
                    this.smileysContainer.setVisibility(View.VISIBLE);
                }
                this.editText.requestFocus();
            }

        } else if (change < 0) {

            // Only a resizable layout learns the keyboard height. E.g. bottom going from 1800 to
            // 1000 gives size 800, which becomes keyboardHeight and the container height if it is
            // larger than before.
            if (this.resizable) {
                int size = -change;

                if (size > this.keyboardHeight) {
                    this.keyboardHeight = size;
                    ViewGroup.LayoutParams layoutParams = this.smileysContainer.getLayoutParams();
                    layoutParams.height = this.keyboardHeight;
                    this.smileysContainer.setLayoutParams(layoutParams);
                }
            }
            this.smileysButton.setEnabled(true);
            this.smileysHidden = true;

            // While the keyboard is up, an unchecked button removes the panel and a checked one
            // keeps it.
            if (!this.smileysButton.checked) {
                hideSmileys();
            }
        }
    }
}
