/*
 * Builds two binary model files from training texts. Each model is a run of chunks, each written
 * as an ASCII name, a big-endian int byte count and the body. writeNaiveBayes and writeLanguages
 * each encode their settings chunks first, then read those same bytes back through the project's
 * option readers, so training tokenizes the texts exactly as loading the model will. They then
 * count words or n-grams, turn the counts into log probabilities, and wrap every chunk in one
 * outer chunk. chunk, concat and writeUtf8 are the encoders that both builders share.
 */
import app.Ngrams;
import app.bagofwords.Document;
import app.bagofwords.TokenizerOptions;
import app.bagofwords.Vocabulary;
import app.bagofwords.WordVector;
import app.classifier.DetectorOptions;
import app.collect.LanguageScripts;
import app.collect.ScriptCode;
import arff.BinaryChunk;
import naivebayes.model.Options;

import com.google.common.collect.ImmutableList;
import com.google.common.io.Files;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Writes the two example models, examples/classifier/news.model and
 * examples/language/languages.model, from the example texts, in the chunk format that
 * ClassifierMain and LanguageDetector read. The project has no learner of its own; this program
 * tokenizes, filters and vectorizes the texts with the project's classes and estimates the
 * weights with plain naive Bayes and n-gram counts. Run it from the project folder:
 *
 * java -cp target/classes:<dependencies> examples/MakeModels.java
 */
public class MakeModels {

	/**
	 * Writes one chunk body into a stream that chunk owns; the body never sees the header.
	 */
	interface Body {
		void write(DataOutputStream out) throws IOException;
	}

