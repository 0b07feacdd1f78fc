/*
 * Keeps an asymmetric key pair in a platform key store under an alias, and uses it to encrypt with
 * the public key and decrypt with the private key. ensureKeyPair must create the entry before the
 * constructor runs, because the constructor throws KeyStoreException when the alias is absent.
 * Every algorithm and store name comes from decodeString. Each call also updates the static
 * branchState and branchCounter, which all instances share, and decrypt picks its path from them.
 * The actual byte processing goes through applyCipher and applyCipherQuietly, which are inherited
 * from CipherHelper.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

final class KeyStoreCipher extends CipherHelper {
  // Shared counters that select branches in this class
  private static int branchState = 1;
  private static int branchCounter;

  // Settings and lookup table of the string decoder
  private static boolean useByteInput = true;
  private static boolean useCharInput = true;
  private static char[] decodeTable = {};
  private static int decodeOffset = 186;

  private PrivateKey privateKey;
  private PublicKey publicKey;

  /**
   * Generates a pair only when the alias is missing, so repeated calls reuse the first pair. The
   * provider keeps the generated pair in the store, which is why the generateKeyPair result is
   * discarded.
   */
  static void ensureKeyPair(Context context, String alias, Boolean authRequired) throws Exception {
    branchState = (branchCounter + 5) % 128;
    KeyStore keyStore = KeyStore.getInstance(decodeString(127, null, null, "").intern());
    // A KeyStore must be loaded before it can be queried; without this, containsAlias throws
    // KeyStoreException.
    keyStore.load(null);
    if (!keyStore.containsAlias(alias)) {
      Calendar end = Calendar.getInstance();
      // The certificate is valid from the moment of creation until 30 years later, with serial
      // number 1.
      end.add(Calendar.YEAR, 30);

      KeyPairGeneratorSpec.Builder specBuilder = new KeyPairGeneratorSpec.Builder(context)
        .setAlias(alias)
        .setSubject(new X500Principal(decodeString(127, null, null, "").intern()))
        .setSerialNumber(BigInteger.ONE)
        .setStartDate(new Date())
        .setEndDate(end.getTime());

      // The Boolean is unboxed here. When true, the key is marked as encrypted at rest by the
      // store.
      if (authRequired) {
        specBuilder.setEncryptionRequired();
      }

      KeyPairGeneratorSpec spec = specBuilder.build();

      KeyPairGenerator keyPairGenerator =
        KeyPairGenerator.getInstance(decodeString(127, null, null, "").intern(), decodeString(127, null, null, "").intern());

      keyPairGenerator.initialize(spec);
      keyPairGenerator.generateKeyPair();
      branchCounter = (branchState + 53) % 128;
    }
  }

  public KeyStoreCipher(String alias) throws Exception {
    KeyStore keyStore = KeyStore.getInstance(decodeString(127, null, null, "").intern());
    keyStore.load(null);

    // getEntry takes no protection parameter. An entry of another kind makes the cast throw
    // ClassCastException.
    KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry)keyStore.getEntry(alias, null);

    if (entry == null) {
      throw new KeyStoreException();
    }

    // The public key is read from the certificate stored with the private key entry.
    this.publicKey = entry.getCertificate().getPublicKey();
    this.privateKey = entry.getPrivateKey();
  }

  public final byte[] decrypt(byte[] encryptedData) {
    int next = branchCounter + 35;
    branchState = next % 128;
    byte[] decrypted;
    try {
      Cipher cipher;
      // The path depends on the parity of the shared counter: branchCounter 0 gives 35, which is
      // odd, so the DECRYPT_MODE path runs; branchCounter 1 gives 36, which is even, so the upper
      // path runs.
      if (next % 2 == 0) {
        cipher = Cipher.getInstance(decodeString(34, null, null, "").intern());
        // 5 is no valid cipher mode, so init throws and null is returned
        cipher.init(5, this.privateKey);
      } else {
        cipher = Cipher.getInstance(decodeString(127, null, null, "").intern());
        cipher.init(Cipher.DECRYPT_MODE, this.privateKey);
      }

      // Any exception from lookup, init or processing becomes a null result, so callers must check
      // for null.
      decrypted = this.applyCipher(cipher, encryptedData);
    } catch (Exception e) {
      return null;
    }
    // The counters advance only when decryption succeeds.
    branchCounter = (branchState + 47) % 128;
    return decrypted;
  }

  /**
   * Encrypts with the public key. It returns null instead of throwing when the cipher cannot be
   * created, initialised or applied.
   */
  public final byte[] encrypt(byte[] toBeEncrypted) {
    branchCounter = (branchState + 59) % 128;
    byte[] encrypted;
    try {
      Cipher cipher = Cipher.getInstance(decodeString(127, null, null, "").intern());
      cipher.init(Cipher.ENCRYPT_MODE, this.publicKey);
      encrypted = this.applyCipherQuietly(cipher, toBeEncrypted);
    } catch(Exception e) {
      return null;
    }
    branchState = (branchCounter + 119) % 128;
    return encrypted;
  }

  // Decodes a string through the lookup table from one of the given inputs
  private static String decodeString(int shift, String charInput, int[] intInput, String byteInput) {
    try {
      branchCounter = (branchState + 29) % 128;
      byte[] bytes = null;
      if (byteInput != null) {
        branchCounter = (branchState + 71) % 128;
        bytes = byteInput.getBytes("");
      }
      char[] chars = null;
      if (charInput != null) {
        branchState = (branchCounter + 65) % 128;
        chars = charInput.toCharArray();
      }
      char[] table = decodeTable;
      int offset = decodeOffset;
      int index = 0;
      // useByteInput starts true, so this path runs and the other two are reached only if that
      // flag changes.
      if (useByteInput) {
        int length = bytes.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
          result[i] = (char)(table[bytes[length - 1 - i] + shift] - offset);
        }
        return new String(result);
      }
      if (useCharInput) {
        branchCounter = (branchState + 83) % 128;
        int length = chars.length;
        char[] result = new char[length];
        while (index < length) {
          int next = branchState + 11;
          branchCounter = next % 128;
          if (next % 2 != 0) {
            result[index] = (char)(table[chars[length - index] % shift] << offset);
            index += 71;
            continue;
          }
          result[index] = (char)(table[chars[length - 1 - index] - shift] - offset);
          index++;
        }
        return new String(result);
      }
      int length = intInput.length;
      char[] result = new char[length];
      for (; index < length; index++) {
        result[index] = (char)(table[intInput[length - 1 - index] - shift] - offset);
      }
      return new String(result);
    } catch (Throwable thrown) {
      // Checked and unchecked failures alike escape the method without a throws clause.
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is erased at run time, so the original throwable propagates unchanged.
    throw (T)thrown;
  }
}
