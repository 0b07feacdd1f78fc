/*
 * Lists the supported OCR languages, each with a primary code and a two-letter ISO 639-1 style
 * code. A static map built at class load resolves either code, plus a few extra aliases, to its
 * language. languageCodes() turns a collection back into primary codes.
 */
package net.syvodor.snap.entity;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.HashMap;

public enum Language {
    AFR("afr", "af"), ARA("ara", "ar"), AZE("aze", "az"), BEL("bel", "be"),
    BEN("ben", "bn"), BUL("bul", "bg"), CAT("cat", "ca"), CES("ces", "cs"),
    CHR("chr", "chr"), CHS("chi_sim", "zh-Hans"), CHT("chi_tra", "zh-Hant"), DAF("daf", "daf"),
    DAN("dan", "da"), DEF("def", "def"), DEU("deu", "de"), ELL("ell", "el"),
    ENG("eng", "en"), ENM("enm", "enm"), EPO("epo", "eo"), EQU("equ", "equ"),
    EST("est", "et"), EUS("eus", "eu"), FIN("fin", "fi"), FRA("fra", "fr"),
    FRK("frk", "frk"), FRM("frm", "frm"), GLG("glg", "gl"), GRC("grc", "grc"),
    HEB("heb", "he"), HIN("hin", "hi"), HRV("hrv", "hr"), HUN("hun", "hu"),
    IND("ind", "id"), ISL("isl", "is"), ITA("ita", "it"), JPN("jpn", "ja"),
    KAN("kan", "kn"), KOR("kor", "ko"), LAV("lav", "lv"), LIT("lit", "lt"),
    MAL("mal", "ml"), MKD("mkd", "mk"), MLT("mlt", "mt"), MSA("msa", "ms"),
    NDL("nld", "nl"), NOR("nor", "nb"), POL("pol", "pl"), POR("por", "pt"),
    RON("ron", "ro"), RUS("rus", "ru"), SLF("slf", "slf"), SLK("slk", "sk"),
    SLV("slv", "sl"), SPA("spa", "es"), SQI("sqi", "sq"), SRP("srp", "sr"),
    SWA("swa", "sw"), SWE("swe", "sv"), TAM("tam", "ta"), TEL("tel", "te"),
    TGL("tgl", "tl"), THA("tha", "th"), TUR("tur", "tr"), UKR("ukr", "uk"),
    VIE("vie", "vi");

    /**
     * Both codes of each language map to it, so "eng" and "en" both give ENG.
     */
    private static final HashMap<String, Language> isoToLanguage = new HashMap<>();

    static {
        Language[] values = Language.values();
        for (Language value : values) {
            isoToLanguage.put(value.getIsoCode(), value);
            // Where the two codes are the same, as with CHR's "chr", the second put just
            // overwrites the same entry.
            isoToLanguage.put(value.getIso1Code(), value);
        }
        // Extra aliases: "nob" joins "nor" and "nb" for NOR, and "zho" resolves to the simplified
        // Chinese CHS.
        isoToLanguage.put("nob", NOR);
        isoToLanguage.put("zho", CHS);
    }

    private final String iso3Code;
    private final String iso1Code;

    Language(@NotNull String iso3Code, String iso1Code) {
        this.iso3Code = iso3Code;
        this.iso1Code = iso1Code;
    }

    /**
     * Lookup is exact and case-sensitive; an unknown code, such as "ENG", returns null rather than
     * a default.
     */
    public static Language languageByIso(String isoCode) {
        return isoToLanguage.get(isoCode);
    }

    /**
     * Codes follow the collection's iteration order. Example: [ENG, DEU] gives {"eng", "deu"}, and
     * an empty collection gives an empty array.
     */
    public static String[] languageCodes(Collection<Language> languages) {
        String[] result = new String[languages.size()];
        int pos = 0;
        for (Language language : languages) {
            result[pos++] = language.getIsoCode();
        }
        return result;
    }

    public String getIso1Code() {
        return iso1Code;
    }

    /**
     * Returns the first constructor value, which is not always three letters: CHS gives "chi_sim".
     */
    public String getIsoCode() {
        return iso3Code;
    }
}
