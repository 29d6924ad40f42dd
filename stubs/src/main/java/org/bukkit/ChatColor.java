// Stand-in for Bukkit's chat colours.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    /**
     * Only six of Bukkit's colour and format codes.
     */
    AQUA('b'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e'), BOLD('l');

    private final char _code;

    ChatColor(char code) {
        _code = code;
    }

    public String toString() {
        return "\u00a7" + _code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(Pattern.quote("" + altColorChar) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }
}
