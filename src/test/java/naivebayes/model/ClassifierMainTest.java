/*
 * Runs ClassifierMain.main on the shipped example model and test texts, then reads the scores.csv
 * it writes into the result folder; the second test checks that leaving out -binary makes argument
 * parsing throw before anything runs.
 */
package naivebayes.model;

import static org.junit.Assert.assertEquals;

import com.beust.jcommander.ParameterException;
import com.google.common.io.Files;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassifierMainTest {
	/** The shipped examples, from the project folder or from a module folder below it. */
	static final File EXAMPLES = new File("examples").isDirectory() ? new File("examples") : new File("../examples");

	/**
	 * A new folder for every test, deleted afterwards, so reports never mix between runs.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void classifiesTheExampleTextsIntoTheirFolders() throws Exception {
		File report = tmp.newFolder("report");
		ClassifierMain.main(new String[] { "-logLevel", "info", "-binary", new File(EXAMPLES, "classifier/news.model").getPath(),
				"-resultFolder", report.getPath(), new File(EXAMPLES, "classifier/test").getPath() });

		List<String> rows = Files.readLines(new File(report, "scores.csv"), StandardCharsets.UTF_8);
		// Four rows: a header and one row for each of the three example texts.
		assertEquals(4, rows.size());
		// The header is skipped; in each data row the third and fourth cells must be equal, and
		// the row itself serves as the failure message.
		for (String row : rows.subList(1, rows.size())) {
			String[] cells = row.split(";");
			assertEquals(row, cells[2], cells[3]);
		}
		// The first 35 characters of the first data row cover path, score and both labels, so this
		// also fixes stew.txt as the first text listed.
		assertEquals("/test/food/stew.txt;153.0;food;food", rows.get(1).substring(0, 35));
	}

	@Test(expected = ParameterException.class)
	public void refusesToRunWithoutTheRequiredBinaryOption() throws Exception {
		ClassifierMain.main(new String[] { "-resultFolder", tmp.getRoot().getPath(), new File(EXAMPLES, "classifier/test").getPath() });
	}
}
