/*
 * Strips HTML down to plain text with precompiled regular expressions. delHTMLTag removes script
 * and style blocks together with their contents, then every remaining tag; htmlDecode turns a
 * fixed set of entities back into characters; delSpaceTag also deletes all whitespace, including
 * ideographic and no-break spaces.
 */
package com.dravitro.baselibrary.util;

import java.util.regex.Pattern;

/**
 * Plain text out of the HTML that posts and book descriptions arrive in.
 */
public class HtmlUtils {
    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>", Pattern.CASE_INSENSITIVE);
    private static final Pattern STYLE = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>", Pattern.CASE_INSENSITIVE);
    private static final Pattern TAG = Pattern.compile("<[^>]+>");
    private static final Pattern SPACE = Pattern.compile("[\\s\\u3000\\u00a0]+");

    /**
     * Turns the entities &lt; &gt; &quot; &#39; &nbsp; and &amp; back into characters.
     */
    public static String htmlDecode(String text) {
        if (text == null) {
            return null;
        }
        // &amp; is replaced last, so text like "&amp;lt;" ends as the literal "&lt;" rather than
        // "<".
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    /**
     * Removes scripts, styles and every tag, keeping the text between them.
     */
    public static String delHTMLTag(String html) {
        if (html == null) {
            return "";
        }
        // Script and style blocks go first, because the general tag pattern would drop only their
        // tags and leave the code inside as text.
        String text = SCRIPT.matcher(html).replaceAll("");
        text = STYLE.matcher(text).replaceAll("");
        return TAG.matcher(text).replaceAll("").trim();
    }

    /**
     * Text without tags and without any blanks (spaces, full-width spaces, line breaks), for
     * one-line summaries.
     */
    public static String delSpaceTag(String html) {
        // Decoding happens after tag removal, so an escaped tag survives as text; for example,
        // "<p>a&nbsp;b</p>" gives "ab" here and "a b" from getTextFromHtml.
        return SPACE.matcher(htmlDecode(delHTMLTag(html))).replaceAll("");
    }

    /**
     * The readable text of an HTML fragment: tags removed, entities decoded, blanks kept.
     */
    public static String getTextFromHtml(String html) {
        return htmlDecode(delHTMLTag(html)).trim();
    }
}
