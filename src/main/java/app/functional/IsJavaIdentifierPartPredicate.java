/*
 * Shared single instance that unboxes its input as a Character and answers
 * Character.isJavaIdentifierPart; other types fail the cast, and null fails on unboxing.
 */
package app.functional;

import app.Function;

final class IsJavaIdentifierPartPredicate implements Function {

  private IsJavaIdentifierPartPredicate() {
  }

  private static final IsJavaIdentifierPartPredicate INSTANCE =
      new IsJavaIdentifierPartPredicate();

  public static Function instance() {
    return INSTANCE;
  }

  @Override public Object apply(Object input) {
    Character character = (Character) input;
    return Character.isJavaIdentifierPart(character);
  }
}
