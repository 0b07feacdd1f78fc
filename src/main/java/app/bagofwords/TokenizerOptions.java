/*
 * Holds the tokenizer settings that JCommander fills from the command line: the minimum word
 * length, the stopword set and the dropoff factor. The same fields can instead be restored from a
 * binary model chunk. Either way, the object is then handed to each BagOfWords to turn raw files
 * or strings into Document instances. Stopwords come from classpath word lists, picked by a
 * comma-separated list of language codes.
 */
package app.bagofwords;

import com.beust.jcommander.IStringConverter;
import com.beust.jcommander.Parameter;
import com.beust.jcommander.ParameterException;

import arff.BinaryChunk;
import app.collect.ComparablePair;

import com.google.common.base.Charsets;
import com.google.common.base.MoreObjects;
import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableSet;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

public class TokenizerOptions {
	/**
	 * JCommander calls convert with the raw option text, and the returned set replaces the empty
	 * default in the stopwords field.
	 */
	public static class StopwordsConverter implements IStringConverter<Object> {
		public Object convert(String rawStopwords) {
			return parseStopwords(rawStopwords);
		}

		public ImmutableSet<String> parseStopwords(String rawStopwords) {
			Iterable<String> split = Splitter.on(',').trimResults().split(rawStopwords);
			ImmutableSet.Builder<String> stopwordsBuilder = ImmutableSet.builder();
			for (String l : split) {
				// Each trimmed code names its own resource: "deu, eng" loads stopwords_deu.txt and
				// stopwords_eng.txt. Their words merge into one set, so a word listed in both
				// appears once.
				InputStream resourceAsStream = getClass().getClassLoader().getResourceAsStream("stopwords_" + l + ".txt");
				if (resourceAsStream == null) {
					throw new ParameterException("No stopwords for language code '" + l + "' found.");
				}

				try {
					Iterable<String> words = StopWordReader.readStopWords(resourceAsStream);
					stopwordsBuilder.addAll(words);
				} catch (Exception e) {
					e.printStackTrace(System.err);
					// Any read failure is printed to stderr and then rethrown as a
					// ParameterException, so JCommander reports it as an option error.
					throw new ParameterException("Cannot read stopwords for language '" + rawStopwords + "'");
				} finally {
					try {
						resourceAsStream.close();
					} catch (IOException e) {
						System.err.println("Error closing resource input stream.");
						e.printStackTrace(System.err);
					}
				}
			}
			return stopwordsBuilder.build();
		}
	}

	@Parameter(description = "The minimum length for a word so it does not get filtered out.", names = { "-minWordLength" })
	private int minWordLength = 2;

	@Parameter(converter = StopwordsConverter.class, description = "Language code for the stopword set to use. If not set, no stopword filtering is "
			+ "performed. You can supply a comma separated list of stopwords without whitespace, e.g. deu,eng.", names = { "-stopwords" })
	private Set<String> stopwords = ImmutableSet.of();

	@Parameter(description = "This factor influences how much of the beginning of a document is analyzed. " + "-1 uses the whole document. If something > -1 is used, "
			+ "the first hundred words are always used, if the amount of words is larger than this, it is reduced logarithmically "
			+ "and the result scaled by this constant. Larger numbers = more words.", names = { "-dropoffFactor" })
	private int dropoffFactor = 50;

	public int getDropoffFactor() {
		return dropoffFactor;
	}

	public int getMinWordLength() {
		return minWordLength;
	}

	public Set<String> getStopwords() {
		return stopwords;
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).add("minWordLength", minWordLength).add("dropoffFactor", dropoffFactor).toString();
	}

	/**
	 * Reads from the chunk tagged "word" in this order: two ints, a stopword count, then that many
	 * UTF-8 strings. The stored stopwords replace any set parsed from the command line.
	 */
	public TokenizerOptions read(BinaryChunk root) throws IOException {
		BinaryChunk data = root.seekChunk("word");
		minWordLength = data.readInt();
		dropoffFactor = data.readInt();

		int numStokpwords = data.readInt();
		ImmutableSet.Builder<String> stopwordsBuilder = ImmutableSet.builder();
		for (int i = 0; i < numStokpwords; i++) {
			String stopword = data.readUtf8();
			stopwordsBuilder.add(stopword);
		}
		stopwords = stopwordsBuilder.build();
		return this;
	}

	/**
	 * The whole file is read as UTF-8 either way. With earlyFilter, the text is filtered and
	 * tokenized now. Otherwise the BagOfWords only receives the file, and the document records the
	 * raw text length.
	 */
	public Document loadDocument(ComparablePair<String, String> key, File file, String filter, TextFilter f2, boolean earlyFilter) throws IOException {
		String input = Files.toString(file, Charsets.UTF_8);
		if (earlyFilter) {
			return createDocument(key, filter, input, f2);
		} else {
			BagOfWords bow = new BagOfWords(this, f2, file);
			return new Document(key, filter, input.length(), bow);
		}
	}

	public Document createDocument(ComparablePair<String, String> key, String filter, String input, TextFilter f2) {
		BagOfWords bow = new BagOfWords(this, f2, new File(filter));
		String filteredText = f2.filterText(input);
		// The recorded length is that of the unfiltered input, not of filteredText.
		int length = input.length();
		return new Document(key, filter, length, bow.tokenize(filteredText));
	}
}
