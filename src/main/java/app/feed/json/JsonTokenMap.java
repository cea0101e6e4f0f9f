/*
 * Maps each JsonToken ordinal to a small case number from 1 to 5, so code can switch on a token
 * through an int array lookup.
 */
package app.feed.json;

import android.util.JsonToken;

// Case indices for switching over JsonToken values
public abstract class JsonTokenMap
{
    public static final int[] $SwitchMap$android$util$JsonToken;

    static {
        final int[] map = new int[JsonToken.values().length];
        // A token constant absent at run time throws NoSuchFieldError, which is swallowed. That
        // leaves its slot at 0, the same as every unlisted token.
        try {
            map[JsonToken.BEGIN_ARRAY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[JsonToken.BEGIN_OBJECT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[JsonToken.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[JsonToken.NUMBER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[JsonToken.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$android$util$JsonToken = map;
    }
}
