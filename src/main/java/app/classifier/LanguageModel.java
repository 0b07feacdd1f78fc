/*
 * Holds the detector options and the language profiles read from a binary chunk; until load runs,
 * getClassifiers returns an empty list.
 */
package app.classifier;

import com.google.common.collect.ImmutableList;

import arff.BinaryChunk;

import java.io.IOException;

public class LanguageModel {

    /** Configuration options for this model. */
    private DetectorOptions options = new DetectorOptions();

    /**  List of all classifiers for this model. */
    private ImmutableList<LanguageProfile> classifiers = ImmutableList
                                                               .of();

    public ImmutableList<LanguageProfile> getClassifiers() {
        return classifiers;
    }

    public DetectorOptions getOptions() {
        return options;
    }
    public LanguageModel load(BinaryChunk parent) throws IOException {
        options.load(parent);

        // Load all classifiers.
        BinaryChunk child = parent.seekChunk("csmv");
        // Profiles are read one after another from this same child chunk, so the count must match
        // the profile chunks that follow it.
        int classifierCount = child.readInt();

        ImmutableList.Builder<LanguageProfile> builder = ImmutableList
                .<LanguageProfile> builder();
        for (int i = 0; i < classifierCount; i++) {
            // Every profile receives this model's options instance, not a copy.
            LanguageProfile classifier = new LanguageProfile(options)
                    .load(child);
            builder.add(classifier);
        }
        classifiers = builder.build();
        return this;
    }
}
