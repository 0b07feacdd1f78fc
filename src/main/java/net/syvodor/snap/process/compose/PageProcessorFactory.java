/*
 * Creates PageBitmapProcessor instances, such as ContourPageProcessorFactory does.
 */
package net.syvodor.snap.process.compose;

public interface PageProcessorFactory {

  PageBitmapProcessor createProcessor();
}
