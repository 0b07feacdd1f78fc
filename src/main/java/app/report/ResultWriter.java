/*
 * Turns a list of classification outputs into reports. The constructor files each output into a
 * confusion matrix by expected and detected category, and writeReport writes an ARFF file, a CSV
 * file and an HTML page into one directory, then logs the matrix evaluated at the stored
 * threshold. Every writer reads the shared results list, and the ARFF and HTML writers also use
 * the matrix's categories, so each writer can also be called alone after construction. Each one
 * opens its file as UTF-8 and closes it in a finally block even when writing fails.
 */
package app.report;

import com.google.common.base.Charsets;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Multimap;

import app.ClassificationOutput;
import app.ConfusionMatrix;
import app.Ranking;
import app.Ranking.ClassificationResult;
import arff.ArffAttribute;
import arff.ArffRelation;
import app.bagofwords.WordVector;
import app.classifier.LanguageDetector;
import app.collect.ComparablePair;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;
import java.util.TreeSet;

import org.apache.log4j.Logger;

public class ResultWriter {

    private static final Logger logger = Logger.getLogger(ResultWriter.class);

    /**
     * Outputs in the order given; every file writes its rows in this order.
     */
    public final ImmutableList<ClassificationOutput> results;

    /**
     * Built once in the constructor from results, then read by the ARFF header, the HTML table and
     * writeReport.
     */
    public final ConfusionMatrix confusion;

    public final String configuration;

    /**
     * Threshold passed to the confusion evaluation in writeReport.
     */
    public final double          threshold;

    public ResultWriter(ImmutableList<ClassificationOutput> results, String configuration, double threshold) {
        super();
        this.results = results;
        this.confusion = new ConfusionMatrix();

        // Each output is added with its expected category (source.first), its detected category,
        // its label and its confidence.
        for (ClassificationOutput result : results) {
            WordVector vector = result.input;
            confusion.add(vector.source.first, result.detected.category.first, vector.label,
                    result.confidence);
        }

        this.configuration = configuration;
        this.threshold = threshold;
    }

