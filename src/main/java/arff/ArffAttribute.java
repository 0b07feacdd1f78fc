/*
 * Models typed ARFF attributes that each write their own header declaration and their own data
 * values to a Writer, with quoting and escaping handled by ArffEscape. The type parameter fixes
 * the Java type of a value: numeric attributes take Double and string attributes take String.
 * Nominal attributes reuse the string output after checking the value against a fixed set. A null
 * value is written as '?' by every subclass.
 */
package arff;

import com.google.common.collect.ImmutableSet;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;

public abstract class ArffAttribute<T> {
  public static class NominalArffAttribute extends StringArffAttribute {
    /**
     * Copied at construction, so duplicates in the given collection collapse and the header lists
     * the values in first-seen order.
     */
    final ImmutableSet<String> allowed;

    public NominalArffAttribute(final String name, final Collection<String> allowed) {
      super(name);
      this.allowed = ImmutableSet.copyOf(allowed);
    }

    @Override
    public boolean equals(final Object obj) {
      // The base check requires the exact same class, so the cast below cannot fail and a plain
      // string attribute never equals a nominal one.
      if (!super.equals(obj)) {
        return false;
      }
      return ((NominalArffAttribute) obj).allowed.equals(allowed);
    }

    @Override
    public void writeValue(final Writer o, final String value) throws IOException {
      // Null is let through so the parent writes '?' for a missing value; any other value outside
      // the set fails before anything is written.
      if (allowed.contains(value) || value == null) {
        super.writeValue(o, value);
        return;
      }
      throw new IOException("Could not write value '" + value + "' for nominal attribute '" + name + "', not an allowed value. Allowed values: "
          + allowed);
    }

    @Override
    public void writeHeader(final Writer o) throws IOException {
      o.write("@attribute");
      o.write(' ');
      ArffEscape.writeQuoted(o, name);
      o.write(" {");
      // Writes the values separated by commas with no trailing comma, e.g. allowed a and b give
      // {"a","b"}.
      for (final Iterator<String> it = allowed.iterator(); it.hasNext();) {
        ArffEscape.writeQuoted(o, it.next());
        if (it.hasNext()) {
          o.write(',');
        }
      }
      o.write('}');
      o.write('\n');
    }
  }

  public static class NumericArffAttribute extends ArffAttribute<Double> {
    public NumericArffAttribute(final String name) {
      super(name);
    }

    @Override
    public void writeValue(final Writer o, final Double value) throws IOException {
      if (value == null) {
        o.write('?');
        return;
      }
      // Uses Double.toString, so 2.0 is written as 2.0 and NaN as NaN.
      o.write(value.toString());
    }

    @Override
    public void writeHeader(final Writer o) throws IOException {
      o.write("@attribute");
      o.write(' ');
      ArffEscape.writeQuoted(o, name);
      o.write(' ');
      o.write("numeric");
      o.write('\n');
    }
  }

  public static class StringArffAttribute extends ArffAttribute<String> {
    public StringArffAttribute(final String name) {
      super(name);
    }

    @Override
    public void writeValue(final Writer o, final String value) throws IOException {
      if (value == null) {
        o.write('?');
        return;
      }
      ArffEscape.writeQuoted(o, value);
    }

    @Override
    public void writeHeader(final Writer o) throws IOException {
      o.write("@attribute");
      o.write(' ');
      ArffEscape.writeQuoted(o, name);
      o.write(' ');
      o.write("string");
      o.write('\n');
    }
  }

  public final String name;

  public ArffAttribute(final String name) {
    super();
    this.name = name;
  }

  /**
   * Equality needs the exact runtime class and an equal name, with two null names counted as
   * equal.
   */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final ArffAttribute<?> other = (ArffAttribute<?>) obj;
    if (name == null) {
      if (other.name != null) {
        return false;
      }
    } else if (!name.equals(other.name)) {
      return false;
    }
    return true;
  }

  /**
   * Built from the name only, which stays consistent with the nominal override because equal
   * attributes always share a name.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + (name == null ? 0 : name.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "[name=" + name + "]";
  }

  public abstract void writeHeader(Writer o) throws IOException;

  public abstract void writeValue(Writer o, T value) throws IOException;
}
