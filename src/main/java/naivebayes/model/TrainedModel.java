/*
 * Pairs a vocabulary with the classifiers built on it, keyed and sorted by category pair. The
 * classifiers' word weights are indexed by position in that vocabulary.
 */
package naivebayes.model;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSortedMap;

import app.bagofwords.Vocabulary;
import app.collect.ComparablePair;

public class TrainedModel {
	public final Vocabulary vocabulary;
	public final ImmutableSortedMap<ComparablePair<String, String>, Classifier> classifiers;

	public TrainedModel(Vocabulary vocabulary, ImmutableSortedMap<ComparablePair<String, String>, Classifier> classifiers) {
		super();
		this.vocabulary = vocabulary;
		this.classifiers = classifiers;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Natalie learned ");
		sb.append(classifiers.size());
		sb.append(" classifiers:\n");
		for (Classifier c : classifiers.values()) {
			sb.append(c.key.first);
			sb.append(" ");
			sb.append(c.key.second);
			sb.append("\n");
		}
		sb.append("Using a dictionary of size: ").append(vocabulary.getWords().size()).append("\n");
		return sb.toString();
	}

	/**
	 * Builds an empty model: no words, no documents, so no IDF weights and no classifiers.
	 */
	public TrainedModel() {
		this.vocabulary = new Vocabulary(ImmutableSet.of(), ImmutableList.of());
		this.classifiers = ImmutableSortedMap.of();
	}

}
