/*
 * Produces a random lowercase hex string from seed bytes of a SecureRandom.
 */
package wallet.dispatch;

import java.security.SecureRandom;
import java.util.Formatter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RandomHex {

   /**
    * Returns the given number of random bytes as a lowercase hex string.
    */
   @NotNull
   public static final String generateRandomHex(int size) {
      // A fresh SecureRandom is made per call, and generateSeed returns exactly size bytes.
      byte[] secureRandomBytes = new SecureRandom().generateSeed(size);
      Formatter formatter = new Formatter();
      int length = secureRandomBytes.length;
      for (int i = 0; i < length; i++) {
         // With %02x, a negative Byte has 256 added, so each byte gives two digits: -1 becomes ff
         // and 10 becomes 0a, and size 4 yields 8 characters.
         formatter.format("%02x", Byte.valueOf(secureRandomBytes[i]));
      }

      String stringNonce = formatter.toString();
      Intrinsics.checkExpressionValueIsNotNull((Object) stringNonce, "formatter.toString()");
      formatter.close();

      return stringNonce;
   }
}
