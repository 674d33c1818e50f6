/*
 * Builds a fresh list of four note colours on every call, in the fixed order green, yellow, blue,
 * red. Each entry pairs the colour value read from resources with its localized name, so a
 * colour's index in the list depends only on that add order.
 */
package com.calmevia.biblesources;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NotesColors {
    public static List<NotesColor> getNotesColors(Context applicationContext) {
        List<NotesColor> notesColors = new ArrayList<NotesColor>();
        notesColors.add(new NotesColor(applicationContext.getResources().getColor(R.color.green_bookmark),applicationContext.getString(R.string.Green)));
        notesColors.add(new NotesColor(applicationContext.getResources().getColor(R.color.yellow_bookmark),applicationContext.getString(R.string.Yellow)));
        notesColors.add(new NotesColor(applicationContext.getResources().getColor(R.color.blue_bookmark),applicationContext.getString(R.string.Blue)));
        notesColors.add(new NotesColor(applicationContext.getResources().getColor(R.color.red_bookmark),applicationContext.getString(R.string.Red)));
        return notesColors;
    }
}
