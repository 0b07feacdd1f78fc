/*
 * A single one-against-rest classifier for a category key. It scores a sparse word vector as a sum
 * of log weights. Its prior, normalizer and per-word weights are loaded from a binary chunk, while
 * its two counters are only rebuilt from the laplace default.
 */
package naivebayes.model;

import arff.BinaryChunk;
import arff.BinaryStreams;
import app.bagofwords.WordVector;
import app.collect.ComparablePair;

import java.io.IOException;
import java.io.Serializable;

public class Classifier implements Serializable {
	// learned model
	public final ComparablePair<String, String> key;

	public final ClassCounter inClassCounter;
	public final ClassCounter notInClassCounter;
	public double minConfidence;

	double logPrior = 0;
	double wordNormalizer = 0;
	final double wordWeights[];

	public Classifier(ComparablePair<String, String> key, int dictionarySize, int laplaceDefault, double minConfidence) {
		super();
		this.key = key;
		this.inClassCounter = new ClassCounter(dictionarySize, laplaceDefault);
		this.notInClassCounter = new ClassCounter(dictionarySize, laplaceDefault);
		this.minConfidence = minConfidence;

		wordWeights = new double[dictionarySize];
	}

	/**
	 * calculates the log prob
	 */
	public double score(WordVector in, boolean addPrior) {
		double score = addPrior ? logPrior : 0;
		for (int i = 0; i < in.indices.length; i++) {
			// The normalizer is subtracted once per stored vector entry, not once per word
			// occurrence. For example, weight 2.0 times value 2 minus normalizer 0.5 adds 3.5. An
			// index at or above the dictionary size throws.
			score += wordWeights[in.indices[i]] * in.values[i] - wordNormalizer;
		}
		return score;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("~~~~~~~~~~~ Classifier: ~~~~~~~~~~~~\n");
		sb.append(key.toString());
		sb.append("\n");
		sb.append("Word Normalizer: ");
		sb.append(wordNormalizer + "\n");
		sb.append("========= In Class Counter: ");
		sb.append(inClassCounter.toString());
		sb.append("\n");
		sb.append("========= Not In Class Counter: ");
		sb.append(notInClassCounter.toString());
		sb.append("\n");

		return sb.toString();
	}

	public static Classifier load(BinaryChunk parent, int laplaceDefault) throws IOException {
		BinaryChunk c = parent.seekChunk("cfnt");

		double logPrior = c.readDouble();
		double wordNormalizer = c.readDouble();
		double minConfidence = c.readDouble();
		String in = BinaryStreams.parseVersion(c.readUtf8());
		String out = c.readUtf8();
		int size = c.readInt();
		// The counters are freshly created from laplaceDefault rather than read from the file.
		// Only the prior, normalizer and weights overwrite their defaults.
		Classifier result = new Classifier(ComparablePair.of(in, out), size, laplaceDefault, minConfidence);
		result.logPrior = logPrior;
		result.wordNormalizer = wordNormalizer;

		for (int i = 0; i < size; i++) {
			result.wordWeights[i] = c.readDouble();
		}
		return result;
	}

}
