/*
 * Turns the per-classifier log scores for one input into a ranked, normalized result. create
 * converts the scores to probabilities, ranks them, and takes the minConfidence of the best
 * category's own classifier. The private constructor then derives the detected category, its
 * confidence and the winning category from that ranking. The raw scores are kept twice, in
 * classifier order and sorted, alongside the probabilities.
 */
package app;

import app.Ranking.ClassificationResult;
import app.bagofwords.WordVector;
import app.classifier.LanguageDetector;
import app.collect.ComparablePair;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSortedMap;

import java.util.List;

import naivebayes.model.Classifier;

/** The result of classifying one word vector with every classifier of a model. */
public class ClassificationOutput {

    public final WordVector input;

    /** The raw scores, in the order of the classifiers. */
    public final ImmutableList<ClassificationResult> results;

    /** The raw scores, best first. */
    public final List<ClassificationResult> scores;

    /** The scores turned into probabilities that add up to one, best first. */
    public final List<ClassificationResult> ranking;

    /** The most probable category. */
    public final ClassificationResult detected;

    /** The probability of the detected category. */
    public final double confidence;

    public final String highestCategory;

    /** The confidence that the classifier of the detected category needs to win. */
    public final double minConfidence;

    /** The detected category when its confidence reaches minConfidence, else UNKNOWN_LANGUAGE. */
    public final String winningCategory;

    /**
     * The ranking must not be empty; get(0) throws otherwise.
     */
    private ClassificationOutput(WordVector input, ImmutableList<ClassificationResult> results,
            List<ClassificationResult> ranking, double minConfidence) {
        this.input = input;
        this.results = results;
        this.scores = Ranking.byScore(results);
        this.ranking = ranking;
        this.detected = ranking.get(0);
        this.confidence = detected.score;
        this.highestCategory = detected.category.first;
        this.minConfidence = minConfidence;
        // The confidence is a probability, not a raw score. With minConfidence 0.5, a confidence
        // of 0.62 wins, while 0.4 gives UNKNOWN_LANGUAGE.
        this.winningCategory = confidence >= minConfidence ? highestCategory : LanguageDetector.UNKNOWN_LANGUAGE;
    }

    /** The scores are log probabilities; their probabilities are normalized to add up to one. */
    public static ClassificationOutput create(WordVector input, ImmutableList<ClassificationResult> results,
            ImmutableSortedMap<ComparablePair<String, String>, Classifier> classifiers) {
        // Results must not be empty: with none, max stays at negative infinity, the ranking is
        // empty, and the constructor throws.
        double max = Double.NEGATIVE_INFINITY;
        for (ClassificationResult r : results) {
            max = Math.max(max, r.score);
        }
        double sum = 0;
        for (ClassificationResult r : results) {
            // Subtracting the maximum keeps exp from underflowing. Scores of −1000 and −1001 would
            // both give 0 directly; shifted, they give 1 and 0.368, whose sum is 1.368, so the
            // probabilities are 0.731 and 0.269.
            sum += Math.exp(r.score - max);
        }
        ImmutableList.Builder<ClassificationResult> probabilities = ImmutableList.builder();
        for (ClassificationResult r : results) {
            probabilities.add(new ClassificationResult(r.category, Math.exp(r.score - max) / sum));
        }
        List<ClassificationResult> ranking = Ranking.byScore(probabilities.build());
        return new ClassificationOutput(input, results, ranking,
                classifiers.get(ranking.get(0).category).minConfidence);
    }
}
