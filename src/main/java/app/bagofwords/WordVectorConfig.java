/*
 * Holds the dictionary and frequency settings and builds a word vector for one document against a
 * vocabulary. vectorize picks a feature builder by frequency type. Each builder looks every
 * document word up in the vocabulary's word index and ignores words without an index. Features are
 * collected in a sorted map, so the resulting WordVector has ascending indices. Settings come from
 * command-line options or from a dict chunk through load.
 */
package app.bagofwords;

import arff.BinaryChunk;
import arff.EnumParser;
import com.beust.jcommander.Parameter;

import com.google.common.base.MoreObjects;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class WordVectorConfig {
	/**
	 * Max amount of words that are kept for building a word vector. If perClass
	 * is set, this limits the amout of words per class.
	 */
	@Parameter(names = "-dictionarySize", description = "The number of words to remember for classification. Value must be > 0. "
			+ "If 'perClassDictionary' is used, this limit is used per class and the dictionary of each class is combined to one dictionary which is generally larger than this limit. "
			+ "If `perClassDictionary` is not set, the total dictionary is limited by this value.")
	private int dictionarySize = 1500;

	@Parameter(names = "-perClassDictionary", arity = 1, description = "If set, the dictionary is built by taking the most common words in each class respectively, limiting the amount of these words by 'dictionarySize' and then combining these dictionaries into one."
			+ "If not set, the dictionary is built from the most common words over all classes and the dictionary size is used on this big dictionary. "
			+ "It is recommended to set this flag.")
	private boolean perClassDictionary = true;

	@Parameter(names = "-minWordCount", description = "The minimum number of times a word has to occur to be considered a candidate for the dictionary. "
			+ "If `perClassDictionary` is set, the word has to occur at least this often in one of the classes to be added to the dictionary. "
			+ "If `perClassDictionary` is not set, the word has to occur this often in the complete corpus.")
	private int minWordCount = 15;

	@Parameter(names = "-frequencyType", converter = FrequencyConverter.class, description = ""
			+ "Determines the way word frequencies (the number of occurences of a word in a document) are handled in the word vector. "
			+ "'bernoulli' ignores the frequency and simply sets the entry for the word to '1' if the word is present and `0` if it isn't. "
			+ "`multinomial` sets the entry to the number of occurences of the word. "
			+ "`tfidf` sets the vector entry to the number of occurences multiplied with the inverse document frequency of the word. "
			+ "`idf` sets it simply to the document frequency of the word if it is present and to `0` if it is not.")
	private FrequencyType frequencyType = FrequencyType.bernoulli;

	/**
	 * Read by DocumentVectorizer through getNormalizeWordVector to decide whether each vector is
	 * scaled to unit length.
	 */
	@Parameter(names = "-normalizeWordVector", arity = 1, description = "Whether to normalize the word vectors create from the documents or not.")
	private boolean normalizeWordVector = false;

	/**
	 * Each indexed word present gets 1.0, however often it occurs in the document.
	 */
	private static SortedMap<Integer, Double> binaryFeatures(Document doc,
			Vocabulary vocab) {
		SortedMap<Integer, Double> features = new TreeMap<>();
		for (String word : doc.getWords()) {
			Integer index = vocab.getWordIndex().get(word);
			if (index != null) {
				features.put(index, 1d);
			}
		}
		return features;
	}

	/**
	 * Each indexed word present gets its IDF weight from the vocabulary; repeated words rewrite
	 * the same value.
	 */
	private static SortedMap<Integer, Double> idfFeatures(Document doc,
			Vocabulary vocab) {
		SortedMap<Integer, Double> features = new TreeMap<>();
		for (String word : doc.getWords()) {
			Integer index = vocab.getWordIndex().get(word);
			if (index != null) {
				features.put(index, vocab.getIdfWeights().get(index));
			}
		}
		return features;
	}

	/**
	 * Counts occurrences per index: words a, b, a with a at index 0 and b at index 3 give {0: 2.0,
	 * 3: 1.0}.
	 */
	private static SortedMap<Integer, Double> termFrequencies(Document doc,
			Vocabulary vocab) {
		SortedMap<Integer, Double> features = new TreeMap<>();
		for (String word : doc.getWords()) {
			Integer index = vocab.getWordIndex().get(word);
			if (index != null) {
				Double currentValue = features.get(index);
				if (currentValue == null)
					features.put(index, 1d);
				else {
					features.put(index, currentValue + 1);
				}
			}
		}
		return features;
	}

	/**
	 * Multiplies each count by the word's IDF weight, so a count of 2 with weight 1.5 gives 3.0;
	 * indices with no count never appear.
	 */
	private static SortedMap<Integer, Double> tfidfFeatures(Document doc,
			Vocabulary vocab) {
		SortedMap<Integer, Double> features = new TreeMap<>();
		SortedMap<Integer, Double> tf = termFrequencies(doc, vocab);
		for (Map.Entry<Integer, Double> tfEntry : tf.entrySet()) {
			features.put(
					tfEntry.getKey(),
					tfEntry.getValue()
							* vocab.getIdfWeights().get(tfEntry.getKey()));
		}
		return features;
	}

	public boolean getNormalizeWordVector() {
		return normalizeWordVector;
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
				.add("dictionarySize", dictionarySize)
				.add("perClassDictionary?", perClassDictionary)
				.add("minWordCount", minWordCount)
				.add("frequencyType", frequencyType)
				.add("normalizeWordVector", normalizeWordVector).toString();
	}

	/**
	 * Reads the flags, dictionary size, minimum word count and frequency type in that order. Flag
	 * 1 sets per-class dictionaries and flag 2 sets normalization; any absent flag clears its
	 * setting.
	 */
	public WordVectorConfig load(BinaryChunk chunk) throws IOException {
		chunk = chunk.seekChunk("dict");
		Set<Long> flags = chunk.readFlags();
		this.dictionarySize = chunk.readInt();
		this.minWordCount = chunk.readInt();
		this.frequencyType = chunk.readEnum(FrequencyType.values());

		perClassDictionary = flags.contains(1L);
		normalizeWordVector = flags.contains(2L);

		return this;
	}

	public WordVector vectorize(Document doc, Vocabulary vocab) {
		SortedMap<Integer, Double> features;
		// Only the four listed types have builders; a constant added to FrequencyType without a
		// case here reaches the default and throws.
		switch (frequencyType) {
		case bernoulli:
			features = binaryFeatures(doc, vocab);
			break;
		case multinomial:
			features = termFrequencies(doc, vocab);
			break;
		case tfidf:
			features = tfidfFeatures(doc, vocab);
			break;
		case idf:
			features = idfFeatures(doc, vocab);
			break;
		default:
			throw new IllegalStateException("Unknown frequency type: "
					+ frequencyType);
		}
		// The document's filename becomes the vector's label and its key becomes the source.
		return new WordVector(doc.key, doc.filename, doc.length, features);
	}

	/**
	 * Lets JCommander turn the option text into a FrequencyType through EnumParser.
	 */
	public static class FrequencyConverter extends EnumParser<FrequencyType> {
	}

	/**
	 * bernoulli, multinomial, tfidf and idf select binary, count, count-times-IDF and IDF features
	 * respectively in vectorize.
	 */
	public enum FrequencyType {
		bernoulli, multinomial, tfidf, idf;
	}

}
