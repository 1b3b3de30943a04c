/*
 * Encrypts text with DES in ECB mode with PKCS5 padding, using a key built from a fixed string
 * through SecretKeyFactory. The ciphertext is then turned into text by the nested Base64Encoder, a
 * URL-safe Base64 variant that also inserts spaces.
 */
package unnamed;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesEncryptor {
    /**
     * DES-encrypts the text and encodes the result; returns "" on failure.
     */
    public static String encrypt(String plainText) {
        try {
            SecureRandom random = new SecureRandom();
            // DESKeySpec takes the first 8 bytes of the string's default-charset encoding; fewer
            // than 8 throws and the method returns "".
            DESKeySpec desKeySpec = new DESKeySpec("DES_KEY_PLACEHOLDER".getBytes());

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

            Cipher cipher = Cipher.getInstance("DES/ECB/pkcs5padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, random);

            // The plaintext is UTF-8 encoded and padded to the next multiple of 8, always adding
            // at least one byte: 5 bytes become 8, 8 become 16.
            return Base64Encoder.encode(cipher.doFinal(plainText.getBytes("utf-8")));
        } catch (Exception e) {
        }
        return "";
    }

    public static class Base64Encoder {
        /**
         * Indexed by 6-bit value; the last two digits are - and _ where standard Base64 has + and
         * /.
         */
        public static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();

        /**
         * URL-safe Base64 encoding, with a space after every 15 groups of four characters.
         */
        public static String encode(byte[] data) {
            int len = data.length;
            StringBuffer sb = new StringBuffer(len * 3 / 2);

            int d = 0;
            int len2 = len - 3;
            int csl = 0;

            // Each pass packs three bytes into a 24-bit int and emits four 6-bit digits; len2 =
            // len - 3 ends the loop once fewer than three bytes remain.
            while (d <= len2) {
                int i = (data[d] & 0xff) << 16 | (data[d + 1] & 0xff) << 8
                        | data[d + 2] & 0xff;

                sb.append(ALPHABET[(i >> 18) & 0x3f]);
                sb.append(ALPHABET[(i >> 12) & 0x3f]);
                sb.append(ALPHABET[(i >> 6) & 0x3f]);
                sb.append(ALPHABET[i & 0x3f]);

                d += 3;
                csl++;
                // After every 15 groups (60 characters) a space is appended, even after the last
                // full group if the count reaches 15 there.
                if (csl >= 15) {
                    sb.append(" ");
                    csl = 0;
                }
            }

            // Tail: for len 5 the loop stops at d = 3, which is len - 2, so two bytes give three
            // digits and one '='. For len 4, d = 3 is len - 1, giving two digits and '=='. A
            // length divisible by 3 skips both branches.
            if (d == len - 2) {
                int i = (data[d] & 0xff) << 16 | (data[d + 1] & 0xff) << 8;
                sb.append(ALPHABET[(i >> 18) & 0x3f]);
                sb.append(ALPHABET[(i >> 12) & 0x3f]);
                sb.append(ALPHABET[(i >> 6) & 0x3f]);
                sb.append("=");
            } else if (d == len - 1) {
                int i = (data[d] & 0xff) << 16;
                sb.append(ALPHABET[(i >> 18) & 0x3f]);
                sb.append(ALPHABET[(i >> 12) & 0x3f]);
                sb.append("==");
            }

            return sb.toString();
        }
    }
}
