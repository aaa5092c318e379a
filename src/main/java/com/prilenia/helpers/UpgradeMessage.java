/*
 * Builds a fixed HTML-formatted notice that urges users to upgrade their controller's software,
 * offers a legacy app as a temporary alternative and ends with support contact links. Paragraphs
 * are separated by <br><br> and links are anchor tags, so the text needs a view that renders HTML.
 * A new string is built on every call.
 */
package com.prilenia.helpers;

public class UpgradeMessage {

    public static String getUpgradeMessage(){
        String message = "";
        message += "Our records indicate that you are one of just a few users who have yet to upgrade and are still using an outdated version of our software (UI6).<br><br>";
        message += "Please upgrade your Hearth Smart Home Controller to the current software (UI7) for the latest compatibility, functionality, and security features.<br><br>";
        // The text holds curly quotes and a trademark sign as literal characters, so the file must
        // keep an encoding that preserves them.
        message += "You can upgrade quickly and easily by simply clicking the “upgrade” button displayed next to your controller when you visit <a href=\"https://home.hearth.example\">https://home.hearth.example</a>.<br><br>";
        message += "Once your controller is running the current generation software, you can continue to use the HearthMobile™ Android app, and or, the HearthMobile™ Apple iOS application.<br><br>";
        message += "In the event you’re unable to upgrade immediately, we’re offering the HearthMobile™ Legacy Edition UI6 as a short term convenience, until you can update your controller.<br><br>";
        message += "<a href=\"https://play.google.com/store/apps/details?id=com.example.legacyui6\">https://play.google.com/store/apps/details?id=com.example.legacyui6</a><br><br>";
        message += "Please be aware, this application will not be supported ongoing, and no further active development or updates will be made in the future.<br><br>";
        message += "Again, please take a few minutes to upgrade your Hearth Smart Home Controller to the current software (UI7) for the latest compatibility, functionality, and security features.<br><br>";
        message += "As always, should you have any questions, comments, or concerns, our Customer Care Team is standing by to assist you with a quick and easy upgrade.<br><br>";
        message += "Regards, <br><br>";
        message += "Customer Care Team<br>";
        message += "Hearth Labs, Ltd. ▾ Smarter Home Control<br>";
        // The three closing links are separated by single spaces rather than breaks, so no line
        // break falls between them.
        message += "<a href=\"http://www.hearth.example\">www.hearth.example</a> ";
        message += "<a href=\"mailto:support@hearth.example\">support@hearth.example</a> ";
        message += "<a href=\"tel:+15550100000\">+1 (555) 010-0000</a>";

        return message;
    }

}
