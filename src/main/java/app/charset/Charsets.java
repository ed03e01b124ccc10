/*
 * Resolves the standard UTF-8, UTF-16 variants, US-ASCII and ISO-8859-1 charsets once, at class
 * load, and exposes UTF-8 as a shared constant.
 */
package app.charset;

import checks.Checks;

import java.nio.charset.Charset;

public abstract class Charsets {
    public static final Charset UTF_8;

    static {
        // forName throws rather than returning null for an unsupported name, and these six
        // charsets are required on every Java platform, so class loading succeeds.
        Charset utf8 = Charset.forName("UTF-8");
        Checks.checkNotNullExpressionValue(utf8, "forName(...)");
        UTF_8 = utf8;

        Charset utf16 = Charset.forName("UTF-16");
        Checks.checkNotNullExpressionValue(utf16, "forName(...)");

        Charset utf16be = Charset.forName("UTF-16BE");
        Checks.checkNotNullExpressionValue(utf16be, "forName(...)");

        Charset utf16le = Charset.forName("UTF-16LE");
        Checks.checkNotNullExpressionValue(utf16le, "forName(...)");

        Charset usAscii = Charset.forName("US-ASCII");
        Checks.checkNotNullExpressionValue(usAscii, "forName(...)");

        Charset latin1 = Charset.forName("ISO-8859-1");
        Checks.checkNotNullExpressionValue(latin1, "forName(...)");
    }
}
