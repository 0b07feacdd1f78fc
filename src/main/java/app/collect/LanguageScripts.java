/*
 * Maps language codes to scripts and picks an n-gram length per script. For example,
 * ngramSize(LANGUAGE_SCRIPTS.get("jpn")) is 2, and for "rus" it is 3.
 */
package app.collect;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class LanguageScripts {
	/**
	 * The script of each language, by ISO 639-3 code.
	 */
	public static final Map<String, ScriptCode> LANGUAGE_SCRIPTS = ImmutableMap.<String, ScriptCode> builder()
			.put("ces", ScriptCode.Latn).put("dan", ScriptCode.Latn).put("deu", ScriptCode.Latn).put("eng", ScriptCode.Latn)
			.put("fin", ScriptCode.Latn).put("fra", ScriptCode.Latn).put("hun", ScriptCode.Latn).put("ita", ScriptCode.Latn)
			.put("nld", ScriptCode.Latn).put("nor", ScriptCode.Latn).put("pol", ScriptCode.Latn).put("por", ScriptCode.Latn)
			.put("ron", ScriptCode.Latn).put("spa", ScriptCode.Latn).put("swe", ScriptCode.Latn).put("tur", ScriptCode.Latn)
			.put("bul", ScriptCode.Cyrl).put("rus", ScriptCode.Cyrl).put("ukr", ScriptCode.Cyrl)
			.put("ell", ScriptCode.Grek)
			.put("ara", ScriptCode.Arab).put("fas", ScriptCode.Arab)
			.put("heb", ScriptCode.Hebr)
			.put("zho", ScriptCode.Hani).put("jpn", ScriptCode.Jpan).put("kor", ScriptCode.Kore)
			.build();

	/**
	 * Scripts that write a word in few signs get 2-grams, the alphabets 3-grams. An unknown script
	 * (null) counts as an alphabet.
	 */
	public static int ngramSize(ScriptCode script) {
		if (script == ScriptCode.Hani || script == ScriptCode.Jpan || script == ScriptCode.Kore) {
			return 2;
		}
		return 3;
	}
}
