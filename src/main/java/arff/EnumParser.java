package arff;

public abstract class EnumParser<T extends Enum<T>> {
  @SuppressWarnings("unused")
  private Class<T> enumType;

  public Object parse(final String in) {
    return parseEnum(in);
  }

  /**
   * Whitespace is trimmed, but the name match is case-sensitive.
   */
  public T parseEnum(final String in) {
    return Enum.valueOf(enumType, in.trim());
  }

}
