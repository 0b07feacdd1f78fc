/*
 * One shared instance tests whether the Character input may begin a Java identifier, returning a
 * boxed Boolean; null or a non-Character input throws.
 */
package app.functional;

import app.Function;

final class IsJavaIdentifierStartPredicate implements Function {

  private IsJavaIdentifierStartPredicate() {
  }

  private static final IsJavaIdentifierStartPredicate INSTANCE =
      new IsJavaIdentifierStartPredicate();

  public static Function instance() {
    return INSTANCE;
  }

  @Override public Object apply(Object input) {
    Character character = (Character) input;
    return Character.isJavaIdentifierStart(character);
  }
}
