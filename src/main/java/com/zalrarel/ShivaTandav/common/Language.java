/*
 * The app's supported languages. The constant name is what gets saved, and the code is the locale
 * language.
 */
package com.zalrarel.ShivaTandav.common;

public enum Language {
    English("en"),
    Hindi("hi"),
    Tamil("ta"),
    Telugu("te"),
    Gujarati("gu"),
    Malayalam("ml"),
    Kannada("kn"),
    Bengali("bn"),;
    String code;
    Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
