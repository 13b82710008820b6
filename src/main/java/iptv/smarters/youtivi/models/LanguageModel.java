/*
 * Pairs a language code and display name with its WordModels labels; all three come in through the
 * constructor, and only code and name have getters.
 */
package iptv.smarters.youtivi.models;

/** A language the app can show, with its labels (words). */
public class LanguageModel {
    public String code;
    public String name;
    public WordModels words;

    public LanguageModel(String code, String name, WordModels words) {
        this.code = code;
        this.name = name;
        this.words = words;
    }

    public String getCode() { return code; }
    public String getName() { return name; }
}
