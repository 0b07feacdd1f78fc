/*
 * Turns a text file into a list of words. readWords loads the file as UTF-8, runs it through the
 * TextFilter, and then tokenize splits it on spaces. tokenize drops short words and stopwords
 * according to the TokenizerOptions and may cap the list length. Iterating rereads the file each
 * time and turns read failures into unchecked exceptions.
 */
package app.bagofwords;

import com.google.common.base.Charsets;
import com.google.common.collect.ImmutableList;
import com.google.common.io.Files;

import app.collect.CollectionUtils;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

public class BagOfWords implements Iterable<String> {
	private final TokenizerOptions tokenizerConfig;
	private final TextFilter textFilter;
	private final File file;

	public BagOfWords(TokenizerOptions tokenizerConfig, TextFilter textFilter,
			File file) {
		this.tokenizerConfig = tokenizerConfig;
		this.textFilter = textFilter;
		this.file = file;
	}

	public ImmutableList<String> tokenize(String text) {
		ImmutableList.Builder<String> b = ImmutableList.builder();
		// Only the space character separates words, so the input is expected to have passed
		// through TextFilter.filterText, which maps other whitespace to spaces.
		for (int off = 0; off < text.length();) {
			while (off < text.length() && text.charAt(off) == ' ')
				off++;
			if (off >= text.length())
				break;
			int end;
			for (end = off; end < text.length() && text.charAt(end) != ' '; end++);
			String word = text.substring(off, end);
			if (word.length() >= tokenizerConfig.getMinWordLength()
					&& !tokenizerConfig.getStopwords().contains(word)) {
				b.add(word);
			}
			off = end;
		}
		ImmutableList<String> words = b.build();
		// A dropoff factor of -1 disables the cap; otherwise the limit grows logarithmically past
		// 100 words. With factor 10 and 1100 words, 10·ln(1000)≈69.08 truncates to 69, giving a
		// limit of 169; with 100 words or fewer, ln(1) is 0 and the limit is 100.
		if (tokenizerConfig.getDropoffFactor() != -1) {
			return CollectionUtils.head(
					words,
					(int) (tokenizerConfig.getDropoffFactor() * Math.log(Math
							.max(1, words.size() - 100)))
							+ 100);
		}
		return words;
	}

	@Override
	public Iterator<String> iterator() {
		try {
			return readWords().iterator();
		} catch (IOException ex) {
			throw new RuntimeException("Could not read Bag of Words from "
					+ file, ex);
		}
	}

	public ImmutableList<String> readWords() throws IOException {
		String text = Files.toString(file, Charsets.UTF_8);
		return tokenize(textFilter.filterText(text));
	}
}
