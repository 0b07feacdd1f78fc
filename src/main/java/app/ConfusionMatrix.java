/*
 * Collects one entry per classified input and turns the entries into per-category figures on
 * demand. add records each entry and grows the sorted category set. evaluate builds a full square
 * of cells over that set, files each entry's label into its (expected, detected) cell, and derives
 * recall, precision and F-measure from the row and column totals. A confidence threshold
 * separately sorts entries into true positives, false positives and false negatives. The result
 * object holds these figures plus unweighted averages, and prints itself with spreadsheet-style
 * row labels.
 */
package app;

import app.classifier.LanguageDetector;
import app.collect.ComparablePair;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** Counts which category each input was detected as, against the category it belongs to. */
public class ConfusionMatrix {

    /** The f-measure weighs precision and recall alike. */
    private static final double BETA = 1.0;

    /**
     * Entries are kept in the order they were added; evaluate reads them all again on every call.
     */
    private final List<Entry> entries = new ArrayList<Entry>();

    /**
     * A TreeSet keeps categories sorted and free of duplicates, which fixes the row and column
     * order of every evaluation.
     */
    private final TreeSet<String> categories = new TreeSet<String>();

    private static class Entry {
        final String expected;
        final String detected;
        final String label;
        final double confidence;

        Entry(String expected, String detected, String label, double confidence) {
            this.expected = expected;
            this.detected = detected;
            this.label = label;
            this.confidence = confidence;
        }
    }

    public void add(String expected, String detected, String label, double confidence) {
        entries.add(new Entry(expected, detected, label, confidence));
        categories.add(expected);
        categories.add(detected);
        if (!expected.equals(detected)) {
            // The report gives a misclassified input the unknown category as its learn class.
            categories.add(LanguageDetector.UNKNOWN_LANGUAGE);
        }
    }

    /**
     * Every expected and detected category seen so far, and the unknown category once an input was
     * misclassified, in sorted order.
     */
    public Collection<String> categories() {
        return Collections.unmodifiableSet(categories);
    }

    /**
     * The matrix with recall, precision and f-measure per category. Results with a confidence of
     * at least the threshold count as positive: true when correct, false when wrong. Correct
     * results below it are false negatives.
     */
    public ConfusionMatrixResult evaluate(double threshold) {
        // Copying the categories freezes the order that both cell loops and the result use.
        ImmutableList<String> cats = ImmutableList.copyOf(categories);
        Map<ComparablePair<String, String>, Collection<String>> cells = new HashMap<ComparablePair<String, String>, Collection<String>>();
        for (String expected : cats) {
            for (String detected : cats) {
                // Pre-filling every pair means the lookups here and in format never meet a missing
                // cell, even for categories no entry reached.
                cells.put(ComparablePair.of(expected, detected), new ArrayList<String>());
            }
        }
        int truePositives = 0;
        int falseNegatives = 0;
        int falsePositives = 0;
        for (Entry e : entries) {
            // Each entry lands in exactly one cell, whatever its confidence; the threshold affects
            // only the three counters.
            cells.get(ComparablePair.of(e.expected, e.detected)).add(e.label);
            boolean correct = e.expected.equals(e.detected);
            // With a threshold of 0.5, a correct entry at 0.8 is a true positive, a wrong one at
            // 0.9 a false positive, and a correct one at 0.3 a false negative. A wrong entry below
            // the threshold is counted in none of them.
            if (e.confidence >= threshold) {
                if (correct) {
                    truePositives++;
                } else {
                    falsePositives++;
                }
            } else if (correct) {
                falseNegatives++;
            }
        }

        Map<String, Double> recall = new HashMap<String, Double>();
        Map<String, Double> precision = new HashMap<String, Double>();
        Map<String, Double> fMeasure = new HashMap<String, Double>();
        double precisionSum = 0;
        double fMeasureSum = 0;
        for (String category : cats) {
            // hits is the diagonal cell. expectedCount sums the category's row, and detectedCount
            // sums its column.
            int hits = cells.get(ComparablePair.of(category, category)).size();
            int expectedCount = 0;
            int detectedCount = 0;
            for (String other : cats) {
                expectedCount += cells.get(ComparablePair.of(category, other)).size();
                detectedCount += cells.get(ComparablePair.of(other, category)).size();
            }
            // Zero totals give 0 rather than dividing. A category that was only ever detected has
            // recall 0, and one never detected has precision 0.
            double r = expectedCount == 0 ? 0 : (double) hits / expectedCount;
            double p = detectedCount == 0 ? 0 : (double) hits / detectedCount;
            // With BETA at 1 this is 2pr/(p + r): p = 0.5 and r = 1 give 1 / 1.5 ≈ 0.667.
            double f = p + r == 0 ? 0 : (1 + BETA * BETA) * p * r / (BETA * BETA * p + r);
            recall.put(category, r);
            precision.put(category, p);
            fMeasure.put(category, f);
            precisionSum += p;
            fMeasureSum += f;
        }
        int total = entries.size();
        // Averages are unweighted over all categories, including those with no entries, whose
        // zeros pull the average down.
        return new ConfusionMatrixResult(cats, cells, recall, precision, fMeasure,
                cats.isEmpty() ? 0 : precisionSum / cats.size(), cats.isEmpty() ? 0 : fMeasureSum / cats.size(), BETA,
                total, truePositives, falseNegatives, falsePositives);
    }

