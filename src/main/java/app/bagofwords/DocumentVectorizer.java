/*
 * Keeps text filter, tokenizer and word vector settings together, set as JCommander options or
 * restored from a binary chunk. listDocuments walks each input tree, derives a class label from
 * each path and tokenizes each text file. vectorize maps those documents through a vocabulary into
 * sparse word vectors, normalizing them when configured.
 */
package app.bagofwords;

import com.beust.jcommander.ParametersDelegate;

import arff.BinaryChunk;
import arff.BinaryStreams;
import app.collect.ComparablePair;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

import org.apache.log4j.Logger;

public class DocumentVectorizer {
	private static final Logger log = Logger.getLogger(DocumentVectorizer.class);

	@ParametersDelegate
	public final TextFilter textFilter = new TextFilter();

	@ParametersDelegate
	public final TokenizerOptions tokenizerConfig = new TokenizerOptions();

	@ParametersDelegate
	public final WordVectorConfig vectorConfig = new WordVectorConfig();

	/**
	 * Each part reads its own settings from the chunk; the filter and vector settings seek their
	 * sub-chunks named filt and dict.
	 */
	public DocumentVectorizer load(BinaryChunk chunk) throws IOException {
		textFilter.load(chunk);
		tokenizerConfig.read(chunk);
		vectorConfig.load(chunk);
		return this;
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).addValue(textFilter)
				.addValue(tokenizerConfig).addValue(vectorConfig).toString();
	}

	public ImmutableList<WordVector> vectorize(Collection<File> inFiles,
			Vocabulary vocabulary)
			throws IOException {
		ImmutableList.Builder<WordVector> b = ImmutableList.builder();

		for (Document doc : listDocuments(inFiles)) {
			WordVector vector = vectorConfig.vectorize(doc, vocabulary);
			if (vectorConfig.getNormalizeWordVector()) vector = vector.normalized();
			b.add(vector);
		}

		return b.build();
	}

	public ImmutableList<Document> listDocuments(Collection<File> inFiles)
			throws IOException {
		ImmutableList.Builder<Document> b = ImmutableList.builder();

		for (File input : inFiles) {
			for (ComparablePair<File, String> file : BinaryStreams.listFiles(input)) {
				// Get label from the first directory below the input dir
				String label;
				// Files lying directly in the input directory, or an input that is itself a file,
				// get label "0". Deeper files take the first path segment below the input, found
				// by '/'. For example, input /data and file /data/spam/x/a.txt give path
				// /spam/x/a.txt and label spam.
				if (file.first.equals(input)
						|| file.first.getParentFile().equals(input)) {
					label = "0";
				} else {
					String path = file.first.getAbsolutePath().substring(
							input.getAbsolutePath().length());
					label = path.substring(1, path.indexOf('/', 1));
				}

				// The label is worked out before this check, but non-text files are skipped and
				// never become documents.
				if (!BinaryStreams.isTextFile(file.first))
					continue;

				b.add(tokenizerConfig.loadDocument(ComparablePair.of(label, ""),
						file.first, file.second + "/" + file.first.getName(),
						textFilter,
						true));

			}
		}
		return b.build();
	}
}
