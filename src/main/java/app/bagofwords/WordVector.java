/*
 * Stores a document as a sparse vector: parallel arrays of feature indices and values, plus the
 * source key, a label and the document's original length. The map constructor fills the arrays in
 * ascending index order, and normalized returns a unit-length copy.
 */
package app.bagofwords;

import app.collect.ComparablePair;

import com.google.common.base.MoreObjects;

import java.util.Arrays;
import java.util.Map;
import java.util.SortedMap;

public class WordVector {
	public final int[] indices;
	public final double[] values;

	public final String label;
	public final int length;
	public final ComparablePair<String, String> source;

	public WordVector(ComparablePair<String, String> source, String label,
			int length, SortedMap<Integer, Double> features) {
		this.indices = new int[features.size()];
		this.values = new double[features.size()];
		int idx = 0;
		for (Map.Entry<Integer, Double> e : features.entrySet()) {
			indices[idx] = e.getKey();
			values[idx] = e.getValue();
			++idx;
		}
		this.label = label;
		this.length = length;
		this.source = source;
	}

	/**
	 * The arrays are stored as given, so the caller must keep them parallel and leave them
	 * unchanged afterwards.
	 */
	public WordVector(ComparablePair<String, String> source, String label,
			int length, int[] indices, double[] values) {
		this.source = source;
		this.label = label;
		this.length = length;
		this.indices = indices;
		this.values = values;
	}

	public double norm() {
		double sum = 0;
		for (double d : values) {
			sum += d * d;
		}
		return Math.sqrt(sum);
	}

	/**
	 * Divides each value by the Euclidean norm, so values 3 and 4 have norm 5 and become 0.6 and
	 * 0.8.
	 */
	public WordVector normalized() {
		double norm = norm();
		double[] newValues = new double[values.length];
		for (int i = 0; i < indices.length; i++) {
			newValues[i] = values[i] / norm;
		}
		return new WordVector(source, label, length, Arrays.copyOf(indices,
				indices.length), newValues);

	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).addValue(label)
				.addValue(source).add("original length", length).toString();
	}
}
