/*
 * Singleton predicate returning Character.isLetterOrDigit for a Character input as a boxed
 * Boolean; a wrong type or null makes apply throw.
 */
package app.functional;

import app.Function;

final class IsLetterOrDigitPredicate implements Function {

  private IsLetterOrDigitPredicate() {
  }

  private static final IsLetterOrDigitPredicate INSTANCE =
      new IsLetterOrDigitPredicate();

  public static Function instance() {
    return INSTANCE;
  }

  @Override public Object apply(Object input) {
    Character character = (Character) input;
    return Character.isLetterOrDigit(character);
  }
}
