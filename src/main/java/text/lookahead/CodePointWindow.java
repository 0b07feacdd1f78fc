package text.lookahead;

import java.util.Arrays;

import com.google.common.math.IntMath;

/**
 * Provides a fixed-sized 'window' into code points of an underlying string.
 * Lets you peek ahead into the stream up to some number of characters (as passed to
 * the constructor), and also peek behind up to some number of characters.
 * <p>
 * Positions past the end of the input read as -1.
 */
public class CodePointWindow {

	// The input
	private final String input;

	// The window size including behind, ahead
	private final int windowSize;

	// How large to allocate the buffer. This is windowSize
	// rounded up to a power of 2 so we can do an efficient
	// circular buffer
	private final int bufferSize;
	/**
	 * Valid because bufferSize is a power of two. With bufferSize 8, mask is 7 and slot 9 maps to
	 * 9 & 7 = 1.
	 */
	private final int mask;

	// How many codepoints to retain working backwards
	private final int behind;

	// How many untouched characters ahead to see in the sequence
	private final int ahead;

	// Data structures
	private final int[] buffer;
	/**
	 * Slot of the oldest retained value, which is behind positions before the current one.
	 */
	private int head = 0;
	/**
	 * Next slot to write.
	 */
	private int tail = 0;

	// The offset in the input of the next code point to read
	private int inputOffset = 0;

	/**
	 * Example: behind 2 and ahead 3 give windowSize 6 and an 8-slot buffer.
	 */
	public CodePointWindow(String s, int behind, int ahead) {
		this.behind = behind;
		this.ahead = ahead;
		this.windowSize = behind + ahead + 1;
		this.bufferSize = IntMath.ceilingPowerOfTwo(windowSize); // Round up to a power of 2 so we can use a mask
		this.mask = bufferSize - 1;
		this.buffer = new int[bufferSize];
		this.input = s;
		// Lookbehind before any advance reads -1.
		Arrays.fill(buffer, -1); // Set all characters to -1
		head = 0;
		// The first behind slots act as empty history, so fill() reads ahead + 1 code points.
		tail = behind;
		fill();
	}

	private int valueAt(int offset) {
		// Offset 0 sits behind slots past head. With behind 2, head 6 and mask 7, offset -2 is
		// slot 6 and offset 0 is slot 0.
		int off = head + behind + offset;
		return buffer[off & mask];
	}

	private void fill() {
		// Refills to exactly windowSize slots between head and tail. After one advance, that is
		// one new read.
		int needed = windowSize - available();
		for (int i = 0; i < needed; i++) {
			int cp;
			if (inputOffset >= input.length()) {
				// Past the end, every read yields -1, so advancing beyond the input is allowed.
				cp = -1;
			} else {
				cp = input.codePointAt(inputOffset);
				// A code point above the basic plane spans two chars, a surrogate pair.
				inputOffset += cp < 65536 ? 1 : 2;
			}
			buffer[tail] = cp;
			tail = (tail + 1) & mask;
		}
	}

	/**
	 * Advance over the upcoming character, advancing the underlying character
	 * sequence if necessary.
	 */
	public void advance() {
		// Drops the oldest lookbehind value.
		head = (head + 1) & mask;
		fill();
	}

	/**
	 * Return the number of characters that have been fetched but not consumed by
	 * calling advance().
	 *
	 * @return the number of buffered characters from the head to the tail
	 */
	public int available() {
		int head = this.head;
		int tail = this.tail;
		// Handles wraparound: with bufferSize 8, head 6 and tail 2, the result is (8 - 6) + 2 = 4.
		return head <= tail ? tail - head : (bufferSize - head) + tail;
	}

	/**
	 * Get the current character the window is pointing at.
	 *
	 * @return the current code point, or -1 past the end
	 */
	public int current() {
		return valueAt(0);
	}

	/**
	 * Skip the requested number of characters.
	 *
	 * @param count how many characters to advance over
	 */
	public void skip(int count) {
		// A count of zero or less does nothing.
		for (int i = 0; i < count; i++) {
			advance();
		}
	}

	/**
	 * Look relative to the current position, ahead or behind, up to what the
	 * constructor of this instance was called with as a range. Values out of this
	 * range for index will cause an IndexOutOfBoundsException to be thrown.
	 *
	 * @param index the offset from the current position
	 * @return the code point at that offset, or -1 where there is none
	 */
	public int peek(int index) {
		// Valid indexes run from -behind to ahead, inclusive.
		if (index < -behind || index > ahead) {
			throw new IndexOutOfBoundsException("Got " + index + ", range: " + -behind + " to " + ahead);
		}
		return valueAt(index);
	}

}
