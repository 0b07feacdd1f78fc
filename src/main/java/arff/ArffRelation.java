/*
 * Writes an ARFF relation. writeHeader emits the quoted relation name, one declaration per
 * attribute in constructor order, and the @data marker. Each writeRow call then emits one
 * comma-separated line in that same order, so the header has to be written first.
 */
package arff;

import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

public class ArffRelation {
  final ImmutableList<ArffAttribute<?>> attributes;
  final String relationName;

  public ArffRelation(final String relation, final ArffAttribute<?>... attributes) {
    this.attributes = ImmutableList.copyOf(attributes);
    relationName = relation;
  }

  public void writeHeader(final Writer o) throws IOException {
    o.write("@relation");
    o.write(' ');
    ArffEscape.writeQuoted(o, relationName);
    o.write('\n');
    o.write('\n');
    for (final ArffAttribute<?> attr : attributes) {
      attr.writeHeader(o);
    }
    o.write('\n');
    o.write("@data");
    o.write('\n');
  }

  public void writeRow(final Writer o, final Map<String, ?> attributeMapping) throws IOException {
    for (final Iterator<ArffAttribute<?>> it = attributes.iterator(); it.hasNext();) {
      final ArffAttribute<?> attr = it.next();
      ((ArffAttribute) attr).writeValue(o, attributeMapping.get(attr.name));
      if (it.hasNext()) {
        o.write(',');
      } else {
        o.write('\n');
      }
    }
  }
}
