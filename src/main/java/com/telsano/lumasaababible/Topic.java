/*
 * Builds a topic's verse list by parsing reference links out of its definition and fetching each
 * single verse or verse range from DbManager.
 */
package com.telsano.lumasaababible;

import android.content.Context;

import java.util.ArrayList;

public class Topic {
    Context context;
    String topic, definition;
    ArrayList<Definition> verseList;
    public Topic(String topic, String definition, DbManager db, Context context){
        this.topic = topic;
        this.definition = definition;
        this.context = context;
        verseList = new ArrayList<>();
        // Only the text after the first "</b>" holds references, one per "<br/>"; a definition
        // without "</b>" throws ArrayIndexOutOfBoundsException.
        String refs = definition.split("</b>")[1];
        String[] r = refs.split("<br/>");
        for (String s:r) {
            s = s.replaceAll("<a ","");
            s = s.replaceAll("href=","");
            s = s.replaceAll("'B:","");
            s = s.trim();
            // After stripping, an entry such as "40 5:3'>…" gives bookCode 40, chapter 5 and verse
            // "3"; a verse part of "3-7" instead becomes a range fetched through getTopicsVerses.
            int bookCode =  Integer.parseInt(s.split(" ")[0].trim());
            int chapter =  Integer.parseInt(s.split(" ")[1].trim().split(":")[0].trim());
            String verse =  s.split(" ")[1].trim().split(":")[1].split("'>")[0].trim();

            if(verse.contains("-")){

                verseList.add(db.getTopicsVerses(bookCode,chapter,Integer.parseInt(verse.split("-")[0].trim()),Integer.parseInt(verse.split("-")[1].trim())));


            }else{

                verseList.add(db.getTopicsVerse(bookCode,chapter,Integer.parseInt(verse.trim())));
            }
        }

    }


}
