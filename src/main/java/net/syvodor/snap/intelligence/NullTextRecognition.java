package net.syvodor.snap.intelligence;

import net.syvodor.snap.process.TextRecognition;

/** Text recognition while it is not licensed: it recognizes nothing. */
public class NullTextRecognition implements TextRecognition {
}