    /** Spreadsheet style column names: A to Z, then AA, AB and so on. */
    public static String columnLabel(int index) {
        StringBuilder sb = new StringBuilder();
        // Bijective base 26, with no zero digit: index 27 makes n = 28, giving 'B', then n = 1
        // gives 'A', so "AB". Index 25 is "Z" and 26 is "AA"; a negative index yields an empty
        // string.
        for (int n = index + 1; n > 0; n = (n - 1) / 26) {
            sb.insert(0, (char) ('A' + (n - 1) % 26));
        }
        return sb.toString();
    }

    /** The figures of one evaluation. Rates are shares of the total. */
    public static class ConfusionMatrixResult {
        public final Iterable<String> categories;
        /** The labels of the inputs per (expected, detected) pair, for every pair of categories. */
        public final Map<ComparablePair<String, String>, Collection<String>> entries;
        public final Map<String, Double> recall;
        public final Map<String, Double> precision;
        public final Map<String, Double> fMeasure;
        public final double averagePrecision;
        public final double averageFMeasure;
        public final double beta;
        public final int total;
        public final int truePositives;
        public final int falseNegatives;
        public final int falsePositives;
        public final double truePositiveRate;
        public final double falseNegativeRate;
        public final double falsePositiveRate;

        ConfusionMatrixResult(Iterable<String> categories, Map<ComparablePair<String, String>, Collection<String>> entries,
                Map<String, Double> recall, Map<String, Double> precision, Map<String, Double> fMeasure,
                double averagePrecision, double averageFMeasure, double beta,
                int total, int truePositives, int falseNegatives, int falsePositives) {
            this.categories = categories;
            this.entries = entries;
            this.recall = recall;
            this.precision = precision;
            this.fMeasure = fMeasure;
            this.averagePrecision = averagePrecision;
            this.averageFMeasure = averageFMeasure;
            this.beta = beta;
            this.total = total;
            this.truePositives = truePositives;
            this.falseNegatives = falseNegatives;
            this.falsePositives = falsePositives;
            // All three rates share the total as their base, so they need not add up to one: wrong
            // entries below the threshold fall in none of them.
            this.truePositiveRate = total == 0 ? 0 : (double) truePositives / total;
            this.falseNegativeRate = total == 0 ? 0 : (double) falseNegatives / total;
            this.falsePositiveRate = total == 0 ? 0 : (double) falsePositives / total;
        }

        /** The matrix as text, one row per expected category, then the totals. */
        public String format() {
            StringBuilder sb = new StringBuilder();
            int i = 0;
            for (String expected : categories) {
                // Rows are labelled by position, and the columns follow the same category order,
                // so column i holds detections of the category labelled i.
                sb.append(String.format("%-3s", columnLabel(i)));
                for (String detected : categories) {
                    sb.append(String.format(" %6d", entries.get(ComparablePair.of(expected, detected)).size()));
                }
                // The space flag leaves room for a sign, so positive and negative values line up.
                sb.append(String.format("  recall % 4.3f  precision % 4.3f  f-Measure % 4.3f  %s\n",
                        recall.get(expected), precision.get(expected), fMeasure.get(expected), expected));
                i++;
            }
            sb.append(String.format("Total Sum       % 6d\n", total));
            sb.append(String.format("True Positives  % 6d  % 4.2f\n", truePositives, truePositiveRate));
            sb.append(String.format("False Negatives % 6d  % 4.2f\n", falseNegatives, falseNegativeRate));
            sb.append(String.format("False Positives % 6d  % 4.2f", falsePositives, falsePositiveRate));
            return sb.toString();
        }
    }
}
