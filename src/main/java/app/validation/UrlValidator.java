/*
 * Validates a form string in one of two modes set by the constructor int. Mode 0 only requires a
 * non-blank value and reports REQUIRED; any other mode also requires the text to parse as a URL
 * and reports URL_INVALID. validationError and isValid switch on the same mode, so the error
 * returned matches the check that failed.
 */
package app.validation;

import app.compose.state.UrlParser;

import app.strings.StringUtils;

import app.net.ParsedUrl;

public final class UrlValidator
{
    public final int mode;

    public UrlValidator(int i)
    {
        this.mode = i;
    }

    public final ValidationError validationError()
    {
        switch (this.mode)
        {
            case 0:
                return ValidationError.REQUIRED;
            default:
                return ValidationError.URL_INVALID;
        }
    }

    public final boolean isValid(String str)
    {
        switch (this.mode)
        {
            case 0:
                // Null, empty and blank strings such as "   " fail in both modes.
                if (str != null && !StringUtils.isBlank(str))
                {
                    return true;
                }
                return false;
            default:
                if (str != null && !StringUtils.isBlank(str))
                {
                    ParsedUrl parsedUrl;
                    try
                    {
                        // A parse that throws IllegalArgumentException is treated the same as a
                        // null build result: the string is invalid.
                        UrlParser urlParser = new UrlParser(2);
                        urlParser.parse(null, str);
                        parsedUrl = urlParser.build();
                    }
                    catch (IllegalArgumentException unused)
                    {
                        parsedUrl = null;
                    }
                    if (parsedUrl != null)
                    {
                        return true;
                    }
                }
                return false;
        }
    }
}
