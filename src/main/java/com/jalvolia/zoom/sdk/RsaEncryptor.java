package com.jalvolia.zoom.sdk;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import com.jalvolia.zoom.sdk.libs.CharCipher;

final class RsaEncryptor extends CipherHelper {
   private static int stateA;
   private static int stateB = 1;

   private static char[] alphabet;
   private static char keyChar;

   private RSAPublicKey publicKey;

   static {
      alphabet = new char[]{};
      keyChar = '\u0004';
   }

   RsaEncryptor(String encodedKey) throws Exception {
      byte[] keyBytes = Base64.decode(encodedKey, 0);
      this.publicKey = (RSAPublicKey)KeyFactory.getInstance(decodeString(3, "", (byte)39).intern()).generatePublic(new X509EncodedKeySpec(keyBytes));
   }

   // Decodes an obfuscated string pair by pair through the digraph table in alphabet
   private static String decodeString(int length, String encoded, byte offset) {
      Object source = encoded;
      if(encoded != null) {
         int counter = stateB + 57;
         stateA = counter % 128;
         int parity = counter % 2;
         source = encoded.toCharArray();
      }

      char[] input = (char[])source;
      char[] table = alphabet;
      char key = keyChar;
      char[] output = new char[length];
      if((length % 2 != 0 ? 1 : 0) == 1) {
         length--;
         output[length] = (char)(input[length] - offset);
      }

      if(length > 1) {
         for(int index = 0; index < length; index += 2) {
            int counter = stateA + 73;
            stateB = counter % 128;
            char first;
            char second;
            pair: {
               if(counter % 2 == 0) {
                  first = input[index];
                  second = input[index << 1];
                  if((first == second ? 1 : 0) == 1) {
                     break pair;
                  }
               } else {
                  first = input[index];
                  second = input[index + 1];
                  if((first == second ? 0 : 1) == 0) {
                     break pair;
                  }
               }

               int firstRow = CharCipher.rowOf(first, key);
               int firstColumn = CharCipher.columnOf(first, key);
               int secondRow = CharCipher.rowOf(second, key);
               int secondColumn = CharCipher.columnOf(second, key);
               if(firstColumn == secondColumn) {
                  int step = stateB + 47;
                  stateA = step % 128;
                  int stepParity = step % 2;
                  int shiftedFirst = CharCipher.shift(firstRow, key);
                  int shiftedSecond = CharCipher.shift(secondRow, key);
                  int firstIndex = CharCipher.indexAt(shiftedFirst, firstColumn, key);
                  int secondIndex = CharCipher.indexAt(shiftedSecond, secondColumn, key);
                  output[index] = table[firstIndex];
                  output[index + 1] = table[secondIndex];
                  int next = stateA + 59;
                  stateB = next % 128;
                  int nextParity = next % 2;
                  continue;
               }

               if(firstRow == secondRow) {
                  int step = stateA + 83;
                  stateB = step % 128;
                  int stepParity = step % 2;
                  int shiftedFirst = CharCipher.shift(firstColumn, key);
                  int shiftedSecond = CharCipher.shift(secondColumn, key);
                  int firstIndex = CharCipher.indexAt(firstRow, shiftedFirst, key);
                  int secondIndex = CharCipher.indexAt(secondRow, shiftedSecond, key);
                  output[index] = table[firstIndex];
                  output[index + 1] = table[secondIndex];
                  continue;
               }

               int firstIndex = CharCipher.indexAt(firstRow, secondColumn, key);
               int secondIndex = CharCipher.indexAt(secondRow, firstColumn, key);
               output[index] = table[firstIndex];
               output[index + 1] = table[secondIndex];
               continue;
            }

            output[index] = (char)(first - offset);
            output[index + 1] = (char)(second - offset);
         }
      }

      return new String(output);
   }

   public final byte[] encrypt(byte[] data) {
      int counter = stateB + 59;
      stateA = counter % 128;
      int parity = counter % 2;
      int flag;
      byte[] result;
      try {
         Cipher cipher = Cipher.getInstance(decodeString(20, "", (byte)66).intern(), decodeString(2, "", (byte)28).intern());
         RSAPublicKey key = this.publicKey;
         flag = 1;
         cipher.init(1, key);
         result = CipherHelper.applyCipherQuietly(cipher, data);
      } catch (Throwable e) {
         e.printStackTrace();
         return null;
      }

      int next = stateB + 89;
      stateA = next % 128;
      if((next % 2 != 0 ? 0 : flag) != 0) {
         return result;
      }

      int trap = 61 / 0;
      return result;
   }
}
