package richcontent;

import app.model.RichContent;
import app.richcontent.RichContentParsingHelper;
import com.pelnono.richcontent.RichContentParseException;

/**
 * Turns the raw rich content of one object (a thread description, comment, update, additional info,
 * disclaimer, reward...) into the RichContent the screens bind: its text and tags info, keyed by the
 * object's id and type. ThreadFeatureProvider makes one per mapping, around the app's parsing helper.
 */
public final class RichContentParser {

    public final RichContentParsingHelper helper;

    public RichContentParser(RichContentParsingHelper helper) {
        this.helper = helper;
    }

    /** No content gives no RichContent; content that can't be read throws, naming the object and its thread. */
    public RichContent parse(int objectType, long objectId, long threadId, String content) throws RichContentParseException {
        if (content == null) {
            return null;
        }
        RichContentParsingHelper.Parsed parsed;
        try {
            parsed = helper.parse(content);
        } catch (RichContentParseException e) {
            throw new RichContentParseException("object " + objectId + " of type " + objectType + " in thread " + threadId + ": " + e.getMessage());
        }
        return new RichContent(objectId, parsed.getText(), objectType, parsed.getTagsInfo());
    }
}
