/*
 * Abstract FontFamily subtype extended by the default and generic font families.
 */
package font;

public abstract class BaseFontFamily extends FontFamily {

}
