// Stand-in for the FileUtils of the uCrop copy bundled in the customised PictureSelector (com.yalantis.ucrop), not
// served in this form by Maven Central.
package com.yalantis.ucrop.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class FileUtils {
    /** Whether the path names a GIF: by its extension, or for a local file without one, by its header. */
    public static boolean isGif(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.US);
        int query = lower.indexOf('?');
        if ((query >= 0 ? lower.substring(0, query) : lower).endsWith(".gif")) {
            return true;
        }
        File file = new File(path);
        if (!file.isFile() || file.getName().contains(".")) {
            return false;
        }
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            return in.read(head) == 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8';
        } catch (IOException e) {
            return false;
        }
    }
}
