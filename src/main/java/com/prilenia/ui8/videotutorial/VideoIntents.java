/*
 * Helpers that pick video tutorials from a server list and build the intent to show them. The
 * filters run synchronously over RxJava and return an empty list for null input. createIntent then
 * opens a single video directly or a list screen for several, and returns null when there is
 * nothing to show.
 */
package com.prilenia.ui8.videotutorial;

import android.content.Context;
import android.content.Intent;

import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.Collections;
import java.util.List;

import rx.Observable;

public final class VideoIntents
{
    public static List<VideoUrlResponse> filterKitDevices( Iterable< VideoUrlResponse> videos )
    {
        if ( videos == null )
        {
            return Collections.emptyList();
        }

        // Keeps only videos not tied to a kit device.
        return Observable
            .from( videos )
            .filter( videoUrl -> videoUrl.pkKitDevice == null )
            .toList()
            .toBlocking()
            .firstOrDefault( Collections.emptyList() );
    }

    public static Intent createIntent( Context context, List< VideoUrlResponse > videoUrls )
    {
        // Callers must handle a null intent; the list itself must not be null.
        if ( videoUrls.size() == 0 )
        {
            return null;
        }

        // Open a single playback if possible, otherwise display list.
        if ( videoUrls.size() == 1 )
        {
            return VideoTutorialActivity.createIntent(
                context,
                videoUrls.get( 0 ).title,
                videoUrls.get( 0 ).videoUrlAndroid );
        }
        else
        {
            return VideoLinksActivity.createIntent( context, videoUrls );
        }
    }

    public static List<VideoUrlResponse> filterByModel(
        Iterable< VideoUrlResponse> videos, int kitDeviceId, String modelId )
    {
        if ( videos == null )
        {
            return Collections.emptyList();
        }

        return Observable
            .from( videos )
            .filter( videoUrl -> matchesModel( kitDeviceId, videoUrl, modelId ) )
            .toList()
            .toBlocking()
            .firstOrDefault( Collections.emptyList() );
    }

    private static boolean matchesModel( int kitDeviceId, VideoUrlResponse videoUrl, String modelId )
    {
        Integer videoDeviceId = videoUrl.pkKitDevice;
        // A video matches when its kit device id equals the given one or its model list contains
        // the model id; a null id or null list simply fails that test. For example, kit device 7
        // with models ["A"] matches kitDeviceId 7 or modelId "A".
        if ( videoDeviceId != null && videoDeviceId == kitDeviceId )
        {
            return true;
        }

        List<String> videoModels = videoUrl.models;
        if ( videoModels != null && videoModels.contains( modelId ) )
        {
            return true;
        }

        return false;
    }

    private VideoIntents() {}
}
