/*
 * Casts the input to Character and returns Character.isLetter boxed; one instance is shared, and
 * null or non-Character input throws.
 */
package app.functional;

import app.Function;

final class IsLetterPredicate implements Function {

  private IsLetterPredicate() {
  }

  private static final IsLetterPredicate INSTANCE = new IsLetterPredicate();

  public static Function instance() {
    return INSTANCE;
  }

  @Override public Object apply(Object input) {
    Character character = (Character) input;
    return Character.isLetter(character);
  }
}
