/*
 * Parses one rich content string at a time with the injected parser, copies the result's key,
 * summary and title into a fresh PostDraft in entity, and reports it to the listener through
 * addMention. A parse failure yields a fallback entry holding the raw text instead.
 */
package app.feed.json;


import app.entity.PostDraft;
import app.logging.LogCategory;
import app.model.RichContent;
import richcontent.RichContentParser;
import app.threaddetail2.Logger;
import com.pelnono.apps.android.api.content.RichContentEntity;
import com.pelnono.richcontent.RichContentKey;
import com.pelnono.richcontent.RichContentParseException;

/**
 * Turns a raw rich content string into a RichContentEntity and passes it to the listener.
 * cursorStart and cursorEnd are set by the caller before every read.
 */
public final class RichContentReader {

   public final SyncResult listener;
   public PostDraft entity;
   public final RichContentParser client;
   public final int type;
   /**
    * Both cursors start at -1 and are passed to the parser unchanged; cursorStart also becomes the
    * id of an error entry.
    */
   public long cursorStart = -1;
   public long cursorEnd = -1;

   public RichContentReader(SyncResult listener, RichContentParser client, int whatsThisTypeCalled) {
       this.listener = listener;
       this.entity = new PostDraft();
       this.client = client;
       new RichContentEntity();
       this.type = whatsThisTypeCalled;
   }

   public final void readContent(String contentToParse) {
       try {
           // type, given at construction, goes to every parse call and to error entries as their
           // count.
           RichContent richContent = client.parse(type, cursorStart, cursorEnd, contentToParse);

           RichContentEntity richContentEntity = new RichContentEntity(richContent);

           entity = new PostDraft();
           RichContentKey key = richContentEntity.key;
           entity.id = key.objectId;
           entity.count = key.objectType;
           entity.status = richContentEntity.summary;
           entity.title = richContentEntity.title;
           // When the parsed title is null the listener receives null rather than an entry.
           listener.addMention(richContentEntity.title != null ? new app.entity.RichContentEntity(entity.id, entity.title, entity.count, entity.status) : null);

       } catch (RichContentParseException e) {
           entity = new PostDraft();
           // The fallback stores the raw string as title and "error" as status, so it is reported
           // whenever contentToParse is not null.
           entity.id = cursorStart;
           entity.count = type;
           entity.status = "error";
           entity.title = contentToParse;

           Logger.error(LogCategory.JSON_PARSER, "RichContentReader", "Rich content parsing Error", e);

           listener.addMention(entity.title != null ? new app.entity.RichContentEntity(entity.id, entity.title, entity.count, entity.status) : null);
       }
   }
}
