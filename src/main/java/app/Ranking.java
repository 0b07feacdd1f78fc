/*
 * Ranks classification results. byScore and byCategory each copy the input before sorting, so the
 * caller's list keeps its order. ratio reads the top two entries of a list already sorted by
 * byScore.
 */
package app;

import app.collect.ComparablePair;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Orders classification results. */
public class Ranking {

    /** The score of one category. */
    public static class ClassificationResult {
        public final ComparablePair<String, String> category;
        public final double score;

        public ClassificationResult(ComparablePair<String, String> category, double score) {
            this.category = category;
            this.score = score;
        }
    }

    /** A sorted copy, highest score first. */
    public static List<ClassificationResult> byScore(List<ClassificationResult> results) {
        List<ClassificationResult> sorted = new ArrayList<ClassificationResult>(results);
        // List.sort is stable, so results with equal scores stay in their input order.
        sorted.sort(Comparator.comparingDouble((ClassificationResult r) -> r.score).reversed());
        return sorted;
    }

    /** How many times the best score is the second best, for results sorted by byScore. */
    public static double ratio(List<ClassificationResult> ranked) {
        // Needs at least two entries, otherwise get throws IndexOutOfBoundsException. For example,
        // scores 0.6 and 0.2 give 3.0. A second score of 0 gives infinity, or NaN if the first is
        // also 0.
        return ranked.get(0).score / ranked.get(1).score;
    }

    /** A sorted copy, in category order. */
    public static Iterable<ClassificationResult> byCategory(List<ClassificationResult> results) {
        List<ClassificationResult> sorted = new ArrayList<ClassificationResult>(results);
        sorted.sort(Comparator.comparing((ClassificationResult r) -> r.category));
        return sorted;
    }
}
