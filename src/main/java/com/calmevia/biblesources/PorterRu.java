package com.calmevia.biblesources;

import org.tartarus.snowball.ext.russianStemmer;

/**
 * The stem of a Russian word, from the Snowball Russian stemmer.
 */
public class PorterRu {
    public static String stem(String word) {
        // A new stemmer is made per call because the stemmer holds the current word as state.
        russianStemmer stemmer = new russianStemmer();
        stemmer.setCurrent(word);
        stemmer.stem();
        return stemmer.getCurrent();
    }
}