    /** Writes an arff file with the output. */
    public void writeArff(File file, String relationName) throws IOException {
        // file needs a parent path, since getParentFile returns null for a bare name; writeReport
        // always passes a file inside reportDir.
        file.getParentFile().mkdirs();

        // The attributes of each row.
        ArffRelation relation = new ArffRelation(relationName, new ArffAttribute.NominalArffAttribute("best", confusion
                .categories()), new ArffAttribute.NominalArffAttribute("2ndBest", confusion
                        .categories()), new ArffAttribute.NumericArffAttribute("confidence"), new ArffAttribute.NumericArffAttribute("bestScore"),
                new ArffAttribute.NumericArffAttribute("2ndBestScore"), new ArffAttribute.NumericArffAttribute("inputLength"), new ArffAttribute.StringArffAttribute(
                        "filename"), new ArffAttribute.NominalArffAttribute("@@class@@", confusion
                                .categories()), new ArffAttribute.NominalArffAttribute("@@learnClass@@", confusion
                                        .categories()));

        // The nominal attributes take their allowed values from the confusion categories, and each
        // row below must supply values under exactly these attribute names.
        Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file),
                Charsets.UTF_8));
        try {
            relation.writeHeader(writer);

            for (ClassificationOutput result : results) {
                // Every output needs at least two entries in both ranking and scores, since
                // indexes 0 and 1 are read; the learn class is the expected category when
                // detection matched it and UNKNOWN_LANGUAGE otherwise.
                relation.writeRow(writer, mapOf("best", result.ranking.get(0).category.first,
                        "2ndBest", result.ranking.get(1).category.first,
                        "confidence", result.confidence,
                        "bestScore", result.scores.get(0).score,
                        "2ndBestScore", result.scores.get(1).score,
                        "inputLength", (double) result.input.length,
                        "filename", result.input.label,
                        "@@class@@", result.input.source.first,
                        "@@learnClass@@", result.input.source.first.equals(result.detected.category.first) ? result.input.source.first
                                : LanguageDetector.UNKNOWN_LANGUAGE));
            }
        } finally {
            writer.close();
        }
    }

    /** Writes reports for the current result data. */
    public void writeReport(File reportDir, String name) throws IOException {
        // The three files always go into reportDir under fixed names, and FileOutputStream
        // overwrites any earlier files there.
        reportDir.mkdirs();

        writeArff(new File(reportDir, "result.arff"), name);
        writeCsv(new File(reportDir, "scores.csv"));
        writeHtml(new File(reportDir, "result.html"));

        // Output the confusion matrix.
        ConfusionMatrix.ConfusionMatrixResult result = confusion.evaluate(threshold);
        // The matrix evaluated at the configured threshold goes to the log, not to a file.
        logger.info("\n" + result.format() + "\n");
    }

    /** Prints an HTML page showing all results. */
    public void writeHtml(File file) throws IOException {
        file.getParentFile().mkdirs();

        // Collect data about the error positions in the form of errorCounts.
        Multimap<ComparablePair<String, String>, ClassificationOutput> errorCounts = ArrayListMultimap.create();
        // Only misclassified outputs are grouped, keyed by (expected, detected); these groups feed
        // the detail section and its anchors at the end of the page.
        for (ClassificationOutput result : results) {
            String best = result.detected.category.first;
            String expected = result.input.source.first;
            if (!best.equals(expected)) {
                errorCounts.put(ComparablePair.of(expected, best), result);
            }
        }

        int categoryCount = confusion.categories().size();

        // Evaluated at a fixed 0.25 rather than the threshold field, so with another threshold the
        // page differs from the logged matrix.
        ConfusionMatrix.ConfusionMatrixResult result = confusion.evaluate(0.25);

        Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), Charsets.UTF_8));
        try {
            writer.write("<!doctype html>\n");
            writer.write("<html>\n");
            writer.write("<head>\n");
            writer.write("<title>Results</title>\n");
            writer.write("<meta charset=\"UTF-8\" />\n");

            // Style definitions.
            writer.write("<style type=\"text/css\">\n");
            writer.write(".tab {border: 1px solid #000; padding: 0px; margin: 0px; border-spacing: 0px;}\n");
            writer.write(".gray {width: 15%; border: 1px solid #000; background-color:#b0b0b0;}\n");
            // Integer division shares 80 percent among the category columns plus the recall
            // column; for 4 categories each gets 80 / 5 = 16 percent.
            writer.write(".grays {width: " + (80 / (categoryCount + 1)) + "%; text-align: center; border: 1px solid #000; background-color:#b0b0b0;}\n");
            writer.write(".green {text-align: center; border: 1px solid #000; background-color:#00e000;}\n");
            writer.write(".red {text-align: center; border: 1px solid #000; background-color:#e06060;}\n");
            writer.write(".orange {text-align: center; border: 1px solid #000; background-color:orange;}\n");
            writer.write(".yellow {text-align: center; border: 1px solid #000; background-color:yellow;}\n");
            writer.write(".normal {text-align: center; border: 1px solid #000;}\n");
            writer.write(".console {text-align: left; font-family: monospace;}\n");
            writer.write("a {color: black;}\n");
            writer.write("</style>\n");

            writer.write("</head>\n");
            writer.write("<body>\n");

            writer.write("<p>\n");
            writer.write("<table class=\"tab\">\n");

            // Write a heading row.
            writer.write("<tr>\n");
            writer.write("<td class=\"gray\">category &darr; classified as &rarr;</td>");
            for (int i = 0; i < categoryCount; i++) {
                // Header cells show only column labels; each row repeats its label next to the
                // category name, which maps a column back to a category.
                writer.write("<td class=\"grays\">" + ConfusionMatrix.columnLabel(i) + "</td>");
            }
            writer.write("<td class=\"grays\">recall</td>");
            writer.write("</tr>\n");

            // Write each row of the confusion matrix.
            int i = 0;
            for (String categoryExpected : result.categories) {
                writer.write("<tr>");
                writer.write("<td class=\"gray\">");
                writer.write(ConfusionMatrix.columnLabel(i));
                writer.write(": ");
                writer.write(categoryExpected);
                writer.write("</td>");

                int j = 0;
                for (String categoryResult : result.categories) {
                    // The number of entries for this (expected, classified) pair at threshold
                    // 0.25.
                    int value = result.entries.get(ComparablePair.of(categoryExpected, categoryResult)).size();
                    String link = "#" + categoryExpected + "_" + categoryResult;
                    writer.write("<td class=\"");
                    // Diagonal cells are green, empty off-diagonal cells plain, non-empty cells in
                    // the first column orange and other non-empty cells red.
                    if (j == i) {
                        writer.write("green");
                    } else if (value == 0) {
                        writer.write("normal");
                    } else if (j == 0) {
                        writer.write("orange");
                    } else {
                        writer.write("red");
                    }

                    writer.write("\">");

                    // Empty off-diagonal cells stay blank and diagonal counts are plain text;
                    // other counts link to the "expected_classified" heading in the detail
                    // section.
                    if (value == 0 && j != i) {
                        // Blank content.
                        writer.write("&nbsp;");
                    } else if (j == i) {
                        // Plain content.
                        writer.write(Integer.toString(value));
                    } else {
                        // Linked content.
                        writer.write(String.format("<a href=\"%s\">%d</a>", link, value));
                    }

                    writer.write("</td>");
                    j++;
                }

                // "% 4.3f" pads a positive value with a leading space, e.g. 0.5 becomes " 0.500".
                writer.write("<td class=\"yellow\">" + String.format("% 4.3f", result.recall.get(categoryExpected))
                        + "</td>");
                writer.write("</tr>\n");
                i++;
            }

            // The precision row.
            writer.write("<tr>\n");
            writer.write("<td class=\"gray\">precision</td>");
            // Precision per category in the matrix's column order, followed by the average
            // precision.
            for (String expected : result.categories) {
                writer.write(String.format("<td class=\"yellow\">% 4.3f</td>", result.precision.get(expected)));
            }
            writer.write(String.format("<td class=\"grays\">\u2300 % 4.3f</td>",
                    result.averagePrecision));
            writer.write("</tr>\n");

            // The f measure row.
            writer.write("<tr>\n");
            writer.write(String.format("<td class=\"gray\">f-Measure (\u03b2=% 4.3f)</td>",
                    result.beta));
            for (String expected : result.categories) {
                writer.write(String.format("<td class=\"yellow\">% 4.3f</td>",
                        result.fMeasure.get(expected)));
            }
            writer.write(String.format("<td class=\"grays\">\u2300 % 4.3f</td>",
                    result.averageFMeasure));
            writer.write("</tr>\n");

            writer.write("</table>");
            writer.write("</p>\n");

            // Write some statistics on the binary classificator above and below the
            // decision threshold.
            writer.write("<pre class=\"console\">\n");
            // Totals and rates come from the same 0.25 evaluation as the table.
            writer.write(String.format("Total Sum       % 6d\n", result.total));
            writer.write(String.format("True Positives  % 6d  % 4.2f\n", result.truePositives, result.truePositiveRate));
            writer.write(String.format("False Negatives % 6d  % 4.2f\n", result.falseNegatives, result.falseNegativeRate));
            writer.write(String.format("False Positives % 6d  % 4.2f\n", result.falsePositives, result.falsePositiveRate));
            writer.write("</pre>\n");

            // Output the configuration of the classifier.
            writer.write("<p>\n");
            writer.write("Learned with configuration: <br>\n");
            // The configuration string is inserted unchanged into the page.
            writer.write(configuration);
            writer.write("</p>\n");

            writer.write("<p>\n");

            // Detail result section.
            for (ComparablePair<String, String> key : new TreeSet<ComparablePair<String, String>>(errorCounts.keySet())) {
                String categoryExpected = key.first;
                String categoryResult = key.second;
                // The id must match the link built in the table for a matrix cell to jump here.
                String id = categoryExpected + "_" + categoryResult;

                writer.write("<h2 id=\"" + id + "\">\"" + categoryExpected + "\" falsely classified as \""
                        + categoryResult + "\"</h2>\n");

                // ArrayListMultimap keeps insertion order, so each group lists its outputs in
                // result order with label link and detected score.
                for (ClassificationOutput output : errorCounts.get(key)) {
                    writer.write("<a href=\"" + output.input.label + "\">"
                            + output.input.label + "</a>, score: " + output.detected.score + "<br/>");
                }
            }
            writer.write("</p>\n");

            writer.write("</body>\n");
            writer.write("</html>\n");
        } finally {
            writer.close();
        }
    }

    /**
     * Builds a map from alternating key and value arguments, keys first; ImmutableMap keeps
     * insertion order, a repeated key makes build throw, and an odd argument count fails at data[i
     * + 1].
     */
    private static Map<String, Object> mapOf(Object... data) {
        ImmutableMap.Builder<String, Object> builder = ImmutableMap.builder();
        for (int i = 0; i < data.length; i += 2) {
            builder.put((String) data[i], data[i + 1]);
        }
        return builder.build();
    }

    /** Writes a csv file with all scores. */
    public void writeCsv(File file) throws IOException {
        file.getParentFile().mkdirs();

        Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file),
                "UTF-8"));
        try {
            boolean first = true;
            for (ClassificationOutput result : results) {
                // expect holds the detected category; it fills detectedClass and decides
                // learnClass.
                String expect = result.detected.category.first;

                // The header is written with the first row, so an empty result list leaves an
                // empty file; its score columns follow the category order of the first output's
                // scores.
                if (first) {
                    writer.write("filename;inputLength;class;detectedClass;learnClass;confidence");
                    for (ClassificationResult part : Ranking.byCategory(result
                            .scores)) {
                        writer.write(";class-");
                        writer.write(part.category.first);
                    }
                    writer.write('\n');
                    first = false;
                }

                writer.write(result.input.label);
                writer.write(";");
                // Double.toString prints the length with a decimal part, e.g. 120 as "120.0".
                writer.write(Double.toString(result.input.length));
                writer.write(";");
                writer.write(result.input.source.first);
                writer.write(";");
                writer.write(expect);
                writer.write(";");
                // Same learn class rule as the ARFF file: the expected category on a correct
                // detection, UNKNOWN_LANGUAGE otherwise.
                writer.write(result.input.source.first.equals(expect) ? result.input.source.first : LanguageDetector.UNKNOWN_LANGUAGE);
                writer.write(";");
                writer.write(Double.toString(result.confidence));
                // Scores are sorted by category on every row so they line up with the header
                // columns, which holds when all outputs score the same categories.
                for (ClassificationResult part : Ranking.byCategory(result
                        .scores)) {
                    writer.write(";");
                    writer.write(Double.toString(part.score));
                }

                writer.write('\n');
            }
            writer.flush();
        } finally {
            writer.close();
        }
    }
}
