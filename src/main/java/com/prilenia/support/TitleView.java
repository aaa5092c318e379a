/*
 * Lets a screen set its title from a resource or from text.
 */
package com.prilenia.support;

public interface TitleView {

    void setTitle(int resId);

    void setTitle(CharSequence title);
}
