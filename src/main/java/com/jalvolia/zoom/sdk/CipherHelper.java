/*
 * Runs a prepared javax.crypto Cipher over a byte array and generates random secret keys, with the
 * key algorithm name built at run time by a character decoder. The two static counters are shared
 * by every method and updated on each call, and their parity selects between branches. The decoder
 * derives each output character from per-call copies of two seed strings, adjusted by its int and
 * char arguments and stirred by ArrayScrambler before each character.
 */
package com.jalvolia.zoom.sdk;

import com.jalvolia.zoom.sdk.libs.ArrayScrambler;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

abstract class CipherHelper implements ZoomEncryptStrings {
  /**
   * Shared branch counters: applyCipher and applyCipherQuietly read primaryState and write
   * secondaryState, generateKey does the reverse, and decodeString writes both.
   */
  private static int primaryState;
  private static char xorKey = '㍵';
  private static int secondaryState = 1;

  protected CipherHelper() {}

  /**
   * Calls doFinal once over the whole input; any exception raised inside the try block comes back
   * as null, so callers must check for null even though the method also declares Exception.
   */
  protected static byte[] applyCipher(Cipher paramCipher, byte[] paramArrayOfByte) throws Exception {
    int state = primaryState + 61;
    secondaryState = state % 128;
    boolean bool = (state % 2 == 0);
    byte[] arrayOfByte;
    try {
      if (bool) {
        arrayOfByte = paramCipher.doFinal(paramArrayOfByte);
        int x = 44 / 0;
      } else {
        arrayOfByte = paramCipher.doFinal(paramArrayOfByte);
      }
    } catch (Exception exception) {
      return null;
    }
    int j = primaryState + 73;
    secondaryState = j % 128;
    int i = (j % 2 == 0) ? 32 : 92;
    if (i != 32)
      return arrayOfByte; 
    Object[] arrayOfObject = null;
    int k = arrayOfObject.length;
    return arrayOfByte;
  }
  
  /**
   * Same single doFinal pass as applyCipher, declaring no checked exception, so a cipher failure
   * is reported only as a null result.
   */
  protected static byte[] applyCipherQuietly(Cipher paramCipher, byte[] paramArrayOfByte) {
    int state = primaryState + 123;
    secondaryState = state % 128;
    boolean bool = (state % 2 == 0);
    byte[] arrayOfByte;
    try {
      if (!bool) {
        arrayOfByte = paramCipher.doFinal(paramArrayOfByte);
      } else {
        arrayOfByte = paramCipher.doFinal(paramArrayOfByte);
        ((CipherHelper)null).superHashCode();
      }
    } catch (Exception exception) {
      return null;
    }
    int i = primaryState + 89;
    secondaryState = i % 128;
    int j = (i % 2 != 0) ? 63 : 11;
    if (j != 63) {
      Object[] arrayOfObject = null;
      int k = arrayOfObject.length;
    } 
    return arrayOfByte;
  }
  
  /**
   * The decoded algorithm name goes to KeyGenerator, which is initialised with paramInt as the key
   * size and a fresh SecureRandom; the encoded key bytes are returned.
   */
  protected static byte[] generateKey(int paramInt) throws Exception {
    SecureRandom secureRandom = new SecureRandom();
    byte[] arrayOfByte;
    try {
      KeyGenerator keyGenerator = KeyGenerator.getInstance(decodeString("", -739770890, '\u10cf',
          "", "\0\0\0\0").intern());
      keyGenerator.init(paramInt, secureRandom);
      arrayOfByte = keyGenerator.generateKey().getEncoded();
    } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
      // Only the message text is carried over, so the original exception type and stack trace are
      // lost to callers.
      throw new Exception(noSuchAlgorithmException.getMessage());
    }
    int i = secondaryState + 45;
    primaryState = i % 128;
    if ((i % 2 != 0 ? 0 : 1) != 0)
      return arrayOfByte;
    Object[] arrayOfObject = null;
    int k = arrayOfObject.length;
    return arrayOfByte;
  }
  
  // Decodes an obfuscated string using scrambled copies of the two key arrays.
  private static String decodeString(String paramString, int paramInt, char paramChar, String paramString1, String paramString2) {
    boolean bool2;
    Object object2 = paramString;
    Object object3 = paramString2;
    int index = 0;
    if (paramString2 != null) {
      object3 = paramString2.toCharArray();
      int i = primaryState + 83;
      secondaryState = i % 128;
      int parity = i % 2;
    } 
    char[] arrayOfChar = (char[])object3;
    Object object4 = paramString1;
    if (paramString1 != null) {
      object4 = paramString1.toCharArray();
      int i = primaryState + 29;
      secondaryState = i % 128;
      if (i % 2 == 0) {}
    } 
    char[] arrayOfChar1 = (char[])object4;
    Object object5 = object2;
    if (paramString == null) {
      bool2 = false;
    } else {
      bool2 = true;
    } 
    if (bool2) 
      object5 = paramString.toCharArray(); 
    char[] arrayOfChar2 = (char[])object5;
    // The copies are modified in place by the seed adjustments and by ArrayScrambler, so the
    // arrays built from the arguments stay as they were.
    char[] scrambledKey = arrayOfChar1.clone();
    char[] scrambledState = arrayOfChar.clone();
    // The char argument is XORed into key position 0 and the int argument added to state position
    // 2, so identical strings with different numbers decode differently.
    scrambledKey[0] = (char)(scrambledKey[0] ^ paramChar);
    scrambledState[2] = (char)(scrambledState[2] + paramInt);
    // The output has the same length as the encoded input and is filled one position per pass.
    arrayOfChar1 = new char[arrayOfChar2.length];
    while (true) {
      if (index >= arrayOfChar1.length) 
        return new String(arrayOfChar1); 
      int i = secondaryState + 27;
      primaryState = i % 128;
      // Counter parity picks the mixing formula; in the even branch, index 0 uses key position
      // (0+3)%4 = 3 and index 5 uses position 0, both also XORed with xorKey.
      if (i % 2 == 0) {
        ArrayScrambler.scramble(scrambledKey, scrambledState, index);
        arrayOfChar1[index] = (char)(arrayOfChar2[index] ^ scrambledKey[(index + 3) % 4] ^ xorKey);
        index++;
        continue;
      } 
      ArrayScrambler.scramble(scrambledKey, scrambledState, index);
      arrayOfChar1[index] = (char)(arrayOfChar2[index] ^ scrambledKey[(index >> 4) * 5]);
      arrayOfChar1[index] = (char)((char)arrayOfChar1[index] * xorKey);
      index += 92;
    } 
  }

  /**
   * Returns Object's identity-based hash code, ignoring any hashCode override in a subclass.
   */
  private int superHashCode() {
    return super.hashCode();
  }
}
