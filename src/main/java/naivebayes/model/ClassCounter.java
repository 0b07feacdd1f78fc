/*
 * Per-class counters whose starting values come from laplace smoothing: one prior document, and
 * every log weight set to ln(laplaceDefault).
 */
package naivebayes.model;

import java.io.Serializable;
import java.util.Arrays;

public class ClassCounter implements Serializable {
	private double documentCount = 0;
	private double wordCount = 0;
	private final double logWeights[];

	public ClassCounter(int size, int laplaceDefault) {
		super();
		this.documentCount = 1; // prior
		// With laplaceDefault 15000, priorValue ≈ 9.616 and wordCount ≈ 144,237. With 0,
		// priorValue is -Infinity and wordCount becomes NaN.
		double priorValue = Math.log(laplaceDefault);
		wordCount = laplaceDefault * priorValue;

		this.logWeights = new double[size];
		Arrays.fill(logWeights, priorValue);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Document Count: ");
		sb.append(documentCount + ", ");
		sb.append("Word Count: ");
		sb.append(wordCount);
		sb.append("\n");

		return sb.toString();
	}

}
