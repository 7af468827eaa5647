/*
 * Derives a 256-bit AES key by taking SHA-256 of a seed string, and uses CBC mode with PKCS5
 * padding; on encryption the cipher picks a random 16-byte IV. The device calls seed with the
 * Android ID joined to the package name, so a value written under one device's or app's seed does
 * not decrypt under another's. Decrypt uses the fixed seed, and StoreUtil reuses encrypt and
 * decrypt with its own seed.
 */
package kr.co.fensaza.hnmobileframework.utils.crypto;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a key made from a seed; a value is Base64 of its IV and its cipher text.
 */
public class CryptoUtil
{
    // The fixed seed under which older versions stored "enid" and "pwd".
    private static final String LEGACY_SEED = "kr.co.fensaza.hnmobileframework";

    public static String deviceEncrypt(Context context, String value) {
        return encrypt(deviceSeed(context), value);
    }

    public static String deviceDecrypt(Context context, String value) {
        return decrypt(deviceSeed(context), value);
    }

    public static String Decrypt(Context context, String value) {
        return decrypt(LEGACY_SEED, value);
    }

    private static String deviceSeed(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + context.getPackageName();
    }

    static String encrypt(String seed, String value) {
        try {
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, seed, null);
            byte[] text = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // copyOf pads the 16-byte IV out to the full length, and the cipher text then fills
            // from offset 16. For example, 5 bytes of text pad to 16, giving 32 bytes before
            // Base64.
            byte[] all = Arrays.copyOf(cipher.getIV(), 16 + text.length);
            System.arraycopy(text, 0, all, 16, text.length);
            return Base64.encodeToString(all, Base64.NO_WRAP);
        } catch (Exception e) {
            // Unlike decrypt, a failure here is thrown unchecked instead of being turned into an
            // empty value.
            throw new IllegalStateException(e);
        }
    }

    // "" and a value that doesn't decrypt give "".
    static String decrypt(String seed, String value) {
        try {
            byte[] all = Base64.decode(value, Base64.NO_WRAP);
            // The first 16 bytes are the IV and the rest is the cipher text. Input shorter than 16
            // bytes, or a wrong seed that fails the padding check, ends in the catch.
            return new String(cipher(Cipher.DECRYPT_MODE, seed, new IvParameterSpec(all, 0, 16)).doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode, String seed, IvParameterSpec iv) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), iv);
        return cipher;
    }
}
