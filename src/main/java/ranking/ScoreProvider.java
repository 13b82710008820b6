/*
 * A single abstract method, so a lambda can supply the score for any item.
 */
package ranking;

/**
 * Gives an item a score; CategoryOrderComparator sorts higher scores first.
 */
public interface ScoreProvider {
    int score(Object item);
}
