/*
 * Immutable holder for a language's ID, Name, VersesExists and Sort values, each set once by the
 * constructor.
 */
package com.calmevia.biblesources;

public class Language {
    public final int ID;
    public final String Name;
    public final int VersesExists;
    public final int Sort;

    public Language(int _ID, String _Name, int _VersesExists, int _Sort) {
        this.ID = _ID;
        this.Name = _Name;
        this.VersesExists = _VersesExists;
        this.Sort = _Sort;
    }
}
