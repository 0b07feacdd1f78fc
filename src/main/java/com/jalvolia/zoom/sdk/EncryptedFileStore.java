/*
 * Keeps a random secret for each name in app-private files, wrapped by a KeyStoreCipher key whose
 * alias is hashed from the name, and uses it to encrypt two files for a subclass. initStore
 * creates the secret on first use. storeEncrypted then encrypts createSource()'s bytes under a key
 * derived from the device key and the secret. persist encrypts createStorage()'s serialized
 * payload under a key that also mixes in salt and, once setKey has run, digest. File names are
 * keyed hashes or encodings of baseName under the device key, and writeFile and readFile add the
 * same fixed prefix; most methods also advance the shared static counters stateA and stateB modulo
 * 128.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;

abstract class EncryptedFileStore implements ZoomEncryptStrings {
   private static int stateA;
   private static int stateB = 1;
   private static int stateC = 2;

   /**
    * Source of the file names and the key store alias; persist, storeEncrypted and readBytes all
    * derive from it.
    */
   String baseName;
   /**
    * Mixed into the payload key that persist and readBytes derive, alongside the unwrapped secret.
    */
   byte[] salt;
   /**
    * Hash of the value given to setKey; while null, encryptPayload derives the key from the secret
    * and salt only.
    */
   private byte[] digest;

   /**
    * Encodes name's bytes under the device key; the result names the file holding the wrapped
    * secret, shared by initStore, storeEncrypted, loadBytes and encryptPayload.
    */
   static String encryptWithDeviceKey(Context context, String name) throws Exception {
      int counter = stateB + 4 - 1;
      stateA = counter % 128;
      int parity = counter % 2;
      String result = Codec.encodeWithKey(BiometricInitializer.getDeviceKey(context), name.getBytes(decodeEncoded(5, "", 5, false, 70).intern()));
      int next = stateA + 61;
      stateB = next % 128;
      if((next % 2 != 0 ? 0 : 1) != 0) {
         int trap = 48 / 0;
      }

      return result;
   }

   /**
    * Keyed hash of name plus a fixed suffix; storeEncrypted uses it as the file name for
    * createSource's encrypted bytes.
    */
   static String hashWithSuffix(Context context, String name) throws Exception {
      String result = Codec.hashWithKey(BiometricInitializer.getDeviceKey(context), name + decodeEncoded(4, "", 1, true, 104).intern());
      int counter = stateA + 94 - 1;
      stateB = counter % 128;
      if((counter % 2 == 0 ? 83 : 12) != 83) {
         return result;
      }

      int length = ((Object[])null).length;
      return result;
   }

   /**
    * Tries the prefixed name that writeFile uses, then the bare name; if both are missing the
    * FileNotFoundException propagates, which initStore treats as no secret yet.
    */
   static byte[] readFile(Context context, String name) throws IOException {
      FileInputStream input;
      open: {
         try {
            input = context.openFileInput(decodeEncoded(26, "", 24, false, 103).intern() + name);
         } catch (FileNotFoundException e) {
            // Fall back to the unprefixed file name
            input = context.openFileInput(name);
            break open;
         }

         int counter = stateB;
         int sum = (counter ^ 0x13) + ((counter & 0x13) << 1);
         stateA = sum % 128;
         int parity = sum % 2;
      }

      ByteArrayOutputStream output = new ByteArrayOutputStream();
      // The buffer is sized to the whole file, so one read normally drains it, and the loop runs
      // while available() reports more; an empty file gives an empty array.
      byte[] buffer = new byte[(int)input.getChannel().size()];
      int counter = stateB;
      int sum = (counter ^ 0x59) + ((counter & 0x59) << 1);
      stateA = sum % 128;
      int parity = sum % 2;
      while((input.available() > 0 ? 0 : 38) != 38) {
         int loopCounter = stateA;
         int loopSum = (loopCounter ^ 0x23) + ((loopCounter & 0x23) << 1);
         stateB = loopSum % 128;
         if(loopSum % 2 == 0) {}
         output.write(buffer, 0, input.read(buffer));
      }

      input.close();
      byte[] bytes = output.toByteArray();
      int endCounter = stateA;
      int endSum = (endCounter & 0x25) + (endCounter | 0x25);
      stateB = endSum % 128;
      if((endSum % 2 == 0 ? 19 : 15) != 19) {
         return bytes;
      }

      ((EncryptedFileStore)null).baseHashCode();
      return bytes;
   }

   // Creates and stores a random secret, wrapped by the key store, unless one already exists
   private static void initStore(Context context, String name) throws Exception {
      int counter = stateB + 39;
      stateA = counter % 128;
      int parity = counter % 2;
      String fileName = encryptWithDeviceKey(context, name);
      int exists = 0;
      check: {
         try {
            // Only FileNotFoundException counts as absent; any other IOException propagates and
            // aborts the setup.
            readFile(context, fileName);
         } catch (FileNotFoundException e) {
            break check;
         }

         int next = stateA + 8 - 1;
         stateB = next % 128;
         int nextParity = next % 2;
         exists = 1;
      }

      if(exists == 0) {
         SecureRandom random = new SecureRandom();
         // size is uniform in 0..128.
         int size = -(-random.nextInt(129));
         // (a ^ b) + ((a & b) << 1) equals a + b, so the seed is size + 32 bytes, 32 to 160; for
         // size 40 it is 8 + 64 = 72.
         byte[] seed = random.generateSeed((size ^ 0x20) + ((size & 0x20) << 1));
         String keyAlias = deriveFileName(context, name);
         // The key pair must exist under this alias before KeyStoreCipher can wrap the seed with
         // it.
         KeyStoreCipher.ensureKeyPair(context, keyAlias, Boolean.FALSE);
         // Only the wrapped seed reaches disk, under the name from encryptWithDeviceKey.
         writeFile(context, fileName, (new KeyStoreCipher(keyAlias)).encrypt(seed));
         int after = stateB + 73;
         stateA = after % 128;
         int afterParity = after % 2;
      }

      int last = stateB + 120 - 1;
      stateA = last % 128;
      int lastParity = last % 2;
   }

   /**
    * The result is used as the key store alias for the wrapped secret, not as a file name.
    */
   private static String deriveFileName(Context context, String name) throws Exception {
      String result = hashWithSecret(context, name, name + decodeEncoded(14, "", 3, true, 104).intern());
      int counter = stateB + 43;
      stateA = counter % 128;
      int parity = counter % 2;
      return result;
   }

   private static String decodeEncoded(int length, String encoded, int rotation, boolean reverse, int shift) {
      Object source = encoded;
      if(encoded != null) {
         int counter = stateA + 121;
         stateB = counter % 128;
         int parity = counter % 2;
         source = encoded.toCharArray();
      }

      char[] input = (char[])source;
      char[] decoded = new char[length];
      int reverseIndex = 0;
      int index = 0;
      while(index < length) {
         int counter = stateA + 57;
         stateB = counter % 128;
         if(counter % 2 == 0) {
            decoded[index] = (char)(shift >>> input[index]);
            decoded[index] >>>= stateC;
            index += 10;
            continue;
         }

         // Each char becomes the input char plus shift, minus stateC.
         decoded[index] = (char)(input[index] + shift);
         decoded[index] -= stateC;
         index++;
      }

      // With length 26 and rotation 24, split is 2, so copy[24..25] land at decoded[0..1] and
      // copy[0..23] move to decoded[2..25]; a rotation equal to length keeps the order.
      if((rotation > 0 ? 90 : 20) != 20) {
         char[] copy = new char[length];
         System.arraycopy(decoded, 0, copy, 0, length);
         int split = length - rotation;
         System.arraycopy(copy, 0, decoded, split, rotation);
         System.arraycopy(copy, rotation, decoded, 0, split);
      }

      char[] result;
      if(reverse) {
         result = new char[length];
         while(reverseIndex < length) {
            int counter = stateA + 77;
            stateB = counter % 128;
            int parity = counter % 2;
            result[reverseIndex] = decoded[length - reverseIndex - 1];
            reverseIndex++;
            int next = stateB + 83;
            stateA = next % 128;
            if(next % 2 != 0) {}
         }
      } else {
         result = decoded;
      }

      return new String(result);
   }

   /**
    * Mode 0 is Context.MODE_PRIVATE, which replaces an existing file; the prefix matches
    * readFile's first lookup.
    */
   private static void writeFile(Context context, String name, byte[] data) throws IOException {
      OutputStream output = context.openFileOutput(decodeEncoded(26, "", 24, false, 103).intern() + name, 0);
      output.write(data);
      output.close();
      int counter = stateA;
      int sum = (counter & 0x21) + (counter | 0x21);
      stateB = sum % 128;
      if((sum % 2 == 0 ? 1 : 0) != 0) {
         ((EncryptedFileStore)null).baseHashCode();
      }
   }

   /**
    * Passes a fixed prefix joined to secret as the suffix for hashWithSecret.
    */
   static String hashSecret(Context context, String name, String secret) throws Exception {
      String result = hashWithSecret(context, name, decodeEncoded(9, "", 6, false, 91).intern() + secret);
      int counter = stateA;
      int sum = (counter ^ 0x4d) + ((counter & 0x4d) << 1);
      stateB = sum % 128;
      if((sum % 2 == 0 ? 0 : 1) != 1) {
         int trap = 48 / 0;
      }

      return result;
   }

   /**
    * Removes both the prefixed and the bare name, the two places readFile looks.
    */
   static void deleteFiles(Context context, String name) {
      context.deleteFile(decodeEncoded(26, "", 24, false, 103).intern() + name);
      context.deleteFile(name);
      int counter = stateA + 12 - 1;
      stateB = counter % 128;
      int parity = counter % 2;
   }

   /**
    * Keyed hash of name plus a fixed suffix; persist stores its encrypted payload under this name.
    */
   static String hashName(Context context, String name) throws Exception {
      String result = Codec.hashWithKey(BiometricInitializer.getDeviceKey(context), name + decodeEncoded(7, "", 4, false, 106).intern());
      int counter = stateA + 68 - 1;
      stateB = counter % 128;
      int parity = counter % 2;
      return result;
   }

   /**
    * storeEncrypted runs before persist, and both call initStore first, so the secret exists
    * before either derives a key; exceptions are rethrown unchanged.
    */
   final void initialize(Context context) throws Exception {
      int counter = stateA;
      int sum = (counter ^ 0x4f) + ((counter & 0x4f) << 1);
      stateB = sum % 128;
      int even = sum % 2 == 0 ? 1 : 0;

      try {
         if(even != 0) {
            this.storeEncrypted(context);
            this.persist(context);
            ((EncryptedFileStore)null).baseHashCode();
         } else {
            this.storeEncrypted(context);
            this.persist(context);
         }
      } catch (Throwable e) {
         throw e;
      }

      int next = stateA + 94 - 1;
      stateB = next % 128;
      int parity = next % 2;
   }

   /**
    * A null from createStorage skips writing; otherwise the serialized payload is AES-CBC
    * encrypted with the key encryptPayload derives.
    */
   final void persist(Context context) throws Exception {
      int counter = stateB + 43;
      stateA = counter % 128;
      int parity = counter % 2;
      initStore(context, this.baseName);
      PayloadCodec payload = this.createStorage(context);
      if(payload != null) {
         String fileName = hashName(context, this.baseName);
         byte[] key = encryptPayload(context, this.baseName, this.salt, this.digest);
         byte[] data = payload.serialize();
         writeFile(context, fileName, new AesCbcCipher(key).encrypt(data));
         int next = stateA;
         int sum = ((next | 0x6f) << 1) - (next ^ 0x6f);
         stateB = sum % 128;
         if(sum % 2 == 0) {}
      }

      int last = stateA;
      int lastSum = (last & 5) + (last | 5);
      stateB = lastSum % 128;
      int lastParity = lastSum % 2;
   }

   /**
    * Encrypts with a key from the device key and the unwrapped secret only, the same derivation
    * loadBytes performs for a name.
    */
   final void storeEncrypted(Context context) throws Exception {
      initStore(context, this.baseName);
      String fileName = hashWithSuffix(context, this.baseName);
      String name = this.baseName;
      byte[] deviceKey = BiometricInitializer.getDeviceKey(context);
      byte[] stored = readFile(context, encryptWithDeviceKey(context, name));
      String keyAlias = deriveFileName(context, name);
      byte[] key = Codec.deriveKey(deviceKey, new byte[][]{new KeyStoreCipher(keyAlias).decrypt(stored)});
      byte[] data = this.createSource().toBytes();
      writeFile(context, fileName, new AesCbcCipher(key).encrypt(data));
      int counter = stateB;
      int sum = (counter ^ 0x6b) + ((counter & 0x6b) << 1);
      stateA = sum % 128;
      int parity = sum % 2;
   }

   /**
    * Returns the payload key that persist encrypts with, not file contents; it needs the secret
    * file an earlier initStore wrote.
    */
   final byte[] readBytes(Context context) throws Exception {
      int counter = stateA;
      int sum = ((counter | 0x59) << 1) - (counter ^ 0x59);
      stateB = sum % 128;
      int parity = sum % 2;
      byte[] key = encryptPayload(context, this.baseName, this.salt, this.digest);
      int next = stateB;
      int nextSum = ((next | 0xf) << 1) - (next ^ 0xf);
      stateA = nextSum % 128;
      if((nextSum % 2 != 0 ? 1 : 0) != 1) {
         return key;
      }

      int trap = 13 / 0;
      return key;
   }

   /**
    * readFile throws FileNotFoundException here if initStore has never run for name.
    */
   static byte[] loadBytes(Context context, String name) throws Exception {
      byte[] deviceKey = BiometricInitializer.getDeviceKey(context);
      byte[] stored = readFile(context, encryptWithDeviceKey(context, name));
      String keyAlias = deriveFileName(context, name);
      byte[] result = Codec.deriveKey(deviceKey, new byte[][]{new KeyStoreCipher(keyAlias).decrypt(stored)});
      int counter = stateA + 18 - 1;
      stateB = counter % 128;
      int parity = counter % 2;
      return result;
   }

   /**
    * The hash of value's bytes becomes digest, a third key input from then on for persist and
    * readBytes.
    */
   final void setKey(String value) throws Exception {
      int counter = stateB;
      int sum = (counter ^ 0x7b) + ((counter & 0x7b) << 1);
      stateA = sum % 128;
      byte[][] parts;
      if((sum % 2 != 0 ? 0 : 1) != 1) {
         parts = new byte[1][];
         parts[1] = value.getBytes(decodeEncoded(3, "", 5, false, 32).intern());
      } else {
         parts = new byte[][]{value.getBytes(decodeEncoded(5, "", 5, false, 70).intern())};
      }

      this.digest = Codec.hashBytes(parts);
      int next = stateA;
      int nextSum = (next ^ 0x5f) + ((next & 0x5f) << 1);
      stateB = nextSum % 128;
      int parity = nextSum % 2;
   }

   /**
    * Unwraps the stored secret through the key store, then derives the key from the device key
    * with secret, salt and digest, or with secret and salt while digest is null.
    */
   private static byte[] encryptPayload(Context context, String name, byte[] saltBytes, byte[] digestBytes) throws Exception {
      byte[] deviceKey = BiometricInitializer.getDeviceKey(context);
      byte[] stored = readFile(context, encryptWithDeviceKey(context, name));
      String keyAlias = deriveFileName(context, name);
      byte[] secret = new KeyStoreCipher(keyAlias).decrypt(stored);
      if((digestBytes != null ? 9 : 20) != 20) {
         int counter = stateB;
         int sum = (counter & 0x7d) + (counter | 0x7d);
         stateA = sum % 128;
         byte[][] parts;
         if((sum % 2 != 0 ? 5 : 40) != 40) {
            parts = new byte[2][];
            parts[0] = secret;
            parts[0] = saltBytes;
            parts[3] = digestBytes;
         } else {
            parts = new byte[][]{secret, saltBytes, digestBytes};
         }

         return Codec.deriveKey(deviceKey, parts);
      }

      return Codec.deriveKey(deviceKey, secret, saltBytes);
   }

   /**
    * Hashes name with Codec.hash, appends suffix, and takes a keyed hash of the whole under the
    * device key.
    */
   static String hashWithSecret(Context context, String name, String suffix) throws Exception {
      byte[] deviceKey = BiometricInitializer.getDeviceKey(context);
      String hashedName = Codec.hash(name);
      String result = Codec.hashWithKey(deviceKey, hashedName + suffix);
      int counter = stateB + 93;
      stateA = counter % 128;
      if((counter % 2 != 0 ? 1 : 0) != 1) {
         return result;
      }

      int trap = 60 / 0;
      return result;
   }

   /**
    * A null return makes persist write nothing; otherwise its serialize() output is what gets
    * encrypted.
    */
   protected abstract PayloadCodec createStorage(Context context) throws Exception;

   /**
    * Its toBytes() output is what storeEncrypted encrypts.
    */
   protected abstract JsonPayload createSource();

   private int baseHashCode() {
      return super.hashCode();
   }
}
