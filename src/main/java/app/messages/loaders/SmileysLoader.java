/*
 * Loads the smiley set for the requested sizes. readArguments takes the size names and an
 * editor-only flag from the bundle. loadBundle reads the smileys table in display order and, for
 * each smiley and size, either notes that a bundled resource serves it or decodes, scales and
 * insets the smiley image from app storage. Results collect in three fields (ordered texts,
 * drawables keyed by text plus size, and text-to-name pairs), which go into smileyResult, while
 * the returned bundle carries only status 1.
 */
package app.messages.loaders;

import app.richcontent.SmileysSnapshot;

import androidx.sqlite.db.SupportSQLiteQueryBuilder;

import app.content.contracts.ContentUris;
import app.logging.LogCategory;
import app.richcontent.SmileyManager;
import app.threaddetail2.Logger;
import app.ui.actions.PepperContentContract;

import loading.BundleLoader;


import androidx.core.content.ContextCompat;


import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;

import com.pelnono.apps.android.app.PepperApplication;
import com.tippingcanoe.hukd.R;

import java.io.File;
import java.util.HashMap;

public final class SmileysLoader extends BundleLoader {
    /**
     * Size names from arg:sizes; loadBundle dereferences this array, so a non-null one must have
     * been stored first.
     */
    public String[] sizes;
    public boolean onlyAvailableInEditor;
    /**
     * One entry per smiley row in query order; it stays the empty array from the constructor when
     * sizes is empty or no row matches.
     */
    public String[] smileyTexts;
    public final HashMap<String, String> smileyNames;
    /**
     * Drawables keyed by smiley text plus size name: text x at size __smiley_16dp sits under
     * "x__smiley_16dp", and the placeholder under "!default!". Entries are never removed here, so
     * later loads of this instance reuse them.
     */
    public final HashMap<String, Drawable> drawables;

    public SmileysSnapshot smileyResult;

