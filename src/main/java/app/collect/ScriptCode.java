/*
 * Eight script codes; LanguageScripts maps languages onto them and sizes n-grams by them.
 */
package app.collect;

/**
 * ISO 15924 codes of the writing systems that the language profiles are written in.
 */
public enum ScriptCode {
	Arab, Cyrl, Grek, Hani, Hebr, Jpan, Kore, Latn;
}
