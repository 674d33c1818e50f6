/*
 * Immutable holder for a book's numeric ID, chapter count, short name and full name.
 */
package com.calmevia.biblesources;

public class Book {

    public final int ID, ChaptersCount;
    public final String ShortName, Name;

    public Book(int bookID, int bookChaptersCount, String bookShortName, String bookName) {
        ID = bookID;
        ChaptersCount = bookChaptersCount;
        ShortName = bookShortName;
        Name = bookName;
    }

}
