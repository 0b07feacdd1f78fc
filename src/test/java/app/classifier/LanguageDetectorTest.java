/*
 * Runs the language detector's command-line entry point over the example texts with a binary
 * model, then checks the per-language counts it logs. The log is captured through a temporary
 * log4j appender.
 */
package app.classifier;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class LanguageDetectorTest {
    /**
     * Works whether the tests run from the project folder or from one level below it.
     */
    static final File EXAMPLES = new File("examples").isDirectory() ? new File("examples") : new File("../examples");

    @Test
    public void countsTheLanguagesOfTheExampleTexts() throws Exception {
        StringWriter log = new StringWriter();
        // The pattern %m%n writes only the message and a newline, so the suffix check below
        // compares bare lines.
        WriterAppender appender = new WriterAppender(new PatternLayout("%m%n"), log);
        Logger.getLogger(LanguageDetector.class).addAppender(appender);
        try {
            LanguageDetector.main(new String[] { "-logLevel", "info", "-binary",
                    new File(EXAMPLES, "language/languages.model").getPath(), new File(EXAMPLES, "language/texts").getPath() });
        } finally {
            // Removed in finally, so the appender stops capturing even if main throws and does not
            // leak into later tests.
            Logger.getLogger(LanguageDetector.class).removeAppender(appender);
        }
        assertTrue(log.toString(), log.toString().endsWith("deu : 2\neng : 1\nfra : 1\n"));
    }
}
