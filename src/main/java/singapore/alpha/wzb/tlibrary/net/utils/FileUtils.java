/*
 * Writes text or stream content to a file at contentDirName plus a separator plus localFilePath
 * and reports the outcome to a FileDownloadListener. Text writers add an optional header line,
 * build the text with CRLF line breaks and write it in the platform default charset; the stream
 * writer copies raw bytes. Each writer opens its target through createFile, which creates an empty
 * file but not its directories, so missing directories end as a FileNotFoundException reported by
 * onFail.
 */
package singapore.alpha.wzb.tlibrary.net.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import singapore.alpha.wzb.tlibrary.net.listener.FileDownloadListener;

public class FileUtils {

  public static final String DIR_NAME = "books";

  private static String BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
      + File.separator;

  public static void writeFile(String content, String fileHeader, String contentDirName,
      String localFilePath, FileDownloadListener listener) {

    // Every LF becomes CRLF, so a two-line text a, b is written as a CRLF b.
    content = content.replace("\n", "\r\n");

    StringBuffer sb = new StringBuffer();
    if (fileHeader != null) {
      sb.append(fileHeader);
    }
    // Two CRLFs follow the header, or start the file when there is none, so the content begins on
    // the third line.
    sb.append("\r\n");

    sb.append("\r\n");

    sb.append(content);

    String fullContent = sb.toString();

    byte[] bytes = fullContent.getBytes();

    FileOutputStream outputStream = null;

    try {
      // createFile prints its own errors instead of throwing, so a bad path surfaces here as
      // FileNotFoundException from the stream.
      File file2 = createFile(contentDirName + File.separator + localFilePath);

      // 写入文件
      outputStream = new FileOutputStream(file2);
      outputStream.write(bytes, 0, bytes.length);
      outputStream.close();

      // listener is called without a null check in this method, so callers must pass one.
      listener.onFinishDownload();
    } catch (FileNotFoundException e) {
      listener.onFail("FileNotFoundException", 0);
    } catch (IOException e) {
      listener.onFail("IOException", 0);
    } finally {
      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  public static void writeYueWenPayPreviewFile(String content, String fileHeader,
      String contentDirName, String localFilePath, FileDownloadListener listener) {

    // Keeps only the first 50 characters, e.g. a 120-character text keeps characters 0-49 and then
    // gets ... appended.
    if (!TextUtils.isEmpty(content) && content.length() > 50) {
      content = content.substring(0, 50);
    }

    StringBuffer sb = new StringBuffer();
    if (fileHeader != null) {
      sb.append(fileHeader);
    }
    // Unlike writeFile, one CRLF follows the header and line breaks inside content are left as
    // they are.
    sb.append("\r\n");

    sb.append(content).append("...");

    String fullContent = sb.toString();

    byte[] bytes = fullContent.getBytes();

    FileOutputStream outputStream = null;

    try {
      File file2 = createFile(contentDirName + File.separator + localFilePath);

      // 写入文件
      outputStream = new FileOutputStream(file2);
      outputStream.write(bytes, 0, bytes.length);
      outputStream.close();

      listener.onFinishDownload();
    } catch (FileNotFoundException e) {
      listener.onFail("FileNotFoundException", 0);
    } catch (IOException e) {
      listener.onFail("IOException", 0);
    } finally {
      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Writes content with CRLF line breaks to filePath and returns filePath whether or not the write
   * succeeded, since both exceptions are caught without action.
   */
  public static String wirteErrorPreview(String content, String filePath) {

    content = content.replace("\n", "\r\n");

    byte[] bytes = content.getBytes();

    FileOutputStream outputStream = null;

    try {
      File file2 = createFile(filePath);
      // 写入文件
      outputStream = new FileOutputStream(file2);
      outputStream.write(bytes, 0, bytes.length);
      outputStream.close();

    } catch (FileNotFoundException e) {

    } catch (IOException e) {

    } finally {
      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return filePath;

  }

  public static void writeFile(InputStream pis, String contentDirName, String localFilePath,
      FileDownloadListener listener) {

    FileOutputStream mOutputStream = null;
    BufferedReader bufferedReader = null;
    BufferedWriter bufferedWriter = null;

    try {
      File file2 = createFile(contentDirName + File.separator + localFilePath);
      mOutputStream = new FileOutputStream(file2);

      byte[] b = new byte[1024];
      int len = 0;
      // Copies 1 KB at a time until read returns -1; pis is closed here after a full copy.
      while ((len = pis.read(b)) != -1) {
        mOutputStream.write(b, 0, len);
      }
      pis.close();
      mOutputStream.close();

      // listener may be null in this overload.
      if (listener != null) {
        listener.onFinishDownload();
      }
    } catch (FileNotFoundException e) {
      if (listener != null) {
        listener.onFail("FileNotFoundException", 0);
      }
    } catch (IOException e) {
      if (listener != null) {
        listener.onFail("IOException", 0);
      }
    } finally {
      if (bufferedReader != null) {
        try {
          bufferedReader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (bufferedWriter != null) {
        try {
          bufferedWriter.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (mOutputStream != null) {
        try {
          mOutputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  public static File createFile(String name) {

    // createNewFile leaves an existing file untouched and only makes a new one when the parent
    // directory exists; the File is returned either way.
    File file = new File(name);

    try {
      file.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return file;

  }

  public static File createFile(String directory, String name) {

    // Joins directory, the literal books and name with no separators, e.g. d/ and /a.txt give
    // d/books/a.txt.
    File file = new File(directory + "books" + name);

    try {
      file.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return file;

  }

  public static File createDir(String name) {

    File file = new File(name);

    // mkdir creates only the last path level and its result is not checked; the File is returned
    // either way.
    file.mkdir();

    return file;

  }

  public static boolean isExist(String name) {

    File file = new File(name);
    return file.exists();

  }
}
