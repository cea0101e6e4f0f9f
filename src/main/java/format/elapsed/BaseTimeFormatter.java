/*
 * Abstract base tying FormatContext's Resources access to the TimeFormatter contract.
 */
package format.elapsed;

import android.content.res.Resources;

import formatting.FormatContext;

public abstract class BaseTimeFormatter extends FormatContext implements TimeFormatter {
    public BaseTimeFormatter(Resources res) {
        super(res);
    }
}
