/*
 * Holds a RichContentParsingHelper and builds a new RichContentParser around it on every
 * createRichContentParser call, with nothing cached between calls.
 */
package app.wrappers;

import richcontent.RichContentParser;

import app.richcontent.RichContentParsingHelper;

public final class ThreadFeatureProvider implements RichContentParserFactory {

    public final RichContentParsingHelper anchor;

    public
    ThreadFeatureProvider(RichContentParsingHelper anchor) {
        this.anchor = anchor;
    }

    public final RichContentParser createRichContentParser() {
        return new RichContentParser( anchor);
    }
}
