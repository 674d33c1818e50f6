/*
 * Immutable bookmark record of book, chapter, verse and final-verse numbers, a colour value and
 * text, all set once in the constructor.
 */
package com.calmevia.biblesources;

public class BookMark {

    public final int Book, Chapter, Verse, Color, FinalVerse;
    public final String Text;

    public BookMark(int _Book, int _Chapter, int _Verse, int _Color, String _Text, int _FinalVerse) {
        Book = _Book;
        Chapter = _Chapter;
        Verse = _Verse;
        Color = _Color;
        Text = _Text;
        FinalVerse = _FinalVerse;
    }

}
