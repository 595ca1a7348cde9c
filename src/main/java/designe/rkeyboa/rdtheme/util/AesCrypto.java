/*
 * Turns Base64 text into a string and back with AES in CBC mode. decrypt Base64-decodes the
 * message, decryptWithHashedKeys hashes its strings into an IV and a key, and aesCbcDecrypt runs
 * the cipher. encrypt builds the same IV and key inline, so text from encrypt decrypts under the
 * same salt.
 */
package designe.rkeyboa.rdtheme.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts to and decrypts Base64 text with AES-CBC and PKCS5 padding. The IV and key come from
 * hashing strings.
 */
public class AesCrypto {
    /**
     * Returns the static string held in LoadingDialogHelper.encodedValue.
     */
    public static String getKeyString(){
        return LoadingDialogHelper.encodedValue;
    }

    public static String decrypt(String password, String salt, String message) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        byte[] m = Base64.decode(message.getBytes("UTF-8"), Base64.DEFAULT);

        // Salt is passed as both arguments, so the IV is MD5(salt) and the key is SHA-256(salt),
        // the same pair that encrypt uses.
        byte[] d = decryptWithHashedKeys(salt, salt, m);
        // A wrong salt usually fails the padding check in doFinal and throws here instead of
        // returning text.
        return new String(d, "UTF-8");
    }

    /**
     * The reverse of decrypt: the UTF-8 bytes of message, encrypted under the same IV and key that
     * decrypt derives, as Base64 text.
     */
    public static String encrypt(String password, String salt, String message) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(salt.getBytes()), "AES"),
                new IvParameterSpec(MessageDigest.getInstance("MD5").digest(salt.getBytes())));
        // The DEFAULT flag ends the Base64 lines with newlines.
        return Base64.encodeToString(cipher.doFinal(message.getBytes("UTF-8")), Base64.DEFAULT);
    }

    private static byte[] decryptWithHashedKeys(String passphrase, String salt, byte[] data)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        // IV is the MD5 of the passphrase, key the SHA-256 of the salt
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(passphrase.getBytes());
        byte[] iv = md5.digest();

        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        sha256.update(salt.getBytes());
        byte[] key = sha256.digest();

        return aesCbcDecrypt(iv, key, data);
    }

    private static byte[] aesCbcDecrypt(byte[] iv, byte[] key, byte[] data)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        AlgorithmParameterSpec algorithmParameterSpec = new IvParameterSpec(iv);
        Key secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, algorithmParameterSpec);
        // Throws if the data length is not a multiple of 16 bytes or if the padding is bad after
        // decryption.
        return cipher.doFinal(data);
    }
}
