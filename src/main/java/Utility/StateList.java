/*
 * Builds a static, package-private map from US state names to their two-letter codes once, when
 * the class loads.
 */
package Utility;

import java.util.HashMap;

public class StateList {

	/**
	 * Full state name, as the geocoder gives it, to its two-letter code.
	 */
	static final HashMap<String, String> codes = new HashMap<>();

	static {
		String[] s = ("Alabama,AL,Alaska,AK,Arizona,AZ,Arkansas,AR,California,CA,Colorado,CO,Connecticut,CT,"
				+ "Delaware,DE,District of Columbia,DC,Florida,FL,Georgia,GA,Hawaii,HI,Idaho,ID,Illinois,IL,"
				+ "Indiana,IN,Iowa,IA,Kansas,KS,Kentucky,KY,Louisiana,LA,Maine,ME,Maryland,MD,Massachusetts,MA,"
				+ "Michigan,MI,Minnesota,MN,Mississippi,MS,Missouri,MO,Montana,MT,Nebraska,NE,Nevada,NV,"
				+ "New Hampshire,NH,New Jersey,NJ,New Mexico,NM,New York,NY,North Carolina,NC,North Dakota,ND,"
				+ "Ohio,OH,Oklahoma,OK,Oregon,OR,Pennsylvania,PA,Puerto Rico,PR,Rhode Island,RI,"
				+ "South Carolina,SC,South Dakota,SD,Tennessee,TN,Texas,TX,Utah,UT,Vermont,VT,Virginia,VA,"
				+ "Washington,WA,West Virginia,WV,Wisconsin,WI,Wyoming,WY").split(",");
		// Entries come as name,code pairs, so i steps by 2: s[0] "Alabama" and s[1] "AL" make one
		// put. Splitting only on commas keeps names with spaces, such as New York, whole, and the
		// list must keep an even count.
		for (int i = 0; i < s.length; i += 2)
			codes.put(s[i], s[i + 1]);
	}
}