	/**
	 * Buffers the whole body first so its length can be written ahead of it. The name goes out
	 * raw, with no length, and every name passed here is four chars. For example, the filt body is
	 * a long and two ints, 16 bytes, so its chunk is 4 + 4 + 16 = 24 bytes.
	 */
	static byte[] chunk(String name, Body body) throws IOException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(data);
		body.write(out);
		out.flush();
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		DataOutputStream head = new DataOutputStream(result);
		head.write(name.getBytes(StandardCharsets.US_ASCII));
		head.writeInt(data.size());
		data.writeTo(head);
		head.flush();
		return result.toByteArray();
	}

	/**
	 * Joins already framed chunks back to back and adds no header of its own.
	 */
	static byte[] concat(byte[]... chunks) throws IOException {
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		for (byte[] c : chunks) {
			result.write(c);
		}
		return result.toByteArray();
	}

	/**
	 * The short prefix counts UTF-8 bytes, not chars, so "é" counts as 2. This is not the modified
	 * UTF-8 that writeUTF produces.
	 */
	static void writeUtf8(DataOutputStream out, String s) throws IOException {
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		out.writeShort(bytes.length);
		out.write(bytes);
	}

	/**
	 * The algorithm name follows the three ints with no length prefix, so its width is fixed by
	 * the callers; both pass eight chars, padding with spaces.
	 */
	static byte[] info(String algoName) throws IOException {
		return chunk("info", out -> {
			out.writeInt(7);
			out.writeInt(2);
			out.writeInt(0);
			out.write(algoName.getBytes(StandardCharsets.US_ASCII));
		});
	}

	/** Letters only, lower case, digits dropped. */
	static byte[] filt() throws IOException {
		return chunk("filt", out -> {
			out.writeLong(1 | 2);
			out.writeInt(0);
			out.writeInt(0);
		});
	}

	/**
	 * Both paths are relative, so they resolve against the working directory. The two models are
	 * built independently, one after the other.
	 */
	public static void main(String[] args) throws Exception {
		writeNaiveBayes(new File("examples/classifier/train"), new File("examples/classifier/news.model"));
		writeLanguages(new File("examples/language/train"), new File("examples/language/languages.model"));
	}

	static void writeNaiveBayes(File trainDir, File modelFile) throws IOException {
		int minWordCount = 2;
		int dictionarySize = 40;
		int laplaceDefault = 1;
		double minConfidence = 0.5;
		// Passing the stopwords through a TreeSet sorts them and drops duplicates, so the word
		// chunk comes out byte-identical on every run.
		ImmutableList<String> stopwords = ImmutableList
				.copyOf(new TreeSet<String>(new TokenizerOptions.StopwordsConverter().parseStopwords("eng")));
		// These bytes go into the model unchanged and are also parsed below, so training and
		// classification see the same settings.
		byte[] settings = concat(filt(), chunk("word", out -> {
			out.writeInt(3); // minWordLength
			out.writeInt(-1); // dropoffFactor: the whole text
			out.writeInt(stopwords.size());
			for (String s : stopwords) {
				writeUtf8(out, s);
			}
		}), chunk("dict", out -> {
			out.writeLong(1); // perClassDictionary
			out.writeInt(dictionarySize);
			out.writeInt(minWordCount);
			out.writeInt(1); // multinomial
		}), chunk("nata", out -> {
			out.writeLong(0);
			out.writeInt(1); // iterations
			out.writeInt(laplaceDefault);
			out.writeInt(1); // threadCount
			out.writeDouble(0.25); // beta
		}));

		// The settings as the classifier will read them, to tokenize the training texts alike.
		Options options = new Options().read(new BinaryChunk("doo\u001a", settings));
		ImmutableList<Document> docs = options.textOptions.listDocuments(ImmutableList.of(trainDir));

		// Per class dictionary: the most frequent words that occur at least minWordCount times.
		Map<String, Map<String, Integer>> counts = new TreeMap<String, Map<String, Integer>>();
		for (Document doc : docs) {
			// doc.key.first is the class name. Every occurrence of a word in the class's documents
			// adds one to its count.
			Map<String, Integer> c = counts.computeIfAbsent(doc.key.first, k -> new HashMap<String, Integer>());
			for (String word : doc.getWords()) {
				c.merge(word, 1, Integer::sum);
			}
		}
		TreeSet<String> words = new TreeSet<String>();
		for (Map<String, Integer> c : counts.values()) {
			List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(c.entrySet());
			// Sorts by count descending, then by word ascending, so ties always break the same way
			// and the dictionary is stable between runs.
			entries.sort(Map.Entry.<String, Integer> comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
			// Only a class's top dictionarySize words are considered, and those below minWordCount
			// are then dropped. A class with 55 distinct words keeps at most 40. Because words is
			// a TreeSet, the union across classes is sorted.
			for (Map.Entry<String, Integer> e : entries.subList(0, Math.min(dictionarySize, entries.size()))) {
				if (e.getValue() >= minWordCount) {
					words.add(e.getKey());
				}
			}
		}
		Vocabulary vocabulary = new Vocabulary(ImmutableList.copyOf(words), docs);
		int size = vocabulary.getWords().size();

		// Multinomial naive Bayes with add-laplaceDefault smoothing, one classifier per class.
		List<byte[]> classifiers = new ArrayList<byte[]>();
		for (String category : counts.keySet()) {
			// Sums the vectorized values per vocabulary index, taken from the same vectorConfig
			// the classifier uses at run time, rather than the raw counts above.
			double[] wordCounts = new double[size];
			int classDocs = 0;
			for (Document doc : docs) {
				if (doc.key.first.equals(category)) {
					classDocs++;
					WordVector v = options.textOptions.vectorConfig.vectorize(doc, vocabulary);
					for (int i = 0; i < v.indices.length; i++) {
						wordCounts[v.indices[i]] += v.values[i];
					}
				}
			}
			double total = 0;
			for (double c : wordCounts) {
				total += c;
			}
			// The prior is the class's share of the training documents: 3 of 12 gives log 0.25 ≈
			// −1.386.
			double logPrior = Math.log((double) classDocs / docs.size());
			// Add-laplaceDefault smoothing keeps unseen words off zero. With a total of 100, size
			// 40 and laplaceDefault 1, norm is 140, and a word counted 4 times gets log(5/140).
			double norm = total + laplaceDefault * size;
			classifiers.add(chunk("cfnt", out -> {
				out.writeDouble(logPrior);
				out.writeDouble(0); // wordNormalizer
				out.writeDouble(minConfidence);
				// Classifier.load drops the first 14 characters of the key (BinaryStreams.parseVersion).
				writeUtf8(out, "naivebayes-in:" + category);
				writeUtf8(out, "");
				out.writeInt(size);
				for (double c : wordCounts) {
					out.writeDouble(Math.log((c + laplaceDefault) / norm));
				}
			}));
		}

		// Chunk order inside the model: info, then the settings, then the vocabulary, its idf
		// weights, and finally the counted list of per-class classifier chunks.
		byte[] model = concat(info("natalie "), settings, chunk("vocb", out -> {
			out.writeInt(size);
			for (String w : vocabulary.getWords()) {
				writeUtf8(out, w);
			}
		}), chunk("idf ", out -> {
			out.writeInt(size);
			for (double d : vocabulary.getIdfWeights()) {
				out.writeDouble(d);
			}
		}), chunk("csnt", out -> {
			out.writeInt(classifiers.size());
			for (byte[] c : classifiers) {
				out.write(c);
			}
		}));
		// The whole model is framed once more as a single outer chunk, whose length covers every
		// inner chunk.
		Files.write(chunk("doo\u001a", out -> out.write(model)), modelFile);
	}

	static void writeLanguages(File trainDir, File modelFile) throws IOException {
		int keep = 250;
		byte[] settings = concat(filt(), chunk("mrkv", out -> {
			out.writeInt(0);
			out.writeInt(keep);
		}));
		// Loading the settings gives the same text filter the detector applies, so the profiles
		// are counted on identically filtered text.
		DetectorOptions options = new DetectorOptions().load(new BinaryChunk("doo\u001a", settings));

		// One profile per <language>.txt: the log probability of its most frequent n-grams.
		List<byte[]> profiles = new ArrayList<byte[]>();
		File[] files = trainDir.listFiles();
		// Sorting by file name fixes the order of the profiles in the model.
		java.util.Arrays.sort(files);
		for (File file : files) {
			String language = file.getName().replace(".txt", "");
			String text = options.getTokenCounts().filterText(Files.asCharSource(file, StandardCharsets.UTF_8).read());
			// The n-gram length comes from the language's script, so languages of different
			// scripts can be counted with different n.
			int n = LanguageScripts.ngramSize((ScriptCode) LanguageScripts.LANGUAGE_SCRIPTS.get(language));
			Map<String, Integer> counts = new HashMap<String, Integer>();
			long sampleLength = 0;
			// The n-grams overlap, so sampleLength ends at the text length − n + 1, or 0 for a
			// shorter text: "abcd" with n = 2 gives ab, bc and cd, so 3.
			for (String ngram : new Ngrams<String>(n, text)) {
				counts.merge(ngram, 1, Integer::sum);
				sampleLength++;
			}
			List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(counts.entrySet());
			entries.sort(Map.Entry.<String, Integer> comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
			List<Map.Entry<String, Integer>> kept = entries.subList(0, Math.min(keep, entries.size()));
			// Copied into a variable that is not reassigned, because the lambda below cannot
			// capture sampleLength, which the loop changes.
			long length = sampleLength;
			profiles.add(chunk("cfmv", out -> {
				writeUtf8(out, language);
				out.writeLong(length);
				out.writeInt(kept.size());
				for (Map.Entry<String, Integer> e : kept) {
					writeUtf8(out, e.getKey());
					// Log relative frequency against all n-grams of the text, not just the kept
					// ones: 30 of 3000 gives log 0.01 ≈ −4.605. An empty text keeps nothing, so it
					// never divides by zero.
					out.writeDouble(Math.log((double) e.getValue() / length));
				}
			}));
		}

		byte[] model = concat(info("markov  "), settings, chunk("csmv", out -> {
			out.writeInt(profiles.size());
			for (byte[] p : profiles) {
				out.write(p);
			}
		}));
		Files.write(chunk("doo\u001a", out -> out.write(model)), modelFile);
	}
}
