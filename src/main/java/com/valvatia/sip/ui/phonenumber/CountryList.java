/*
 * Holds a fixed, process-wide table of Country records and answers lookups against it by
 * two-letter ISO code. The static initializer builds the table once, filling an ArrayList entry by
 * entry, and the code here only reads it afterwards. findCountry and getDialCode use the same
 * matching rule: the argument is lowercased and trimmed, then compared case-insensitively with
 * each entry's ISO code in list order, and the first hit wins. findCountry returns the whole
 * record or null, while getDialCode returns that record's dial-code string or an empty string when
 * nothing matches. getCountries hands out the backing list itself, so every caller shares one
 * mutable table.
 */
package com.valvatia.sip.ui.phonenumber;

import com.valvatia.sip.data.model.Country;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Used as a singleton: the constructor is private and INSTANCE is the only instance, but all state
 * is static, so every call through INSTANCE reads the same list.
 */
public final class CountryList {

	/**
	 * Created before countries is assigned and before the static block runs, because static
	 * initializers execute in textual order; the empty constructor reads no state, so this order
	 * causes no trouble, but a constructor that touched countries would see null at this point.
	 */
	public static final CountryList INSTANCE = new CountryList();

	/**
	 * Backing store for every lookup, filled only inside the static block below. The reference is
	 * final but the ArrayList is not read-only, so anything that obtains it through getCountries
	 * can add, remove or reorder entries, and findCountry, getDialCode and every other caller see
	 * those changes for the rest of the process.
	 */
	@NotNull
	private static final List<Country> countries = new ArrayList<>();

