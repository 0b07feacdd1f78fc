/*
 * Holds one language's n-gram log probabilities and turns them into a normalized score for an
 * input text. load reads the language code, sample length and n-gram table from a "cfmv" chunk;
 * score then sums the table values over the text's n-grams, whose size depends on the language's
 * script, and scales the sum between a per-character default bound and log(0.5). score relies on
 * load having run first.
 */
package app.classifier;

import com.google.common.base.MoreObjects;

import app.Ngrams;
import arff.BinaryChunk;
import app.collect.DoubleValueMap;
import app.collect.LanguageScripts;
import app.collect.ScriptCode;

import java.io.IOException;

import org.apache.log4j.Logger;

/** Contains the n-gram data of one language classifier. */
public class LanguageProfile {

    private static final Logger logger              = Logger.getLogger(LanguageProfile.class);

    /** Language code of this classifier. */
    private String                          language;

    /** Length of the learning sample. */
    private long                            sampleLength;

    /** All Ngrams together with their logarithmic probabilities. */
    private DoubleValueMap<String>          probabilities;

    public final DetectorOptions              options;

    public LanguageProfile(DetectorOptions options) {
        this.options = options;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).addValue(language)
                .add("sampleLength", sampleLength)
                .add("# of probabilities", probabilities.size()).toString();
    }

    public LanguageProfile load(BinaryChunk parent) throws IOException {
        BinaryChunk child = parent.seekChunk("cfmv");

        // Load the classifier data.
        language = child.readUtf8();
        sampleLength = child.readLong();

        // Get the probabilities for each n-gram.
        int count = child.readInt();
        // Sized at twice the entry count; log(1/sampleLength) is passed as the map's default
        // value, which score uses for the lower bound, e.g. sampleLength 1000 gives about -6.91.
        probabilities = new DoubleValueMap<String>(count * 2, //
                Math.log(1. / sampleLength));
        for (int i = 0; i < count; i++) {
            String key = child.readUtf8();
            double value = child.readDouble();
            probabilities.put(key, value);
        }

        return this;
    }

    /** Calculates the score of this profile for the given input. */
    public double score(String input) {
        StringBuilder out = new StringBuilder();
        StringBuilder found = new StringBuilder();

        // Get the n-gram size for the script of this language.
        int n = LanguageScripts.ngramSize((ScriptCode) LanguageScripts.LANGUAGE_SCRIPTS
                .get(language));
        int number = 0;
        double sum = 0;
        double sub = 0;
        for (String ngram : new Ngrams<String>(n, input)) {
            number++;

            // With trace logging on, partial sums are appended every 20 n-grams and the collected
            // lines flushed every 80; sub is reset only on that path and feeds nothing else.
            if ((number % 80) == 0 && logger.isTraceEnabled()) {
                logger.trace(out.toString());
                out.setLength(0);
                logger.trace(found.toString());
                found.setLength(0);
            }

            // sum accumulates get for every n-gram of the input; containsKey below only serves the
            // trace list of n-grams found in the table.
            double probability = probabilities.get(ngram);
            sum += probability;

            sub += probability;
            if (logger.isTraceEnabled()) {
                if ((number % 20) == 0) {
                    out.append(String.format(" %8d %8d |",
                            (int) sub, (int) sum));
                    sub = 0;
                }

                if (probabilities.containsKey(ngram)) {
                    found.append(ngram);
                    found.append(' ');
                }
            }
        }

        // Normalize all values between zero and one.
        double max = Math.log(0.5) * input.length();
        double min = probabilities.getDefaultValue() * input.length();
        double result = (sum - min) / (max - min);

        logger.debug(String
                .format("================================================================================================ \n"
                        + "|%s: k %1d, max %5.4f, min %5.4f, raw %5.4f, default %5.4f, result %8.7f|\n"
                        + "================================================================================================",
                        language, n, max, min, sum,
                        probabilities.getDefaultValue(), result));

        return result;
    }
}
