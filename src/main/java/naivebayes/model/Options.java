/*
 * Groups the text and learner settings so that JCommander fills both from one argument list, and
 * restores them from a model root chunk, text settings first.
 */
package naivebayes.model;

import com.beust.jcommander.ParametersDelegate;

import com.google.common.base.MoreObjects;

import arff.BinaryChunk;
import app.bagofwords.DocumentVectorizer;

import java.io.IOException;

public class Options {
	@ParametersDelegate
	public final DocumentVectorizer textOptions = new DocumentVectorizer();

	@ParametersDelegate
	public final LearnerOptions learnerOptions = new LearnerOptions();

	public Options() {
		super();
	}

	public Options read(BinaryChunk root) throws IOException {
		textOptions.load(root);
		learnerOptions.read(root);
		return this;
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).addValue(textOptions).addValue(learnerOptions).toString();
	}

}
