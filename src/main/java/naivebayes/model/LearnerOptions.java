/*
 * JCommander-bound learning settings, which are also restored from a model chunk. At
 * classification time only the document prior flag and the laplace default are used here. classify
 * scores a vector with every classifier in the model, in the map's key order, and wraps the raw
 * scores in a ClassificationOutput.
 */
package naivebayes.model;

import com.beust.jcommander.Parameter;

import app.Ranking.ClassificationResult;
import app.ClassificationOutput;
import arff.BinaryChunk;
import app.bagofwords.WordVector;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.Set;

import org.apache.log4j.Logger;

public class LearnerOptions {
	private static final Logger logger = Logger.getLogger(LearnerOptions.class);

	@Parameter(description = "The number of times the algorithm learns on a data point. More iterations can improve the result to same extends, but makes learning a lot slower."
			+ "For testing, one iteration is sufficient, for live releases use three or more.", names = { "-iterations" })
	private int iterations = 3;

	/**
	 * With arity 1, the boolean option takes an explicit value such as true or false, instead of
	 * acting as a bare switch.
	 */
	@Parameter(arity = 1, description = "Whether to use subclass information. When this is switched on, the subclasses present in "
			+ "the learning data are used to create additional classifiers. Good subclasses can improve the precision of the result. "
			+ "Shouldbe turned off unless you know what you are doing.", names = { "-subClasses" })
	private boolean subClasses = false;

	@Parameter(arity = 1, description = "Whether to use the document prior in classification. When learning, the probability of a document type occuring "
			+ "(e.g. the relative amount of invoices) is learned for each document type. If this flag is set, this probability is "
			+ "factored into the result. Only use this if the document distribution you have is realistic. Generally you do not want to set this flag.", names = { "-documentPrior" })
	private boolean documentPrior = false;

	@Parameter(description = "Assumed Dictionary size for the laplacian smoother. Normally the laplace smoothing should be determined by the total resulting dictionary size. However, assuming a larger dictionary size can cause the algorithm to learn more `eagerly` which can improve results. A good starting value is the total final dictionary size, larger vales might improve the result.", names = { "-laplaceDefault" })
	private int laplaceDefault = 15000;

	@Parameter(description = "\u03b2 value to calculate f-Measure with. \u03b2 < 1 value precision over recall, \u03b2 > 1 value recall over precision.", names = { "-beta" })
	private double beta = 1.0 / 4;

	@Parameter(description = "Number of threads to use for learning.", names = { "-threadCount" })
	private int threadCount = 4;

	public LearnerOptions read(BinaryChunk root) throws IOException {
		BinaryChunk chunk = root.seekChunk("nata");
		// Both booleans are stored as members of a flag set, not as separate fields, so a missing
		// flag reads as false.
		Set<Long> flags = chunk.readFlags();
		// flag 1: subclasses, flag 2: document prior
		this.subClasses = flags.contains(1L);
		this.documentPrior = flags.contains(2L);
		// The remaining values must be read in exactly this order: iterations, laplace default,
		// thread count, then beta.
		this.iterations = chunk.readInt();
		this.laplaceDefault = chunk.readInt();
		this.threadCount = chunk.readInt();
		this.beta = chunk.readDouble();
		return this;
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).add("iterations", iterations).add("subClasses?", subClasses).add("documentPrior?", documentPrior).add("laplaceDefault", laplaceDefault)
				.toString();
	}

	public int getLaplaceDefault() {
		return laplaceDefault;
	}

	public ClassificationOutput classify(TrainedModel model, WordVector vector) {
		ImmutableList.Builder<ClassificationResult> builder = ImmutableList.builder();
		// documentPrior decides whether each classifier adds its log prior to the score.
		for (Classifier c : model.classifiers.values()) {
			double score = c.score(vector, documentPrior);
			builder.add(new ClassificationResult(c.key, score));
		}
		return ClassificationOutput.create(vector, builder.build(), model.classifiers);
	}
}
