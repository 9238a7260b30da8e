/*
 * Stand-in for ir.siaray.downloadmanagerplus, a download-manager library that no registry here
 * serves. Written for this project from its callers, with only the members the app calls.
 */
package ir.siaray.downloadmanagerplus.utils;

import java.text.DecimalFormat;

public class Utils {

    /** 1536 gives "1.5 KB"; 0 or less gives "0 B". */
    public static String readableFileSize(long size) {
        if (size <= 0) return "0 B";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = Math.min(units.length - 1, (int) (Math.log(size) / Math.log(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, unit)) + " " + units[unit];
    }

    /** The last path segment of a link (without query or fragment), or the text itself. */
    public static String getFileName(String text) {
        String name = text.contains("://") ? text.replaceAll("[?#].*", "") : text;
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
