/*
 * On first use getInstance makes a 32-byte random key and stores its Base64 text under "key" in
 * the "Store" preferences. That text is then handed to CryptoUtil as the seed for every value.
 */
package kr.co.fensaza.hnmobileframework.utils.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Encrypts secrets with a random key made once on this device and kept in the app's own
 * preferences.
 */
public class StoreUtil
{
    private final String key;

    private StoreUtil(String key) {
        this.key = key;
    }

    public static StoreUtil getInstance(Context context) {
        SharedPreferences store = context.getSharedPreferences("Store", Context.MODE_PRIVATE);
        if (!store.contains("key")) {
            byte[] key = new byte[32];
            new SecureRandom().nextBytes(key);
            // commit writes to disk before returning, so the key is kept even if the process ends
            // right after.
            store.edit().putString("key", Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        }
        return new StoreUtil(store.getString("key", ""));
    }

    public String encrypt(String value) {
        return CryptoUtil.encrypt(key, value);
    }

    public String decrypt(String value) {
        return CryptoUtil.decrypt(key, value);
    }
}
