/*
 * Checks the request-body encoding. It encrypts JSON that holds non-ASCII text, checks the
 * space-separated grouping, then decrypts with a separately built DES cipher and compares the
 * result with the input.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.Test;

public class DesEncryptorTest {

    /** The request body: DES/ECB/PKCS5 with the key string's first 8 bytes, URL-safe Base64, a space every 60 chars. */
    @Test
    public void encryptedBodyDecodesBackToTheJson() throws Exception {
        String json = "{\"uid\":\"u1\",\"place\":43,\"text\":\"成语填空，一二三四五六七八九十\"}";
        String body = DesEncryptor.encrypt(json);

        // The test expects the encoded JSON to run past 60 characters, so there must be at least
        // two groups and the first must be a full 60.
        String[] groups = body.split(" ");
        assertTrue(groups.length > 1);
        assertEquals(60, groups[0].length());

        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec("DES_KEY_PLACEHOLDER".getBytes())));
        // Spaces are removed before decoding because they are not in the URL-safe Base64 alphabet.
        // Decoding as UTF-8 is needed to get the non-ASCII characters back.
        byte[] plain = cipher.doFinal(Base64.getUrlDecoder().decode(body.replace(" ", "")));
        assertEquals(json, new String(plain, StandardCharsets.UTF_8));
    }
}
