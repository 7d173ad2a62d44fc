/*
 * Saves a downloaded ResponseBody into the app's private files directory. pathPath is computed
 * when the class first loads, so Utils must already yield a context by then or class
 * initialization fails.
 */
package singapore.alpha.wzb.tlibrary.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import singapore.alpha.wzb.tlibrary.net.utils.Utils;

/**
 * 下载文件落盘
 */
public class FileUtil {

    /**
     * The app's files directory, ending with a separator.
     */
    public static final String pathPath = Utils.getContext().getFilesDir().getAbsolutePath() + File.separator;

    /**
     * Writes the body to pathPath + fileName; false when nothing complete was written.
     */
    public static boolean writeResponseBodyToDisk(ResponseBody body, String fileName) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            // An existing file of the same name is overwritten.
            out = new FileOutputStream(new File(pathPath + fileName));
            byte[] buffer = new byte[4096];
            int read;
            // Copies in 4 KB chunks until read returns -1 at end of stream, so a large body is
            // never held in memory whole.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            // Any read or write failure answers false.
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
