/*
 * Command-line entry point that loads a stored model and classifies input files with it. Loading
 * reads a root chunk, checks its info header, then restores options, the vocabulary and each
 * classifier in that order. The input files are vectorized against the model's own vocabulary, and
 * every classifier scores each vector. Results are either logged one by one or collected into a
 * report in a folder.
 */
package naivebayes.model;

import com.beust.jcommander.Parameter;

import app.Ranking.ClassificationResult;
import app.ClassificationOutput;
import arff.BinaryChunk;
import arff.BinaryStreams;
import arff.ClassifyOptions;
import arff.InfoHeader;
import app.bagofwords.Vocabulary;
import app.bagofwords.WordVector;
import app.collect.ComparablePair;
import app.report.ResultWriter;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSortedMap;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Locale;

import org.apache.log4j.Logger;

public class ClassifierMain {
	private static final Logger logger = Logger.getLogger(ClassifierMain.class);

	@Parameter(description = "Folder for the classification results like html file, csv, arff. If given, the input is expected to contain the correct category in the path, i.e. each file must be of the form: [category]/[optional subcategory]/[file]", names = { "-resultFolder" })
	private String resultFolder;

	/**
	 * loads a model from a file.
	 * 
	 * @throws IOException
	 */
	public static ComparablePair<Options, TrainedModel> loadModel(File file) throws IOException {

		BinaryChunk root;
		// Everything after the finally block reads only from root, after the stream has already
		// been closed.
		InputStream is = new BufferedInputStream(new FileInputStream(file));
		try {
			root = BinaryStreams.seekChunk(is, "doo\u001a");
		} finally {
			is.close();
		}

		InfoHeader header = new InfoHeader().readFrom(root).validate(7, 2, "natalie ");
		logger.info("'" + file + "' contains document classification data with " + "info " + header + ".");

		// Options must be read before the classifiers, because each classifier load needs the
		// laplace default stored there.
		Options options = new Options().read(root);

		TrainedModel model;
		Vocabulary vocabulary = new Vocabulary().read(root);

		BinaryChunk classifiersChunk = root.seekChunk("csnt");
		int numClassifiers = classifiersChunk.readInt();

		ImmutableSortedMap.Builder<ComparablePair<String, String>, Classifier> builder = ImmutableSortedMap.naturalOrder();
		for (int i = 0; i < numClassifiers; i++) {
			Classifier c = Classifier.load(classifiersChunk, options.learnerOptions.getLaplaceDefault());
			// Classifiers are kept sorted by key, and a repeated key makes the builder's build
			// call throw.
			builder.put(c.key, c);
		}
		model = new TrainedModel(vocabulary, builder.build());

		return ComparablePair.of(options, model);
	}

	public static void printResult(ClassificationOutput output) throws IOException {
		// The German locale prints a comma as the decimal separator, so with six fraction digits
		// 0.5 is shown as 0,500000.
		DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.GERMAN);
		df.setMinimumFractionDigits(6);
		df.setMaximumFractionDigits(6);

		logger.info("Highest ranking category: " + output.highestCategory + " " + "minConfidence = " + df.format(output.minConfidence) + ", confidence: " + df.format(output.confidence));
		logger.info("Winning category: " + output.winningCategory);

		logger.trace("Raw scores:");
		for (ClassificationResult r : output.results) {
			logger.trace(r.category.first + "_" + r.category.second + " " + df.format(r.score));
		}
	}

	public static void main(String args[]) throws Exception {
		ClassifyOptions cli = new ClassifyOptions();
		ClassifierMain main = new ClassifierMain();
		// Both objects are filled from the same arguments, and this instance only receives the
		// result folder option.
		BinaryStreams.parseCommandLine(args, Arrays.asList(new Object[] { cli, main }));

		ComparablePair<Options, TrainedModel> load = loadModel(cli.getBinaryFile());
		Options options = load.first;
		TrainedModel model = load.second;

		logger.info(options);

		ImmutableList<WordVector> vectors = options.textOptions.vectorize(cli.getInputFiles(), model.vocabulary);

		ImmutableList.Builder<ClassificationOutput> results = ImmutableList.builder();
		for (WordVector f : vectors) {
			ClassificationOutput output = options.learnerOptions.classify(model, f);
			// With a result folder, outputs are held until the loop ends so that one report covers
			// all of them; without one, each is logged at once.
			if (main.resultFolder != null) {
				results.add(output);
			} else {
				logger.info("# " + f.label);
				printResult(output);
			}
		}
		if (main.resultFolder != null) {
			ResultWriter writer = new ResultWriter(results.build(), options.toString(), 0.25);
			writer.writeReport(new File(main.resultFolder), "natalie");
		}
	}
}
