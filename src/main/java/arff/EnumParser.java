package arff;

import com.beust.jcommander.IStringConverter;

import java.lang.reflect.ParameterizedType;

public abstract class EnumParser<T extends Enum<T>> implements IStringConverter<Object> {
  @SuppressWarnings("unused")
  private Class<T> enumType;

  /**
   * The enum type is the type argument that the subclass gives, e.g. FrequencyType for
   * FrequencyConverter.
   */
  @SuppressWarnings("unchecked")
  protected EnumParser() {
    enumType = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
  }

  public Object convert(final String in) {
    return parseEnum(in);
  }

  /**
   * Whitespace is trimmed, but the name match is case-sensitive.
   */
  public T parseEnum(final String in) {
    return Enum.valueOf(enumType, in.trim());
  }

}
