/*
 * Reduces HTML to plain text for display.
 */
package com.valtabex.qq.teacherexamlibrary.utils;

/**
 * html处理
 */
public class HtmlUtils {
    /**
     * 去掉html标签, 只留文字
     */
    public static String delHTMLTag(String html) {
        if (html == null) {
            return "";
        }
        // Script and style blocks are removed with their contents first, then any remaining tag;
        // only &nbsp; is decoded, e.g. "<p>A&nbsp;B</p>" becomes "A B".
        return html.replaceAll("<script[^>]*?>[\\s\\S]*?</script>", "")
                .replaceAll("<style[^>]*?>[\\s\\S]*?</style>", "")
                .replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ")
                .trim();
    }
}
