/*
 * Classifies text by written language using a binary model file. loadModel reads the model, rank
 * scores the filtered text against every language profile and orders the results, and classify
 * turns that ranking into one language code or UNKNOWN_LANGUAGE. main runs this path over
 * directories of files and tallies how many files fall into each code. The static methods share no
 * state besides the logger, so a call only needs a loaded LanguageModel.
 */
package app.classifier;

import com.google.common.base.Charsets;
import com.google.common.io.Files;

import app.Ranking;
import app.Ranking.ClassificationResult;
import arff.BinaryChunk;
import arff.BinaryStreams;
import arff.ClassifyOptions;
import arff.InfoHeader;
import app.collect.ComparablePair;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/** Contains methods to detect the written language from text. */
public class LanguageDetector implements Serializable {

    /**
     * Code that classify returns when the ranking is too short or too uncertain; ResultWriter also
     * writes it as the learn class of misclassified rows.
     */
    public static final String UNKNOWN_LANGUAGE = "0";

    static private final Logger logger = Logger.getLogger(LanguageDetector.class);

    /**
     * Rejects anything that is not a regular file, so a directory or missing path fails with an
     * IOException before any stream is opened.
     */
    public static LanguageModel loadModel(File file) throws IOException {
        if (!file.isFile()) {
            throw new IOException("Not a file: '" + file + "'");
        }

        InputStream input = new BufferedInputStream(new FileInputStream(file));
        BinaryChunk main;
        try {
            main = BinaryStreams.seekChunk(input, "doo\u001a");
        } finally {
            input.close();
        }

        // The info header is read from the located chunk and checked against the expected values
        // before the model body is read; it is only logged afterwards.
        InfoHeader header = new InfoHeader().readFrom(main).validate(7, 2,
                "markov  ");

        logger.info("'" + file + "' contains language classification data "
                + "with info " + header + ".");

        return new LanguageModel().load(main);
    }

    /** Ranks the input text using the given model. */
    public static List<ClassificationResult> rank(LanguageModel model, String input) throws IOException {

        // Filter the input text.
        input = model.getOptions().getTokenCounts().filterText(input);
        // Logs the filtered text, which is what gets scored; the caller's string is unchanged
        // because only the local parameter is reassigned.
        logger.trace(input);

        // Check for a too short input.
        if (input.length() < 75) {
            // Filtered text under 75 characters is not scored: the single "und" entry with score
            // 0.0 makes classify see fewer than two results and answer UNKNOWN_LANGUAGE.
            logger.debug("Result: und, input too short.");
            logger.debug("");
            return Arrays.asList(new ClassificationResult(
                    ComparablePair.of("und", ""), 0.0));
        }

        // Calculate the score for each language.
        List<ClassificationResult> result = new ArrayList<ClassificationResult>(model.getClassifiers().size());
        // One result per profile, paired with an empty second component; the list stays in model
        // order until Ranking.byScore sorts it.
        for (LanguageProfile profile : model.getClassifiers()) {
            double score = profile.score(input);
            result.add(new ClassificationResult(ComparablePair.of(
                    profile.getLanguage(), ""), score));
        }

        // Sort the result set by determined probability.
        return Ranking.byScore(result);
    }

    /** Classifies a file content using the given classifier model. */
    public static String classifyFile(LanguageModel model, File file) throws IOException {
        logger.debug(file);
        String input = Files.toString(file, Charsets.UTF_8);
        return LanguageDetector.classify(model, input);
    }

    /** Determines the language for a text. */
    public static String classify(LanguageModel model, String input) throws IOException {
        // A model with only one profile also yields fewer than two results, so it is reported as
        // UNKNOWN_LANGUAGE just like short input.
        List<ClassificationResult> result = LanguageDetector.rank(model, input);

        // Fewer than two results, return UNKNOWN_LANGUAGE.
        if (result.size() < 2) {
            return UNKNOWN_LANGUAGE;
        }

        // The ratio between the top two results.
        double ratio = Ranking.ratio(result);
        if (logger.isTraceEnabled()) {
            for (ClassificationResult entry : result) {
                logger.trace(String.format("%s: %5.4f", entry.category.first,
                        entry.score));
            }
        }

        String best = result.get(0).category.first;
        String second = result.get(1).category.first;

        // input.length() here is the unfiltered length, since the filtering inside rank does not
        // change this variable.
        logger.debug(String.format("1st: %s, 2nd: %s, Ratio: %4.3f, text length: %d",
                best, second, ratio, input.length()));

        String classification;
        // Only "deu" and "eng" are accepted whatever the ratio; any other best language needs a
        // top-two ratio of at least 1.5. For example a best of "fra" with ratio 1.2 gives
        // UNKNOWN_LANGUAGE, while "deu" with ratio 1.1 is returned as "deu".
        if (!"deu".equals(best) && !"eng".equals(best) && (ratio < 1.5)) {
            logger.debug("Result: und, ratio too small (uncertain)");
            classification = UNKNOWN_LANGUAGE;
        } else {
            logger.debug("Result: " + result.get(0).category.first);
            classification = result.get(0).category.first;
        }

        logger.debug("");
        return classification;
    }

    /** Classifies all files found in the input arguments and prints the counts per language. */
    public static void main(String[] args) throws Exception {
        ClassifyOptions options = new ClassifyOptions();
        // Fills options from the command-line arguments before the model file and input
        // directories are taken from it.
        BinaryStreams.parseCommandLine(args, Arrays.<Object>asList(options));

        LanguageModel model = loadModel(options.getBinaryFile());
        logger.info(model.getOptions());

        // Print information on all the classifiers.
        StringBuilder out = new StringBuilder();
        out.append("Classifiers: ");
        for (LanguageProfile profile : model.getClassifiers()) {
            out.append(profile.getLanguage());
            out.append(' ');
            logger.trace(profile);
        }
        logger.info(out.toString());

        // Classify the input files.
        Map<String, Integer> counts = new TreeMap<String, Integer>();
        int total = 0;

        for (File directory : options.getInputFiles()) {
            // Run through all the files.
            for (ComparablePair<File, String> file : BinaryStreams
                    .listFiles(directory)) {
                // Only files accepted by isTextFile are classified and counted, but total counts
                // every listed file, so it drives the progress log every 1000 files rather than
                // matching the sum of the counts.
                if (BinaryStreams.isTextFile(file.first)) {
                    String classification = classifyFile(model, file.first);
                    if (counts.containsKey(classification)) {
                        counts.put(classification, counts.get(classification) + 1);
                    } else {
                        counts.put(classification, 1);
                    }
                }

                total++;
                if ((total % 1000) == 0) {
                    logger.info(total);
                }
            }
        }

        // Print all found classifications and their counts.
        logger.info("----------------------------------------");
        // The TreeMap makes the counts print sorted by language code.
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            logger.info(count.getKey() + " : " + count.getValue());
        }
    }
}