	static {

		// Each entry gets its document list from Kotlin's emptyList; the variable is reassigned
		// before every add, so every Country built in this block receives an empty list rather
		// than anything left over from the previous entry.
		List<Country.Document> documents = CollectionsKt.emptyList();
		// Each entry passes the ISO code, the display name, an integer and, in every entry here,
		// an empty string to the Country constructor in that order; in this class only the ISO
		// code takes part in matching.
		countries.add(new Country("AF", "Afghanistan", 93, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("AX", "Aland Islands", 358, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("AL", "Albania", 355, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("DZ", "Algeria", 213, "", documents));
		documents = CollectionsKt.emptyList();
		// The integer argument is not unique: this entry and many others, including Canada and
		// United States, pass 1, so nothing in this class looks a country up by that number;
		// lookups go by ISO code, which keeps each of these entries reachable on its own.
		countries.add(new Country("AS", "American Samoa", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("AD", "Andorra", 376, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("AO", "Angola", 244, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("AI", "Anguilla", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("AQ", "Antarctica", 672, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("AG", "Antigua and Barbuda", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("AR", "Argentina", 54, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("AM", "Armenia", 374, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("AW", "Aruba", 297, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("AU", "Australia", 61, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("AT", "Austria", 43, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("AZ", "Azerbaijan", 994, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("BS", "Bahamas", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("BH", "Bahrain", 973, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("BD", "Bangladesh", 880, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("BB", "Barbados", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("BY", "Belarus", 375, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("BE", "Belgium", 32, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("BZ", "Belize", 501, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("BJ", "Benin", 229, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("BM", "Bermuda", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("BT", "Bhutan", 975, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("BO", "Bolivia, Plurinational State of bolivia", 591, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("BA", "Bosnia and Herzegovina", 387, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("BW", "Botswana", 267, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("BR", "Brazil", 55, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("IO", "British Indian Ocean Territory", 246, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("BN", "Brunei Darussalam", 673, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("BG", "Bulgaria", 359, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("BF", "Burkina Faso", 226, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("BI", "Burundi", 257, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("KH", "Cambodia", 855, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("CM", "Cameroon", 237, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("CA", "Canada", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("CV", "Cape Verde", 238, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("KY", "Cayman Islands", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("CF", "Central African Republic", 236, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("TD", "Chad", 235, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("CL", "Chile", 56, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("CN", "China", 86, "", documents));
		documents = CollectionsKt.emptyList();
		// Shares its integer, 61, with the Australia and Cocos entries; a lookup with "CX" still
		// returns only this record because matching is on the ISO code.
		countries.add(new Country("CX", "Christmas Island", 61, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("CC", "Cocos (Keeling) Islands", 61, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("CO", "Colombia", 57, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("KM", "Comoros", 269, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("CG", "Congo", 242, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("CD", "Congo, (DRC)", 243, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("CK", "Cook Islands", 682, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("CR", "Costa Rica", 506, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("CI", "Cote d'Ivoire", 225, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("HR", "Croatia", 385, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("CW", "Curacao", 599, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("CY", "Cyprus", 357, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("CZ", "Czech Republic", 420, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("DK", "Denmark", 45, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("DJ", "Djibouti", 253, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("DM", "Dominica", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("DO", "Dominican Republic", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("EC", "Ecuador", 593, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("EG", "Egypt", 20, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("SV", "El Salvador", 503, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("GQ", "Equatorial Guinea", 240, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("ER", "Eritrea", 291, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("EE", "Estonia", 372, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("ET", "Ethiopia", 251, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("FK", "Falkland Islands (Malvinas)", 500, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("FO", "Faroe Islands", 298, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("FJ", "Fiji", 679, "", documents));
		documents = CollectionsKt.emptyList();
		// Finland passes 358, as the Aland Islands entry does; findCountry("FI") and
		// findCountry("AX") return different records even though the integer is the same.
		countries.add(new Country("FI", "Finland", 358, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("FR", "France", 33, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("GF", "French Guiana", 594, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("PF", "French Polynesia", 689, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("GA", "Gabon", 241, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("GM", "Gambia", 220, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("GE", "Georgia", 995, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("DE", "Germany", 49, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("GH", "Ghana", 233, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("GI", "Gibraltar", 350, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("GR", "Greece", 30, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("GL", "Greenland", 299, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("GD", "Grenada", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("GP", "Guadeloupe", 590, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("GU", "Guam", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("GT", "Guatemala", 502, "", documents));
		documents = CollectionsKt.emptyList();
		// Guernsey, Isle of Man, Jersey and United Kingdom all pass 44; their ISO codes GG, IM, JE
		// and GB are what keep them apart in both lookup methods.
		countries.add(new Country("GG", "Guernsey", 44, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("GN", "Guinea", 224, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("GW", "Guinea-Bissau", 245, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("GY", "Guyana", 592, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("HT", "Haiti", 509, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("VA", "Holy See (Vatican City State)", 379, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("HN", "Honduras", 504, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("HK", "Hong Kong", 852, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("HU", "Hungary", 36, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("IS", "Iceland", 354, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("IN", "India", 91, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("ID", "Indonesia", 62, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("IQ", "Iraq", 964, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("IE", "Ireland", 353, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("IM", "Isle of Man", 44, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("IL", "Israel", 972, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("IT", "Italy", 39, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("JM", "Jamaica", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("JP", "Japan", 81, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("JE", "Jersey", 44, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("JO", "Jordan", 962, "", documents));
		documents = CollectionsKt.emptyList();
		// Kazakhstan and Russia both pass 7; "KZ" and "RU" still reach separate records, and the
		// lookups never need the integer to break a tie.
		countries.add(new Country("KZ", "Kazakhstan", 7, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("KE", "Kenya", 254, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("KI", "Kiribati", 686, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("KP", "Korea, Democratic People's Republic of Korea", 850, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("KR", "Korea, Republic of South Korea", 82, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("KW", "Kuwait", 965, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("KG", "Kyrgyzstan", 996, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("LA", "Laos", 856, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("LV", "Latvia", 371, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("LB", "Lebanon", 961, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("LS", "Lesotho", 266, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("LR", "Liberia", 231, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("LY", "Libyan Arab Jamahiriya", 218, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("LI", "Liechtenstein", 423, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("LT", "Lithuania", 370, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("LU", "Luxembourg", 352, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("MO", "Macao", 853, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("MK", "Macedonia", 389, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("MG", "Madagascar", 261, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("MW", "Malawi", 265, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("MY", "Malaysia", 60, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("MV", "Maldives", 960, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("ML", "Mali", 223, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("MT", "Malta", 356, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("MH", "Marshall Islands", 692, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("MQ", "Martinique", 596, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("MR", "Mauritania", 222, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("MU", "Mauritius", 230, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("YT", "Mayotte", 262, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("MX", "Mexico", 52, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("FM", "Micronesia, Federated States of Micronesia", 691, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("MD", "Moldova", 373, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("MC", "Monaco", 377, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("MN", "Mongolia", 976, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("ME", "Montenegro", 382, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("MS", "Montserrat", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("MA", "Morocco", 212, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("MZ", "Mozambique", 258, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("MM", "Myanmar", 95, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("NA", "Namibia", 264, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("NR", "Nauru", 674, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("NP", "Nepal", 977, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("NL", "Netherlands", 31, "", documents));
		documents = CollectionsKt.emptyList();
		// Netherlands Antilles and Curacao both pass 599 and both stay in the table, told apart
		// only by their ISO codes AN and CW.
		countries.add(new Country("AN", "Netherlands Antilles", 599, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("NC", "New Caledonia", 687, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("NZ", "New Zealand", 64, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("NI", "Nicaragua", 505, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("NE", "Niger", 227, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("NG", "Nigeria", 234, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("NU", "Niue", 683, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("NF", "Norfolk Island", 672, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("MP", "Northern Mariana Islands", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("NO", "Norway", 47, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("OM", "Oman", 968, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("PK", "Pakistan", 92, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("PW", "Palau", 680, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("PS", "Palestinian Territory, Occupied", 970, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("PA", "Panama", 507, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("PG", "Papua New Guinea", 675, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("PY", "Paraguay", 595, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("PE", "Peru", 51, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("PH", "Philippines", 63, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("PN", "Pitcairn", 64, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("PL", "Poland", 48, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("PT", "Portugal", 351, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("PR", "Puerto Rico", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("QA", "Qatar", 974, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("RO", "Romania", 40, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("RU", "Russia", 7, "", documents));
		documents = CollectionsKt.emptyList();
		// Rwanda is added before Reunion, so the list is not strictly alphabetical by name;
		// anything that displays or binary-searches it in name order must sort a copy itself
		// rather than rely on insertion order.
		countries.add(new Country("RW", "Rwanda", 250, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("RE", "Reunion", 262, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("BL", "Saint Barthelemy", 590, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("SH", "Saint Helena, Ascension and Tristan Da Cunha", 290, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("KN", "Saint Kitts and Nevis", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("LC", "Saint Lucia", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("MF", "Saint Martin", 590, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("PM", "Saint Pierre and Miquelon", 508, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("VC", "Saint Vincent and the Grenadines", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("WS", "Samoa", 685, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("SM", "San Marino", 378, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("ST", "Sao Tome and Principe", 239, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("SA", "Saudi Arabia", 966, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("SN", "Senegal", 221, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("RS", "Serbia", 381, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("SC", "Seychelles", 248, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("SL", "Sierra Leone", 232, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("SG", "Singapore", 65, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("SK", "Slovakia", 421, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("SI", "Slovenia", 386, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("SB", "Solomon Islands", 677, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("SO", "Somalia", 252, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("ZA", "South Africa", 27, "", documents));
		documents = CollectionsKt.emptyList();
		// South Sudan precedes South Georgia here as well, another place where insertion order
		// departs from name order.
		countries.add(new Country("SS", "South Sudan", 211, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("GS", "South Georgia and the South Sandwich Islands", 500, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("ES", "Spain", 34, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("LK", "Sri Lanka", 94, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("SR", "Suriname", 597, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("SJ", "Svalbard and Jan Mayen", 47, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("SZ", "Swaziland", 268, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("SE", "Sweden", 46, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("CH", "Switzerland", 41, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("TW", "Taiwan", 886, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("TJ", "Tajikistan", 992, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("TZ", "Tanzania, United Republic of Tanzania", 255, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("TH", "Thailand", 66, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("TL", "Timor-Leste", 670, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("TG", "Togo", 228, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("TK", "Tokelau", 690, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("TO", "Tonga", 676, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("TT", "Trinidad and Tobago", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("TN", "Tunisia", 216, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("TR", "Turkey", 90, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("TM", "Turkmenistan", 993, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("TC", "Turks and Caicos Islands", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("TV", "Tuvalu", 688, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("UG", "Uganda", 256, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("UA", "Ukraine", 380, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("AE", "United Arab Emirates", 971, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("GB", "United Kingdom", 44, "", documents));
		documents = CollectionsKt.emptyList();
		// An argument of "us", "US" or " Us " reaches this entry in both lookup methods. Both scan
		// linearly from the first entry, so a match here comes only after the 227 earlier entries
		// have been compared.
		countries.add(new Country("US", "United States", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("UY", "Uruguay", 598, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("UZ", "Uzbekistan", 998, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("VU", "Vanuatu", 678, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("VE", "Venezuela, Bolivarian Republic of Venezuela", 58, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("VN", "Vietnam", 84, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("VG", "Virgin Islands, British", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("VI", "Virgin Islands, U.S.", 1, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("WF", "Wallis and Futuna", 681, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("YE", "Yemen", 967, "", documents));
		documents = CollectionsKt.emptyList();
		countries.add(new Country("ZM", "Zambia", 260, "", documents));
		documents = CollectionsKt.emptyList();
		// Last of the 239 entries; a miss in findCountry or getDialCode compares the argument
		// against all of them before giving up.
		countries.add(new Country("ZW", "Zimbabwe", 263, "", documents));

	}

	/**
	 * Private so that code outside the class cannot create a second instance; it does no work
	 * because the table lives in static state.
	 */
	private CountryList() {
	}

	/**
	 * Returns the live backing list, not a snapshot: iteration order is the insertion order from
	 * the static block, and a caller that mutates the list changes what every later lookup sees.
	 */
	@NotNull
	public final List<Country> getCountries() {
		return countries;
	}

	// Matches the ISO code case-insensitively, ignoring surrounding whitespace in the argument.
	@Nullable
	public final Country findCountry(@NotNull String iso) {
		// Linear scan in list order; the first entry whose ISO code matches wins, so an entry
		// added later with an ISO code already in the list could never be returned by this method.
		for (Country country : countries) {
			// Read once per entry; the stored codes in this table are upper-case two-letter
			// strings, but matching does not depend on that because the comparison ignores case.
			String countryIso = country.getIso();
			// The argument is lowercased with the JVM default locale and then trimmed, once on
			// every pass of the loop. Because the comparison below ignores case, the lowercasing
			// is not what makes "de" match "DE"; the trim is what lets " de " find Germany. A null
			// argument throws NullPointerException here on the first pass, despite the annotation.
			String lowerIso = iso.toLowerCase();
			// With ignoreCase true, StringsKt.equals compares the stored code with the cleaned
			// argument. Worked example: "gb " is lowercased to "gb " and trimmed to "gb", which
			// equals "GB" ignoring case, so the United Kingdom record is returned.
			if (StringsKt.equals(countryIso, lowerIso.trim(), true)) {
				// The returned reference is the object held in the list, so repeated calls with
				// the same code return the identical instance.
				return country;
			}
		}
		// Reached for an unknown code such as "ZZ" and also for an empty or blank argument: "" or
		// "  " trims to a zero-length string, which equals none of the two-letter codes, so
		// callers must check for null.
		return null;
	}

	/**
	 * Uses the same matching rule as findCountry, repeated inline rather than delegated to it, so
	 * a change to how codes are normalised must be made in both methods to keep them agreeing.
	 */
	@NotNull
	public final String getDialCode(@NotNull String iso) {
		// Scans in insertion order and stops at the first ISO match, exactly as findCountry does;
		// with 239 entries, a miss costs 239 comparisons.
		for (Country country : countries) {
			String countryIso = country.getIso();
			// Lowercased and trimmed on each pass, as in findCountry; a null argument throws
			// NullPointerException on the first iteration.
			String lowerIso = iso.toLowerCase();
			if (StringsKt.equals(countryIso, lowerIso.trim(), true)) {
				// Returns whatever the matched Country's getDialCode produces; how that string is
				// derived is decided in Country, not here. Example: "jp" matches the Japan entry,
				// and that entry's getDialCode result is returned unchanged.
				return country.getDialCode();
			}
		}
		// A miss yields an empty string instead of null, so callers cannot use null to detect an
		// unknown ISO code; for "ZZ" or a blank argument they get an empty string and must treat
		// it as the miss signal, or call findCountry when they need a null on a miss.
		return "";
	}

}
