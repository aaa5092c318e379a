package com.prilenia.ui.placeholder;

/**
 * Empty public class with no fields, methods or behavior.
 */
public class Placeholder {}
