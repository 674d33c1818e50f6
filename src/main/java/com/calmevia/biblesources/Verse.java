/*
 * Holds one verse as an immutable value: every field is final and set once by the constructor,
 * whose ChapterID and BookID parameters fill Chapter and Book.
 */
package com.calmevia.biblesources;

public class Verse {
    public final int Number;
    public final String TextOne;
    public final String TextTwo;
    public final int Chapter;
    public final int Book;
    public final boolean isChecked;
    public final int Color;
    public Verse(int Number, String TextOne, String TextTwo, int ChapterID, int BookID, boolean isChecked, int Color) {
        this.Book = BookID;
        this.Chapter = ChapterID;
        this.Number = Number;
        this.TextOne = TextOne;
        this.TextTwo = TextTwo;
        this.isChecked = isChecked;
        this.Color = Color;
    }
}
