// Part of the stand-in for the app's backend: the chapter files that DownloadBookService / tlibrary
// DownloadUtils fetch and the reader opens. A chapter is a small EPUB encrypted the way tlibrary's
// AESUtils.decryptFileUniversal reads it (AES/CBC/PKCS5, key and IV from the MD5 of prefix + key).
package mkyd.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class ChapterFiles {

    /** The same placeholders as AESUtils.KEY_PREFIX and DownloadUtils/DownloadBookService.DOWNLOAD_BOOK_KEY. */
    static final String KEY_PREFIX = "YOUR_KEY_PREFIX";
    static final String DOWNLOAD_BOOK_KEY = "YOUR_DOWNLOAD_BOOK_KEY";

    private ChapterFiles() {
    }

    /** The remote file name the app asks for: UPPERCASE_MD5(bookId + chapterId + key). */
    static String remoteName(String bookId, String chapterId) {
        return md5(bookId + chapterId + DOWNLOAD_BOOK_KEY).toUpperCase();
    }

    /** The encrypted .epub of a chapter; the reader's key is padLeft(bookId + chapterId, 16). */
    static byte[] encryptedEpub(String bookId, String chapterId, String title, String text) throws Exception {
        String key = bookId + chapterId;
        if (key.length() < 16) key = "0000000000000000".substring(key.length()) + key;
        String md5 = md5(KEY_PREFIX + key).toUpperCase();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5.substring(0, 16).getBytes(StandardCharsets.US_ASCII), "AES"),
                new IvParameterSpec(md5.substring(16).getBytes(StandardCharsets.US_ASCII)));
        return cipher.doFinal(epub(title, text));
    }

    static byte[] epub(String title, String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            byte[] mime = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry m = new ZipEntry("mimetype");
            m.setMethod(ZipEntry.STORED);
            m.setSize(mime.length);
            CRC32 crc = new CRC32();
            crc.update(mime);
            m.setCrc(crc.getValue());
            zip.putNextEntry(m);
            zip.write(mime);
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" "
                    + "xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles><rootfile "
                    + "full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><package xmlns=\"http://www.idpf.org/2007/opf\" "
                    + "version=\"2.0\" unique-identifier=\"id\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
                    + "<dc:title>" + xml(title) + "</dc:title><dc:language>zh</dc:language><dc:identifier id=\"id\">" + xml(title)
                    + "</dc:identifier></metadata><manifest><item id=\"c\" href=\"chapter.xhtml\" media-type=\"application/xhtml+xml\"/>"
                    + "</manifest><spine><itemref idref=\"c\"/></spine></package>");
            StringBuilder body = new StringBuilder();
            for (String para : text.split("\n")) body.append("<p>").append(xml(para)).append("</p>");
            put(zip, "OEBPS/chapter.xhtml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\">"
                    + "<head><title>" + xml(title) + "</title></head><body>" + body + "</body></html>");
        }
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, String content) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(content.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
