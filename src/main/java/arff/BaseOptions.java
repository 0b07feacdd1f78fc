package arff;

import app.settings.k_2;

public class BaseOptions {
  /**
   * Defaults to debug when the option is not given.
   */
  @k_2(description = "Verbosity of output, in ascending order: fatal, error, warning, info, debug, trace", names = "-logLevel", required = false)
  private String logLevel = "debug";

  public String getLogLevel() {
    return logLevel;
  }
}
