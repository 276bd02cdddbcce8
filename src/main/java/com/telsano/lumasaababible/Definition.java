/*
 * Holds a verse or verse range shown under a topic: book, chapter, verse label as text such as
 * "3-5", book name and HTML text.
 */
package com.telsano.lumasaababible;

public class Definition {
    int book_number;
    int chapter;
    String verse;
    String book_name;
    String text;
    public Definition(int book_number, int chapter, String verse, String book_name, String text) {
        this.chapter = chapter;
        this.verse = verse;
        this.text = text;
        this.book_name = book_name;
        this.book_number = book_number;
    }
}
