/*
 * Builds a fixed catalogue of 66 Book entries, each pairing a numeric ID and chapter count with a
 * short name and a full name from string resources. getBooks resolves the names through the
 * Context it is given, so they follow that context's current locale and resources. Each call
 * returns a new ArrayList, so a caller may change it without affecting later calls. Entries are
 * added in ascending ID order from 1 to 66, so the entry with ID n sits at index n - 1.
 */
package com.calmevia.biblesources;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Books {
    /**
     * The Context is needed only for 132 string lookups, two per book. The resource names follow
     * shortbooknameNN and booknameNN, where NN is the ID as a two-digit, zero-padded number.
     */
    public static List<Book> getBooks(Context context) {
        // Nothing is cached, so every call repeats all the lookups.
        List<Book> result = new ArrayList<>();

        // Arguments follow the Book constructor's order: ID, chapter count, short name, full name.
        // Here ID 1 has 50 chapters.
        result.add(new Book(1, 50, context.getString(R.string.shortbookname01), context.getString(R.string.bookname01)));
        result.add(new Book(2, 40, context.getString(R.string.shortbookname02), context.getString(R.string.bookname02)));
        result.add(new Book(3, 27, context.getString(R.string.shortbookname03), context.getString(R.string.bookname03)));
        result.add(new Book(4, 36, context.getString(R.string.shortbookname04), context.getString(R.string.bookname04)));
        result.add(new Book(5, 34, context.getString(R.string.shortbookname05), context.getString(R.string.bookname05)));
        result.add(new Book(6, 24, context.getString(R.string.shortbookname06), context.getString(R.string.bookname06)));
        result.add(new Book(7, 21, context.getString(R.string.shortbookname07), context.getString(R.string.bookname07)));
        result.add(new Book(8, 4, context.getString(R.string.shortbookname08), context.getString(R.string.bookname08)));
        result.add(new Book(9, 31, context.getString(R.string.shortbookname09), context.getString(R.string.bookname09)));
        // From ID 10 onward the suffix needs no padding, as in shortbookname10, which keeps the
        // same two-digit pattern that starts at 01.
        result.add(new Book(10, 24, context.getString(R.string.shortbookname10), context.getString(R.string.bookname10)));
        result.add(new Book(11, 22, context.getString(R.string.shortbookname11), context.getString(R.string.bookname11)));
        result.add(new Book(12, 25, context.getString(R.string.shortbookname12), context.getString(R.string.bookname12)));
        result.add(new Book(13, 29, context.getString(R.string.shortbookname13), context.getString(R.string.bookname13)));
        result.add(new Book(14, 36, context.getString(R.string.shortbookname14), context.getString(R.string.bookname14)));
        result.add(new Book(15, 10, context.getString(R.string.shortbookname15), context.getString(R.string.bookname15)));
        result.add(new Book(16, 13, context.getString(R.string.shortbookname16), context.getString(R.string.bookname16)));
        result.add(new Book(17, 10, context.getString(R.string.shortbookname17), context.getString(R.string.bookname17)));
        result.add(new Book(18, 42, context.getString(R.string.shortbookname18), context.getString(R.string.bookname18)));
        // ID 19 has the largest count in the table, 150 chapters.
        result.add(new Book(19, 150, context.getString(R.string.shortbookname19), context.getString(R.string.bookname19)));
        result.add(new Book(20, 31, context.getString(R.string.shortbookname20), context.getString(R.string.bookname20)));
        result.add(new Book(21, 12, context.getString(R.string.shortbookname21), context.getString(R.string.bookname21)));
        result.add(new Book(22, 8, context.getString(R.string.shortbookname22), context.getString(R.string.bookname22)));
        result.add(new Book(23, 66, context.getString(R.string.shortbookname23), context.getString(R.string.bookname23)));
        result.add(new Book(24, 52, context.getString(R.string.shortbookname24), context.getString(R.string.bookname24)));
        result.add(new Book(25, 5, context.getString(R.string.shortbookname25), context.getString(R.string.bookname25)));
        result.add(new Book(26, 48, context.getString(R.string.shortbookname26), context.getString(R.string.bookname26)));
        result.add(new Book(27, 12, context.getString(R.string.shortbookname27), context.getString(R.string.bookname27)));
        result.add(new Book(28, 14, context.getString(R.string.shortbookname28), context.getString(R.string.bookname28)));
        result.add(new Book(29, 3, context.getString(R.string.shortbookname29), context.getString(R.string.bookname29)));
        result.add(new Book(30, 9, context.getString(R.string.shortbookname30), context.getString(R.string.bookname30)));
        // ID 31 is the first of five entries with a single chapter; the others are IDs 49, 50, 51
        // and 64.
        result.add(new Book(31, 1, context.getString(R.string.shortbookname31), context.getString(R.string.bookname31)));
        result.add(new Book(32, 4, context.getString(R.string.shortbookname32), context.getString(R.string.bookname32)));
        result.add(new Book(33, 7, context.getString(R.string.shortbookname33), context.getString(R.string.bookname33)));
        result.add(new Book(34, 3, context.getString(R.string.shortbookname34), context.getString(R.string.bookname34)));
        result.add(new Book(35, 3, context.getString(R.string.shortbookname35), context.getString(R.string.bookname35)));
        result.add(new Book(36, 3, context.getString(R.string.shortbookname36), context.getString(R.string.bookname36)));
        result.add(new Book(37, 2, context.getString(R.string.shortbookname37), context.getString(R.string.bookname37)));
        result.add(new Book(38, 14, context.getString(R.string.shortbookname38), context.getString(R.string.bookname38)));
        result.add(new Book(39, 4, context.getString(R.string.shortbookname39), context.getString(R.string.bookname39)));
        // IDs stay consecutive with no gaps, so ID 40 follows 39 directly.
        result.add(new Book(40, 28, context.getString(R.string.shortbookname40), context.getString(R.string.bookname40)));
        result.add(new Book(41, 16, context.getString(R.string.shortbookname41), context.getString(R.string.bookname41)));
        result.add(new Book(42, 24, context.getString(R.string.shortbookname42), context.getString(R.string.bookname42)));
        result.add(new Book(43, 21, context.getString(R.string.shortbookname43), context.getString(R.string.bookname43)));
        result.add(new Book(44, 28, context.getString(R.string.shortbookname44), context.getString(R.string.bookname44)));
        result.add(new Book(45, 5, context.getString(R.string.shortbookname45), context.getString(R.string.bookname45)));
        result.add(new Book(46, 5, context.getString(R.string.shortbookname46), context.getString(R.string.bookname46)));
        result.add(new Book(47, 3, context.getString(R.string.shortbookname47), context.getString(R.string.bookname47)));
        result.add(new Book(48, 5, context.getString(R.string.shortbookname48), context.getString(R.string.bookname48)));
        result.add(new Book(49, 1, context.getString(R.string.shortbookname49), context.getString(R.string.bookname49)));
        result.add(new Book(50, 1, context.getString(R.string.shortbookname50), context.getString(R.string.bookname50)));
        result.add(new Book(51, 1, context.getString(R.string.shortbookname51), context.getString(R.string.bookname51)));
        result.add(new Book(52, 16, context.getString(R.string.shortbookname52), context.getString(R.string.bookname52)));
        result.add(new Book(53, 16, context.getString(R.string.shortbookname53), context.getString(R.string.bookname53)));
        result.add(new Book(54, 13, context.getString(R.string.shortbookname54), context.getString(R.string.bookname54)));
        result.add(new Book(55, 6, context.getString(R.string.shortbookname55), context.getString(R.string.bookname55)));
        result.add(new Book(56, 6, context.getString(R.string.shortbookname56), context.getString(R.string.bookname56)));
        result.add(new Book(57, 4, context.getString(R.string.shortbookname57), context.getString(R.string.bookname57)));
        result.add(new Book(58, 4, context.getString(R.string.shortbookname58), context.getString(R.string.bookname58)));
        result.add(new Book(59, 5, context.getString(R.string.shortbookname59), context.getString(R.string.bookname59)));
        result.add(new Book(60, 3, context.getString(R.string.shortbookname60), context.getString(R.string.bookname60)));
        result.add(new Book(61, 6, context.getString(R.string.shortbookname61), context.getString(R.string.bookname61)));
        result.add(new Book(62, 4, context.getString(R.string.shortbookname62), context.getString(R.string.bookname62)));
        result.add(new Book(63, 3, context.getString(R.string.shortbookname63), context.getString(R.string.bookname63)));
        result.add(new Book(64, 1, context.getString(R.string.shortbookname64), context.getString(R.string.bookname64)));
        result.add(new Book(65, 13, context.getString(R.string.shortbookname65), context.getString(R.string.bookname65)));
        // The last entry, ID 66, has 22 chapters. Across all 66 entries the chapter counts sum to
        // 1189.
        result.add(new Book(66, 22, context.getString(R.string.shortbookname66), context.getString(R.string.bookname66)));

        // The list keeps the insertion order above; this method never sorts it.
        return result;
    }
}
