package app.wrappers;

import androidx.appcompat.widget.BadgeDatabaseHolder;

import app.richcontent.RichContentParser;

public final class ThreadFeatureProvider implements RichContentParserFactory {

    public final RichContentParser anchor;

    public
    ThreadFeatureProvider(RichContentParser anchor) {
        this.anchor = anchor;
    }

    /**
     * Each call returns a new holder built around the same anchor.
     */
    public final BadgeDatabaseHolder createMenu() {
        return new BadgeDatabaseHolder( anchor);
    }
}
