/*
 * Builds the app's default set of SpectrumInfo presets, 41 of them, each made by the same
 * 42-argument constructor from literal values. The only method creates a new ArrayList on every
 * call and adds the presets in a fixed order, so a given index picks out the same preset each
 * time. Calls share no state: every call re-evaluates the Color constants and Color.parseColor
 * strings and constructs fresh SpectrumInfo objects, so a caller may change the returned list or
 * its entries without affecting later results.
 */
package com.drasazo.vivuvideo.list;

import android.graphics.Color;

import com.drasazo.vivuvideo.model.SpectrumInfo;

import java.util.ArrayList;

/**
 * The class is only a holder for the static factory below, so nothing creates or keeps an instance
 * of it.
 */
public class ListSpectrumInfo {

    /**
     * The result has indices 0 to 40 in the order of the add calls below; inserting or removing a
     * row shifts every later index, so anything that looks presets up by position must change with
     * it.
     */
    public static ArrayList<SpectrumInfo> getListSpectrumInfoDefault() {
        ArrayList<SpectrumInfo> listSpectrumInfo = new ArrayList<>();
        // Index 0 sets the baseline row; the notes below describe rows by how they differ from it,
        // counting constructor arguments from one.
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.3f, true, true, 4, 0, 0, 1.4f, false, false, false, false, true, false, true, false, 5, Color.BLACK, Color.parseColor("#0aff9f"), Color.parseColor("#ff69ff"), Color.parseColor("#50ffff"), Color.parseColor("#50ffff"), 15, true, 8, 250, true, 9, false, false, false, true, false, "a", false, 0, 0, 0, 1));
        // Index 1 differs from index 0 only in argument 32 (false to true) and argument 35 (true
        // to false).
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.3f, true, true, 4, 0, 0, 1.4f, false, false, false, false, true, false, true, false, 5, Color.BLACK, Color.parseColor("#0aff9f"), Color.parseColor("#ff69ff"), Color.parseColor("#50ffff"), Color.parseColor("#50ffff"), 15, true, 8, 250, true, 9, true, false, false, false, false, "a", false, 0, 0, 0, 1));
        // Index 2 changes four integers and one flag from index 0: argument 26 goes from 15 to 0,
        // argument 29 from 250 to 102, argument 31 from 9 to 10, and argument 32 becomes true.
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.3f, true, true, 4, 0, 0, 1.4f, false, false, false, false, true, false, true, false, 5, Color.BLACK, Color.parseColor("#0aff9f"), Color.parseColor("#ff69ff"), Color.parseColor("#50ffff"), Color.parseColor("#50ffff"), 0, true, 8, 102, true, 10, true, false, false, true, false, "a", false, 0, 0, 0, 1));
        // From here on, several rows pass the plain int 1000 in arguments 23 and 24 where the
        // first three rows pass parsed colors. The parameter takes both forms because the Color
        // constants and parseColor results are ints too.
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.3f, true, true, 4, 0, 0, 1.4f, false, false, false, false, true, false, true, false, 5, Color.BLACK, Color.WHITE, 1000, 1000, Color.RED, 15, true, 8, 250, true, 9, false, false, false, true, false, "a", false, 0, 0, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.3f, true, true, 4, 0, 0, 1.4f, false, false, false, false, true, false, true, false, 5, Color.BLACK, Color.WHITE, 1000, 1000, Color.RED, 15, true, 8, 108, true, 9, true, false, false, true, false, "a", false, 0, 0, 0, 1));
        // Index 5 moves Color.WHITE into argument 21 and passes 1000 in arguments 22 to 24.
        // Indices 5 to 7 share these four values and differ only in arguments 29, 31, 32 and 35.
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.3f, true, true, 4, 0, 0, 1.4f, false, false, false, false, true, false, true, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 250, true, 9, false, false, false, true, false, "a", false, 0, 0, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.3f, true, true, 4, 0, 0, 1.4f, false, false, false, false, true, false, true, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 102, true, 10, true, false, false, true, false, "a", false, 0, 0, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.3f, true, true, 4, 0, 0, 1.4f, false, false, false, false, true, false, true, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 250, true, 9, true, false, false, false, false, "a", false, 0, 0, 0, 1));
        // Index 8 starts a group with argument 5 at 0.18f, argument 11 at 1f and argument 40 at
        // 0.3f, where the earlier rows pass 0.3f, 1.4f and 0.
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.18f, true, false, 4, 0, 0, 1f, false, false, false, false, false, true, true, true, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 200, true, 6, true, true, false, true, true, "a", true, 0, 0.3f, 0, 1));
        // Index 9 repeats index 8 with only argument 2 switched to true.
        listSpectrumInfo.add(new SpectrumInfo(true, true, 1, true, 0.18f, true, false, 4, 0, 0, 1f, false, false, false, false, false, true, true, true, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 200, true, 6, true, true, false, true, true, "a", true, 0, 0.3f, 0, 1));
        // Indices 10 and 11 pass the two-character string "ab" as argument 37, where most rows
        // pass "a". They differ from each other only in argument 2.
        listSpectrumInfo.add(new SpectrumInfo(true, true, 1, true, 0.18f, true, false, 4, 0, 0, 1f, false, false, false, false, false, true, true, true, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 116, true, 6, true, false, true, true, false, "ab", true, 0, 0.3f, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.18f, true, false, 4, 0, 0, 1f, false, false, false, false, false, true, true, true, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 116, true, 6, true, false, true, true, false, "ab", true, 0, 0.3f, 0, 1));
        // Indices 12 to 23 all pass false in arguments 6 and 18. Their rows repeat in a cycle, so
        // several indices get equal arguments: 12, 16 and 20; 13, 17 and 21; and 14, 15, 18 and
        // 19. Each add still constructs its own object, so equal rows are distinct instances at
        // distinct indices.
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 4, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 97, true, 6, true, true, false, true, false, "a", false, 0, 0, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 4, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 97, true, 7, true, true, true, false, false, "a", false, 0, 0, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 4, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 45, true, 6, true, false, true, true, false, "a", false, 0, 0, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 4, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 45, true, 6, true, false, true, true, false, "a", false, 0, 0, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 4, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 97, true, 6, true, true, false, true, false, "a", false, 0, 0, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 4, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 97, true, 7, true, true, true, false, false, "a", false, 0, 0, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 4, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 45, true, 6, true, false, true, true, false, "a", false, 0, 0, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 4, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 45, true, 6, true, false, true, true, false, "a", false, 0, 0, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 4, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 97, true, 6, true, true, false, true, false, "a", false, 0, 0, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 4, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 97, true, 7, true, true, true, false, false, "a", false, 0, 0, 0, 1));
        // Indices 22 and 23 match the 14/15 pattern except that argument 29 is 38 instead of 45.
        // The two rows are equal to each other.
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 4, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 38, true, 6, true, false, true, true, false, "a", false, 0, 0, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 4, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 38, true, 6, true, false, true, true, false, "a", false, 0, 0, 0, 1));
        // Index 24 sets argument 15 to true and argument 26 to 0, and uses 50 and 12 for arguments
        // 29 and 31.
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 4, 0, 0, 1.4f, false, false, false, true, true, false, true, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 0, true, 8, 50, true, 12, true, true, true, true, false, "a", false, 0, 0, 0, 1));
        // Index 25 passes the int literal 0 as argument 11. Other rows pass 1.4f there, so that
        // parameter must have a floating type, and Java widens the 0 (and the 1 at index 33) to
        // that type.
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, false, 0.42f, false, false, 4, 0, 0, 0, false, false, false, false, false, true, true, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 80, false, 9, true, false, false, true, false, "a", true, 0, 0, 0, 1));
        // Indices 26 and 27 also pass 1000 as argument 21 and false as argument 27. Index 26 uses
        // 4 for argument 29, the smallest value in the list apart from the last row's 10.
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, false, 0.3f, false, false, 4, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, 1000, 1000, 1000, 1000, Color.RED, 15, false, 8, 4, false, 6, false, false, false, true, false, "a", false, 0, 0, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, false, 0.3f, false, false, 4, 0, 0, 1.4f, false, false, false, true, true, false, false, true, 5, 1000, 1000, 1000, 1000, Color.RED, 15, false, 8, 250, false, 6, false, false, false, true, false, "a", false, 0, 0, 0, 1));
        // Indices 28 to 31 use 0.42f for argument 5 and 0 for argument 11. Their arguments 29, 33
        // and 37 differ between rows.
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.42f, true, true, 4, 0, 0, 0, false, false, false, false, false, true, true, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 80, true, 9, true, true, true, true, false, "a", true, 0, 0, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.42f, true, true, 4, 0, 0, 0, false, false, false, false, false, true, true, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 30, true, 9, true, true, false, true, false, "a", true, 0, 0, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.42f, false, false, 4, 0, 0, 0, false, false, false, false, false, true, true, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 97, true, 6, true, false, false, false, false, "ab", true, 0, 0, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(true, false, 1, true, 0.42f, true, true, 4, 0, 0, 0, false, false, false, false, false, true, true, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 80, true, 9, true, true, false, true, false, "ab", false, 0, 0, 0, 1));
        // Every row from index 32 through the end passes false as argument 1. All earlier rows
        // pass true there.
        listSpectrumInfo.add(new SpectrumInfo(false, false, 1, true, 0.3f, true, true, 4, 0, 0, 0, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 80, true, 9, true, true, true, true, false, "a", true, 0, 0.3f, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(false, false, 1, true, 0.3f, true, true, 4, 0, 0, 0, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 30, true, 9, true, true, false, true, false, "a", true, 0, 0.3f, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(false, false, 1, true, 0.3f, false, false, 4, 0, 0, 1, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 97, true, 6, true, false, false, false, false, "ab", true, 0, 0.3f, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(false, false, 1, true, 0.3f, true, true, 4, 0, 0, 0, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 80, true, 9, true, true, false, true, false, "ab", false, 0, 0.3f, 0, 1));
        // Index 36 is the only row with Color.YELLOW in argument 21. It reuses the three parsed
        // color strings of indices 0 to 2 in arguments 22 to 25.
        listSpectrumInfo.add(new SpectrumInfo(false, false, 1, true, 0.3f, false, true, 4, 0, 0, 0, false, false, false, false, true, false, false, false, 5, Color.YELLOW, Color.parseColor("#0aff9f"), Color.parseColor("#ff69ff"), Color.parseColor("#50ffff"), Color.parseColor("#50ffff"), 15, true, 8, 250, true, 9, true, false, false, false, false, "a", true, 0, 0, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(false, false, 1, true, 0.3f, false, true, 4, 0, 0, 0, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 250, true, 9, true, false, false, false, false, "a", true, 0, 0, 0, 1));
        listSpectrumInfo.add(new SpectrumInfo(false, false, 1, true, 0.3f, false, true, 4, 0, 0, 0, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 50, true, 12, true, true, true, true, false, "a", true, 0, 0, 0, 1));
        // Index 39 is the only row that passes "b" as argument 37.
        listSpectrumInfo.add(new SpectrumInfo(false, false, 1, true, 0.3f, true, true, 4, 0, 0, 0, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 8, 30, true, 9, true, false, false, true, false, "b", true, 0, 0, 0, 1));
        // The last row, index 40, passes false, 0 or 1000 in most positions. It is the only row
        // with argument 3 set to 0 and argument 31 set to 1.
        listSpectrumInfo.add(new SpectrumInfo(false, false, 0, false, 0.3f, false, false, 4, 0, 0, 0, false, false, false, false, false, false, false, false, 5, 1000, 1000, 1000, 1000, 1000, 0, false, 8, 10, false, 1, false, false, false, false, false, "a", false, 0, 0, 0, 1));
        // The caller receives the only reference to this new list, and an index outside 0 to 40
        // makes ArrayList.get throw IndexOutOfBoundsException.
        return listSpectrumInfo;
    }
}
