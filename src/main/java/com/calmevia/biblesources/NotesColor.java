/*
 * Holds one colour value together with its display name, neither of which changes after
 * construction.
 */
package com.calmevia.biblesources;

public class NotesColor {
    public final int Color;
    public final String Name;

    public NotesColor(int Color, String Name) {
        this.Color=Color;
        this.Name=Name;
    }
}
