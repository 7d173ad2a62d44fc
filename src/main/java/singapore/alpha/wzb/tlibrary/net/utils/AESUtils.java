/*
 * Decrypts AES-CBC data with PKCS5 padding, deriving both key and IV from the uppercase MD5 hex of
 * KEY_PREFIX joined with a caller key. The 32-digit digest is split in two: characters 0-15 become
 * the 16-byte key and characters 16-31 the 16-byte IV, each taken as the bytes of the hex
 * characters. decryptStringUniversal turns hex ciphertext into UTF-8 text, decryptFileUniversal
 * streams one file into another, and MD5 and parseHexStr2Byte serve them.
 */
package singapore.alpha.wzb.tlibrary.net.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.Key;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密工具，  建议使用 UTF-8
 */
public class AESUtils {
  private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
  private static final int KEY_SIZE = 128;
  private static final int BUFFER_SIZE = 1024;

  private static final String KEY_PREFIX = "YOUR_KEY_PREFIX";


  /**
   * 首先对key进行 MD5，然后截取字符串作为AES的钥匙和IV对message进行解密。
   *
   * @param message 十六进制的密文
   *
   * @return 解密后的字符串。 产生异常时，返回null;
   */
  public static String decryptStringUniversal(String key, String message) {
    String result = null;
    try {
      // Case matters because the key is the characters' bytes, not the decoded digest, so a and A
      // give different keys.
      String md5key = MD5(KEY_PREFIX + key).toUpperCase();
      String ivKey = md5key.substring(16);
      String secKey = md5key.substring(0, 16);

      SecretKeySpec keySpec = new SecretKeySpec(secKey.getBytes(), "AES");
      IvParameterSpec ivSpec = new IvParameterSpec(ivKey.getBytes());
      final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
      cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
      // doFinal strips the padding and throws on a wrong key or a length that is not a multiple of
      // 16, which leaves result null.
      byte[] bytes = (parseHexStr2Byte(message));
      byte[] encryptedData = cipher.doFinal(bytes);
      String decryptedData = new String(encryptedData, "UTF-8");
      result = decryptedData;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }


  /**
   * Each pair of hex digits becomes one byte as high*16+low, e.g. 1f gives 31 and ff gives 255,
   * stored as -1. An empty string returns null, an odd last digit is dropped, and a non-hex
   * character throws NumberFormatException.
   */
  public static byte[] parseHexStr2Byte(String hexStr) {
    if (hexStr.length() < 1)
      return null;
    byte[] result = new byte[hexStr.length() / 2];
    for (int i = 0; i < hexStr.length() / 2; i++) {
      int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
      int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16);
      result[i] = (byte) (high * 16 + low);
    }
    return result;
  }

  /**
   * 对采用 MD5 + AES 加密处理的文件进行解密处理。
   *
   * @param userToken   参与钥匙运算的字段。
   * @param fileSrcPath 加密的源文件路径。
   * @param fileTarPath 解密后的文件路径。
   * @throws Exception
   */
  public static void decryptFileUniversal(String userToken, String fileSrcPath, String fileTarPath)
      throws Exception {
    String md5key = MD5(KEY_PREFIX + userToken).toUpperCase();
    String ivKey = md5key.substring(16);
    String secKey = md5key.substring(0, 16);

    File srcFile = new File(fileSrcPath);
    File tarFile = new File(fileTarPath);
    // A missing or non-file source returns without creating the target.
    if (srcFile.exists() && srcFile.isFile()) {
      if (!tarFile.getParentFile().exists()) {
        tarFile.getParentFile().mkdirs();
      }
      tarFile.createNewFile();
    } else {
      return;
    }

    FileInputStream inputStream = new FileInputStream(srcFile);
    FileOutputStream outputStream = new FileOutputStream(tarFile);

    SecretKeySpec keySpec = new SecretKeySpec(secKey.getBytes(), "AES");
    IvParameterSpec ivSpec = new IvParameterSpec(ivKey.getBytes());
    final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
    cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

    // The last block and its padding are decrypted only when cipherOutputStream is closed, which
    // also closes outputStream.
    CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);
    byte[] buffer = new byte[BUFFER_SIZE];
    int len;
    while ((len = inputStream.read(buffer)) != -1) {
      cipherOutputStream.write(buffer, 0, len);
      cipherOutputStream.flush();
    }
    cipherOutputStream.close();
    outputStream.close();
    inputStream.close();
  }


  private static Key buildSecretKey(byte[] key) throws Exception {
    // Creates the secret key.
    SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES/CBC/PKCS5Padding");

    return secretKeySpec;
  }

  public static void main(String[] args) throws Exception {
  }

  /**
   * 生成MD5加密字符串
   */
  public static String MD5(String s) {
    try {
      // Create MD5 Hash
      MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
      digest.update(s.getBytes("UTF8"));
      byte messageDigest[] = digest.digest();

      // Create Hex String
      StringBuffer hexString = new StringBuffer();
      for (int i = 0; i < messageDigest.length; i++)
        hexString.append(Integer.toHexString(0xFF & messageDigest[i] | 0xFFFFFF00).substring(6));
      return hexString.toString();

    } catch (Exception e) {
      return null;
    }
  }

  public static String padLeft(String str, int padLen) {
    // Zero-pads on the left only when padLen is over the length and at most 16, e.g. 7 with 3
    // gives 007; otherwise str returns as is.
    if (padLen > str.length() && (padLen <= 16 && padLen >= 0)) {
      String padding = "0000000000000000";
      return padding.substring(0, padLen - str.length()) + str;
    } else {
      return str;
    }
  }


}
