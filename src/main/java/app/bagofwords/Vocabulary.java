/*
 * Maps a fixed list of words to their positions and holds one inverse document frequency weight
 * per word, in the same order. The weights are either computed from a corpus of documents or read
 * back, together with the words, from binary chunks.
 */
package app.bagofwords;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import arff.BinaryChunk;
import app.collect.IntValueMap;

import java.io.IOException;
import java.util.HashSet;

public class Vocabulary {
	private ImmutableList<String> words;
	private ImmutableMap<String, Integer> wordIndex;
	private ImmutableList<Double> idfWeights;

	public Vocabulary(ImmutableCollection<String> words, Iterable<Document> docs) {
		this.words = ImmutableList.copyOf(words);
		// A word's index is its position in the list. ImmutableMap's builder rejects duplicate
		// keys, so the list must not repeat a word.
		ImmutableMap.Builder<String, Integer> builder = ImmutableMap.builder();
		for (int i = 0; i < this.words.size(); i++) {
			builder.put(this.words.get(i), i);
		}
		this.wordIndex = builder.build();
		this.idfWeights = computeIdf(this.words, docs);
	}

	public ImmutableList<Double> getIdfWeights() {
		return idfWeights;
	}

	public ImmutableList<String> getWords() {
		return words;
	}

	public ImmutableMap<String, Integer> getWordIndex() {
		return wordIndex;
	}

	private static final ImmutableList<Double> computeIdf(ImmutableList<String> dict, Iterable<Document> docs) {
		IntValueMap<String> wordToDocumentCount = new IntValueMap<String>();

		int numDocs = 0;
		// Each document counts at most once per word, so repeated occurrences inside it do not
		// raise the count.
		for (Document d : docs) {
			HashSet<String> terms = new HashSet<String>();
			for (String s : d.getWords()) {
				terms.add(s);
			}
			for (String s : terms) {
				wordToDocumentCount.addTo(s, 1);
			}
			numDocs++;
		}

		// update word weights
		ImmutableList.Builder<Double> builder = ImmutableList.builder();
		for (String s : dict) {
			// Weight = ln(numDocs / (1 + documents containing the word)). With 10 documents and a
			// word found in 4, this gives ln(10/5) ≈ 0.693. A word found in all 10 gives
			// ln(10/11), which is negative.
			builder.add(Math.log(numDocs / (1.0 + wordToDocumentCount.get(s))));
		}

		return builder.build();
	}

	public Vocabulary() {
	}

	public Vocabulary read(BinaryChunk parent) throws IOException {
		BinaryChunk v = parent.seekChunk("vocb");
		int len = v.readInt();
		ImmutableList.Builder<String> builder = ImmutableList.builder();
		for (int i = 0; i < len; i++) {
			builder.add(v.readUtf8());
		}

		// The IDF chunk is a separate chunk of the same parent, and its declared count must equal
		// the vocabulary length, or loading fails.
		BinaryChunk idfChunk = parent.seekChunk("idf ");
		int idfLen = idfChunk.readInt();
		if (idfLen != len) {
			throw new IOException("Broken IDF chunk. Expected " + len + " entries " + "matching vocabulary but " + idfLen + " entries were declared at the "
					+ "beginning of the chunk.");
		}

		// read the idf weights
		ImmutableList.Builder<Double> builderIdf = ImmutableList.builder();
		for (int i = 0; i < idfLen; i++) {
			builderIdf.add(idfChunk.readDouble());
		}

		this.words = builder.build();
		ImmutableMap.Builder<String, Integer> builderidx = ImmutableMap.builder();
		for (int i = 0; i < this.words.size(); i++) {
			builderidx.put(this.words.get(i), i);
		}
		this.wordIndex = builderidx.build();
		this.idfWeights = builderIdf.build();
		return this;
	}
}
