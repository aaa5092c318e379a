package com.prilenia.ui8.utils.search;

import androidx.annotation.NonNull;

import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.ui8.adddevice.item.AddDeviceItem;
import com.prilenia.uipro.smartstart.list.SmartStartItemViewData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Scores a text by the share of query keywords found inside its whitespace-separated words; each
 * keyword counts once, however many words contain it.
 */
public final class KeywordMatcher
{
    private static final Pattern spacePattern = Pattern.compile("\\s+");

    /**
     * Splits the query into keywords using a whitespace character as the keyword separator.
     *
     * @param query      The query to split into keywords.
     *
     * @return           An {@link List} of keywords.
     */
    public List< String > tokenize( String query )
    {
        // Trimming first stops leading or trailing spaces from adding empty keywords: "  hall lamp
        // " gives ["hall", "lamp"]. A blank query gives one empty keyword, which every word
        // contains.
        String normalizedQuery = query.trim();

        // A negative limit keeps trailing empty strings
        return new ArrayList<>( Arrays.asList( spacePattern.split( normalizedQuery, -1 ) ) );
    }

    /**
     * Determines whether a device type matches a set of keywords.
     *
     * @param keywords              The set of keywords.
     * @param deviceTypeComponent   The device type component.
     *
     * @return A score for the match, based on how many keywords match.
     */
    public double deviceTypeScore(
        @NonNull List< String > keywords, @NonNull DeviceComponentManager deviceTypeComponent )
    {
        String deviceTypeName = deviceTypeComponent.device.getDevice().name;

        return keywordMatchScore( keywords, deviceTypeName );
    }

    /**
     * Determines whether a device model view matches a set of keywords.
     *
     * @param keywords          The set of keywords.
     * @param deviceViewModel   The device model view.
     */
    public double deviceViewModelScore(
        @NonNull List< String > keywords,
        @NonNull AddDeviceItem deviceViewModel )
    {
        String subtitle = deviceViewModel.subtitle.get();
        String name = deviceViewModel.name.get();

        double subtitleScore = keywordMatchScore( keywords, subtitle );
        double nameScore = keywordMatchScore( keywords, name );

        // The better of the two texts decides the score, so a match in either the name or the
        // subtitle is enough.
        double greatestScore = subtitleScore > nameScore ? subtitleScore : nameScore;

        // The score is also stored on the item itself, not only returned.
        deviceViewModel.setSignal( greatestScore );
        return greatestScore;
    }

    /**
     * Determines whether a smart start item matches a set of keywords.
     *
     * @param keywords                 The set of keywords.
     * @param smartStartItemViewData   The smart start item view.
     *
     * @return A score for the match, based on matching keywords.
     */
    public double smartStartItemScore( @NonNull List< String > keywords, @NonNull SmartStartItemViewData smartStartItemViewData )
    {
        String deviceName = smartStartItemViewData.getSmartStartDevice().getName();
        return keywordMatchScore( keywords, deviceName );
    }

    /**
     * Determines whether a text contains the set of keywords.
     *
     * @param keywords   The set of keywords.
     * @param words      The {@link String} that contains the words to match to the {@code keywords}.
     *
     * @return A score for the match.
     */
    public double keywordMatchScore( @NonNull List< String > keywords, String words )
    {
        List< String > missingKeywords = keywords;
        if ( words != null )
        {
            // Only the text is lowercased, so keywords must already be lowercase to match.
            // Matching is by substring: "lamp" matches the word "lamps".
            List< String > wordList = Arrays.asList( spacePattern.split( words.toLowerCase() ) );
            missingKeywords = new ArrayList<>();
            for ( String keyword : keywords )
            {
                boolean matched = false;
                for ( String word : wordList )
                {
                    if ( word.contains( keyword ) )
                    {
                        matched = true;
                        break;
                    }
                }

                // Keywords found in none of the words
                if ( !matched )
                {
                    missingKeywords.add( keyword );
                }
            }
        }

        // Example: keywords ["hall", "lamp"] against "Hallway Light": "hall" is inside "hallway"
        // and "lamp" is missing, so (2 - 1) / 2 = 0.5.
        return (double) (keywords.size() - missingKeywords.size()) / keywords.size();
    }

    private KeywordMatcher()
    {
    }

    /**
     * One shared instance; the class keeps no state between calls.
     */
    public static final KeywordMatcher INSTANCE = new KeywordMatcher();
}
