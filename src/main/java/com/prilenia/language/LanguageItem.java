/*
 * Holds one language row's state for LanguageAdapter: the language and visibility are fixed, while
 * the selected flag can change so LanguageDialog can move the check between rows.
 */
package com.prilenia.language;

public class LanguageItem {
    
    public LanguageItem(Language language, boolean selected, boolean visible) {
        this.language = language;
        this.selected = selected;
        this.visible = visible;
    }
    
    /* PUBLIC ***************************************************************************************/
    public final Language language;
    
    public final boolean visible;
    
    public boolean getSelected() { return selected; }
    
    public void setSelected(boolean selected) { this.selected = selected; }
    
    /* PRIVATE **************************************************************************************/

    private boolean selected;
}
