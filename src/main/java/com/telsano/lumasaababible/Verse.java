/*
 * Plain holder for one verse: book number and name, chapter, verse number, text and highlight
 * value, all filled by the constructor.
 */
package com.telsano.lumasaababible;

public class Verse {
    int book_number;
    int chapter;
    int verse;
    String text;
    String book_name;
    String highlight;
    public Verse(int book_number, int chapter, int verse, String text, String book_name, String highlight) {
         this.chapter=chapter;
         this.verse=verse;
         this.text=text;
         this.book_name=book_name;
         this.book_number=book_number;
         this.highlight=highlight;
    }
}
