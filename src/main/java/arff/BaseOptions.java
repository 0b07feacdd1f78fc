/*
 * Holds the shared -logLevel command-line option, filled by JCommander and defaulting to debug
 * when not given.
 */
package arff;

import com.beust.jcommander.Parameter;

public class BaseOptions {
  @Parameter(description = "Verbosity of output, in ascending order: fatal, error, warning, info, debug, trace", names = "-logLevel", required = false)
  private String logLevel = "debug";

  public String getLogLevel() {
    return logLevel;
  }
}
