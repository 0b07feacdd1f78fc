/*
 * Declares the classify options: a required -binary path and one or more unnamed input paths, both
 * handed out as File objects.
 */
package arff;

import com.beust.jcommander.Parameter;

import com.google.common.collect.ImmutableList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ClassifyOptions extends BaseOptions {
  @Parameter(description = "The learned binary file to use for classification.", names = "-binary", required = true)
  private String binaryPath;
  @Parameter(description = "Files and folders with data to classify. Folders are checked recursively.", required = true)
  private List<String> inputPaths = new ArrayList<>();

  public File getBinaryFile() {
    return new File(binaryPath);
  }

  /**
   * Keeps the paths in the order given and wraps them without checking that the files exist.
   */
  public ImmutableList<File> getInputFiles() {
    final ImmutableList.Builder<File> builder = ImmutableList.builder();
    for (final String path : inputPaths) {
      builder.add(new File(path));
    }
    return builder.build();
  }
}
