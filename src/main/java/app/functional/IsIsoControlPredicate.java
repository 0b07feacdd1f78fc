/*
 * Singleton Function that casts its input to Character and returns Character.isISOControl boxed; a
 * non-Character throws ClassCastException, null throws NullPointerException on unboxing.
 */
package app.functional;

import app.Function;

final class IsIsoControlPredicate implements Function {

  private IsIsoControlPredicate() {
  }

  private static final IsIsoControlPredicate INSTANCE = new IsIsoControlPredicate();

  public static Function instance() {
    return INSTANCE;
  }

  @Override public Object apply(Object input) {
    Character character = (Character) input;
    return Character.isISOControl(character);
  }
}
