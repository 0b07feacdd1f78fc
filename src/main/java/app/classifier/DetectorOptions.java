package app.classifier;

import com.beust.jcommander.Parameter;
import com.beust.jcommander.ParametersDelegate;

import com.google.common.base.MoreObjects;

import arff.BinaryChunk;
import app.bagofwords.TextFilter;

import java.io.IOException;

/** Configures the behavior of the Language detector. */
public class DetectorOptions {

    /** Parameters used for learning and filtering the text files. */
    @ParametersDelegate
    private TextFilter                 tokenCounts = new TextFilter();

    /** The number of Ngrams to keep in each model. */
    @Parameter(names = "-size", description = "Number of best tokens to keep when learning")
    private int                        size        = 1000;

    public DetectorOptions() {
        super();
    }

    public TextFilter getTokenCounts() {
        return tokenCounts;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).addValue(tokenCounts)
                .add("size", size).toString();
    }

    /**
     * Reads the filter settings into tokenCounts, then seeks "mrkv" and reads size.
     */
    public DetectorOptions load(BinaryChunk parent) throws IOException {
        tokenCounts.load(parent);
        BinaryChunk child = parent.seekChunk("mrkv");

        // The first value is not used.
        child.readInt();
        // Overwritten from the model, so the default of 1000 remains only when load is never
        // called.
        size = child.readInt();

        return this;
    }
}
