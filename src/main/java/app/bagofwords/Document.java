/*
 * Holds one document of a bag-of-words collection: its category key, file name, given length and
 * word sequence. equals compares all four, copying both word sequences into lists to do so.
 * hashCode and compareTo use only the fixed fields, so neither ever walks the words.
 */
package app.bagofwords;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.ImmutableList;

import app.collect.ComparablePair;

/**
 * Document object
 * 
 *
 */
public class Document implements Comparable<Document> {
	/**
	 * hash is computed once from key and filename only. equals also checks length and words, so
	 * equal documents always share a hash.
	 */
	public final ComparablePair<String, String> key;
	public final String filename;
	/**
	 * Taken as given, not counted from the words, and it takes part in both equals and compareTo.
	 */
	public final int length;

	/**
	 * This may be iterated more than once, by equals and by idf counting, so it must be
	 * re-iterable.
	 */
	private final Iterable<String> words;

	private final int hash;

	public Document(ComparablePair<String, String> key, String filename, int length, Iterable<String> iterable) {
		super();
		this.key = key;
		this.filename = filename;
		this.length = length;
		// Stored by reference as passed in, so later changes to the caller's collection show
		// through getWords and equals.
		this.words = iterable;
		this.hash = Objects.hashCode(key, filename);
	}

	public Iterable<String> getWords() {
		return words;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Document other = (Document) obj;
		// Both word iterables are copied in full on every call that gets past the class check.
		ImmutableList<String> lhs = ImmutableList.copyOf(words);
		ImmutableList<String> rhs = ImmutableList.copyOf(other.words);
		return Objects.equal(key, other.key) && Objects.equal(filename, other.filename) && Objects.equal(length, other.length) && Objects.equal(lhs, rhs);
	}

	@Override
	public int hashCode() {
		return hash;
	}

	@Override
	public String toString() {
		// Leaves out length and words, so two unequal documents can print the same.
		return MoreObjects.toStringHelper(this).add("key", key).add("filename", filename).toString();
	}

	@Override
	public int compareTo(Document o) {
		// Orders by key, then filename, then length. Words are not compared.
		return ComparisonChain.start().compare(key, o.key).compare(filename, o.filename).compare(length, o.length).result();
	}
}
