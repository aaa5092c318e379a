/*
 * Bindable data for the video list: the observable rows and the item binding that renders every
 * row with one layout.
 */
package com.prilenia.ui8.videotutorial;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import com.homeautomation.signature.R;

public class VideoLinksData
{
    public VideoLinksData()
    {
    }

    public final ObservableList< VideoLinkItem > items = new ObservableArrayList<>();

    public final ItemBinding< VideoLinkItem > itemBinding = ItemBinding.of(
        ( itemBinding, position, item ) ->
        {
            // Every row uses the same variable id and layout, regardless of position or item.
            itemBinding.set( 23, R.layout.video_link_list_item_ui8 );
        } );
}