    @Override
    public  final   Object loadBundle() {
        String[] sizes = this.sizes;
        // With no sizes requested nothing is queried, and the snapshot is built from whatever the
        // fields already hold.
        if (sizes.length != 0) {
            String size = "!default!";
            {
                Drawable defaultDrawable = ContextCompat.getDrawable(context, R.drawable.ic_smiley_placeholder_height_16dp);
                // The placeholder needs explicit bounds at its intrinsic size; a drawable's bounds
                // are otherwise empty.
                defaultDrawable.setBounds(0, 0, defaultDrawable.getIntrinsicWidth(), defaultDrawable.getIntrinsicHeight());
                this.drawables.put(size, defaultDrawable);

                SupportSQLiteQueryBuilder query = SupportSQLiteQueryBuilder.builder(PepperContentContract.getTableName(ContentUris.smileysUri));
                query.columns(new String[]{
                        "smileys_name",
                        "smileys_text",
                        "smileys_last_updated_at"
                });

                if (onlyAvailableInEditor) {
                    // Rows whose smileys_available_in_editor is 0 are excluded; without the flag
                    // every row is read.
                    query.selection("smileys_available_in_editor != ?", new String[]{"0"});
                }

                query.orderBy("smileys_order");

                Cursor cursor = PepperApplication.databaseStatic.query(query.create(), null);

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // Sized from the row count and filled by cursor position, so each row
                        // lands at its own index, 0 to count minus 1.
                        this.smileyTexts = new String[cursor.getCount()];
                        int nameIndex = cursor.getColumnIndex("smileys_name");
                        int textIndex = cursor.getColumnIndex("smileys_text");
                        int lastUpdatedAt = cursor.getColumnIndex("smileys_last_updated_at");

                            do {
                                smileyTexts[cursor.getPosition()] = cursor.getString(textIndex);
                                for (String size1 : sizes) {
                                    // A bundled resource is used only when one exists for this
                                    // name and size and the row's last update is below the fixed
                                    // cutoff. Then only the text-to-name pair is recorded and no
                                    // drawable is built.
                                    if (SmileyManager.bundledSmileyResId(context.getResources(), cursor.getString(nameIndex), SmileyManager.sizeCode(size1)) != 0 && cursor.getInt(lastUpdatedAt) < 1691492033) {
                                        this.smileyNames.put(cursor.getString(textIndex), cursor.getString(nameIndex));
                                    } else {
                                        String smileyName = cursor.getString(nameIndex);
                                        String smileyText = cursor.getString(textIndex);

                                        // A drawable already cached for this text and size is kept
                                        // without reading the file again.
                                        if (!this.drawables.containsKey(smileyText + size1)) {
                                            int code = SmileyManager.sizeCode(size1);
                                            File smileyFileDir = new File(context.getFilesDir(), "smiley_directory");
                                            File smileyFileForSize = new File(smileyFileDir, SmileyManager.smileyFileName(code, smileyName));

                                            if (!smileyFileForSize.exists()) {
                                                String debugMessage = "file for " + code + " does not exist";
                                                Logger.error(LogCategory.LEGACY_JAVA, "SmileysLoader", debugMessage, null);

                                                this.smileyNames.put(smileyText, smileyName);
                                                // This moves on to the next size of the same smiley,
                                                // not the next row; the name is still recorded
                                                // although no drawable exists.
                                                continue;
                                            }

                                            Bitmap smiley = BitmapFactory.decodeFile(smileyFileForSize.getAbsolutePath());

                                            if (smiley != null) {
                                                int bottomInset = context.getResources().getDimensionPixelSize(R.dimen.smiley_inset_bottom);
                                                int leftInset = context.getResources().getDimensionPixelSize(R.dimen.smiley_inset_left);
                                                int rightInset = context.getResources().getDimensionPixelSize(R.dimen.smiley_inset_right);

                                                int reqSize;

                                                // Any size name other than the two listed gets the
                                                // 24 size dimension.
                                                switch (size1) {
                                                    case "__smiley_16dp":
                                                        reqSize = context.getResources().getDimensionPixelSize(R.dimen.smiley_size_16);
                                                        break;
                                                    case "__smiley_18dp":
                                                        reqSize = context.getResources().getDimensionPixelSize(R.dimen.smiley_size_18);
                                                        break;
                                                    default:
                                                        reqSize = context.getResources().getDimensionPixelSize(R.dimen.smiley_size_24);
                                                }

                                                // Height becomes reqSize and width keeps the aspect
                                                // ratio using integer division: a 48x32 bitmap at
                                                // reqSize 24 becomes 24*48/32 = 36 wide.
                                                Bitmap smileyScaled = Bitmap.createScaledBitmap(
                                                        smiley,
                                                        reqSize * smiley.getWidth() / smiley.getHeight(),
                                                        reqSize,
                                                        true // filter
                                                );


                                                Drawable smileyDrawable = new BitmapDrawable(context.getResources(), smileyScaled);

                                                smileyDrawable.setBounds(0, 0, smileyScaled.getWidth(), smileyScaled.getHeight());

                                                // Insets add space to the left, right and below the
                                                // image, none above.
                                                Drawable wrapped = new InsetDrawable(
                                                        smileyDrawable,
                                                        leftInset,
                                                        0,
                                                        rightInset,
                                                        bottomInset
                                                );


                                                // Bounds use the inset drawable's intrinsic size,
                                                // which includes the insets around the scaled image.
                                                wrapped.setBounds(0, 0, wrapped.getIntrinsicWidth(), wrapped.getIntrinsicHeight());

                                                this.drawables.put(smileyText + size1, wrapped);
                                                this.smileyNames.put(smileyText, smileyName);
                                            } else {
                                                // When decoding fails, only a log is written:
                                                // neither a drawable nor a name is stored for this
                                                // size.
                                                String debugMessage = new StringBuilder("unable to load smiley ").append(code).append(" from ").append(smileyFileForSize.getAbsolutePath()).toString();
                                                Logger.error(LogCategory.LEGACY_JAVA, "SmileysLoader", debugMessage, null);
                                            }
                                        }
                                    }
                                }
                            } while (cursor.moveToNext());
                    }
                    // The cursor is closed whether or not it had rows.
                    cursor.close();
                }
            }
        }

        this.smileyResult = new SmileysSnapshot(this.smileyTexts, this.drawables, this.smileyNames);
        // The bundle reports status 1 on every path through this method, including when nothing
        // was loaded.
        this.resultBundle.putInt("arg:status", 1);
        return this.resultBundle;
    }

    @Override
    public void readArguments(Bundle args) {
        this.sizes = args.getStringArray("arg:sizes");
        // The editor-only filter is off when the key is absent.
        this.onlyAvailableInEditor = args.getBoolean("arg:only_available_in_editor", false);
    }


    public SmileysLoader(Context context, Bundle arguments) {
        super(context, arguments);
        this.onlyAvailableInEditor = false;
        this.smileyTexts = new String[0];
        this.drawables = new HashMap<>();
        this.smileyNames = new HashMap<>();
    }
}
