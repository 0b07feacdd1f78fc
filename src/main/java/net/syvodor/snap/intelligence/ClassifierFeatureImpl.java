/*
 * Serves as both ClassifierFeature and PageAnalyzer and keeps only a Context;
 * ClassifierFeatureImpl_Factory calls its @Inject constructor.
 */
package net.syvodor.snap.intelligence;

import android.content.Context;

import javax.inject.Inject;

/** The licensed classifier feature (P2 module); reached only with that module and its licence flag. */
public class ClassifierFeatureImpl implements ClassifierFeature, PageAnalyzer {
    private final Context context;

    @Inject
    public ClassifierFeatureImpl(Context context) {
        this.context = context;
    }
}
