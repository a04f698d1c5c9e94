/*
 * Holds a fixed list of integer code points and, when the class loads, splits it into pages of at
 * most 24 for paged display.
 */
package cn.evrito.formhabits.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class EmojiData {
    /**
     * The list has 109 entries. Some values repeat and are kept, so a page can hold the same code
     * more than once.
     */
    public static Integer[] EMOJI_CODES = {
            128522, 128525, 128526, 128527, 128538, 128540, 128557, 128559, 128513, 128514, 128516,
            128517, 128518, 128519, 128521, 128528, 128530, 128531, 128532, 128536, 128548, 128549, 128561, 128281,
            128562, 128563, 128564, 128164, 128166, 128168, 128169, 128170, 128176, 128074, 128076, 128077, 128078,
            128079, 128139, 128591, 127381, 127801, 127873, 127874, 127880, 128081, 128148, 128281, 128544, 128560,
            128567, 127934, 127928, 128566, 127912, 127916, 127918, 127926, 128074, 127936, 127939, 128175, 128200,
            128214, 128247, 128684, 128692, 127756, 127770, 127771, 127773, 128281, 127774, 127802, 127804, 127822,
            128142, 127746, 127811, 127817, 127826, 127867, 128014, 128046, 128047, 128060, 128123, 128127, 127857,
            127858, 128019, 128032, 128040, 128048, 128049, 128281, 128050, 128053, 128054, 128055, 128057, 128070,
            128071, 128072, 128073, 127775, 9757, 9996, 128281
    };

    public static List<List<Integer>> EMOJI_PAGES;
    private static Pattern SHORTCODE_PATTERN;

    static {
        // split the code points into pages of 24
        int pages = (EMOJI_CODES.length / 24) + (EMOJI_CODES.length % 24 == 0 ? 0 : 1);
        EMOJI_PAGES = new ArrayList<List<Integer>>();
        for (int i = 0; i < pages; i++) {
            List<Integer> page = new ArrayList<Integer>();
            // m stops the last page at the array end, so page index 4 holds entries 96 to 108,
            // which is 13 codes.
            for (int j = i * 24, m = Math.min(i * 24 + 24, EMOJI_CODES.length); j < m; j++) {
                page.add(EMOJI_CODES[j]);
            }
            EMOJI_PAGES.add(page);
        }
        // Matches a colon-delimited token such as ":smile:", and also an empty "::".
        SHORTCODE_PATTERN = Pattern.compile("\\:[a-z0-9-_]*\\:");
    }

}
