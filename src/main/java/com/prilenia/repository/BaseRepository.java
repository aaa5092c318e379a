/*
 * Empty common superclass of the repository facades, with no state or behavior.
 */
package com.prilenia.repository;

public class BaseRepository {
}
