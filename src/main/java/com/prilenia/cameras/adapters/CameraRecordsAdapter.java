/*
 * Backs a ListView of camera alert records, one row per Alert. Each row shows the local date, a
 * play or snapshot button chosen by event type, a checkbox reflecting whether the record is in the
 * shared selection, a delete button that hands the record to the owning fragment, and a
 * Glide-loaded thumbnail. Playing a record converts it into the cameras module's own Alert model
 * and opens the playback activity with it and the camera key.
 */
package com.prilenia.cameras.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.homeautomation.signature.R;
import com.prilenia.cameras.activities.CameraRecordsPlayActivity;
import com.prilenia.cameras.fragments.CameraRecordsFragment;
import com.prilenia.ui.listeners.InternetCheckClickListener;
import com.lordemex.data.service.mios.models.controller.alerts.Alert;
import com.lordemex.data.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CameraRecordsAdapter extends BaseAdapter {
    private final  LayoutInflater inflater;
    private final  FragmentActivity activity;
    private List<Alert> recordsList;
    private       Collection<Alert> selectedAlerts;
    private final CameraRecordsFragment     cameraRecordsFragment;
    private final String cameraM_sPK_Device;

    public CameraRecordsAdapter(
            LayoutInflater inflater, String cameraM_sPK_Device, FragmentActivity activity,
            CameraRecordsFragment cameraRecordsFragment)
    {
        super();
        this.inflater = inflater;
        this.activity = activity;
        this.cameraRecordsFragment = cameraRecordsFragment;
        this.recordsList = new ArrayList<>();
        this.cameraM_sPK_Device = cameraM_sPK_Device;
    }

    /**
     * Stores both references as given, without copying or notifying the list. The selection must
     * be set here before any row is drawn, since setupValues calls contains on it.
     */
    public void setRecordsList(List<Alert> recordsList, Collection<Alert> selectedAlerts) {
        this.recordsList = recordsList;
        this.selectedAlerts = selectedAlerts;
    }

    @Override
    public int getCount() {
        return recordsList.size();
    }

    @Override
    public Object getItem(int position) {
        return recordsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        Alert item = recordsList.get(position);
        // The id is the record's pKDevice parsed as a long, giving 0 when the record or key is
        // null, with 0L passed as the parse fallback; records of one device share an id.
        String pKDevice = item != null ? item.pKDevice : null;

        return pKDevice != null ? ParseUtils.safeParseLong(pKDevice, 0L) : 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Alert record = recordsList.get(position);
        View view = convertView;

        // A row is inflated only when no recycled view is offered; setupValues then rewrites every
        // field and both listeners, so a reused row keeps nothing from its earlier record.
        if (view == null) {
            view = createItemLayout(parent);
        }

        setupValues(view, record);

        return view;
    }

    private View createItemLayout(ViewGroup parent) {
        return inflater.inflate(R.layout.camera_record_item, parent, false);
    }

    private void setupValues(View itemView, final Alert record) {

        TextView  dateTextView = itemView.findViewById(R.id.dateTextView);
        ImageView playImageView = itemView.findViewById(R.id.playImageView);
        ImageView deleteImageView = itemView.findViewById(R.id.deleteImageView);
        ImageView thumbnailImageView = itemView.findViewById(R.id.thumbnailImageView);
        CheckBox markRecordItemCheck = itemView.findViewById(R.id.markRecordItemCheck);

        dateTextView.setText(record.localDate);

        // Event type "2" gets the play-button background; every other type gets the snapshot one.
        if(record.eventType.equalsIgnoreCase("2")) {
            playImageView.setBackgroundResource(R.drawable.camera_play_button_selector);
        } else {
            playImageView.setBackgroundResource(R.drawable.camera_snapshot_button_selector);
        }

        // The checkbox state is read from the selection each time the row is bound, not kept in
        // the view.
        markRecordItemCheck.setChecked(selectedAlerts.contains(record));
        playImageView.setOnClickListener(new InternetCheckClickListener() {
            @Override
            protected void clickEvent(View v) {
                Intent intent = new Intent(activity, CameraRecordsPlayActivity.class);
                intent.putExtra("selected_record", convertToCameraAlert(record));
                intent.putExtra("selected_camera", cameraM_sPK_Device);
                activity.startActivity(intent);
            }
        });

        deleteImageView.setOnClickListener(new InternetCheckClickListener() {
            @Override
            protected void clickEvent(View v) {
                if(cameraRecordsFragment != null){
                    // The delete click passes the event key, as a string, to the fragment's
                    // confirmDeleteAlert.
                    cameraRecordsFragment.confirmDeleteAlert(String.valueOf(record.pKEvent));
                }
            }
        });

        // The thumbnail is resized to a square of camera_thumbnail_size pixels and centre-cropped,
        // with a placeholder until it loads.
        int size = cameraRecordsFragment.getResources().getDimensionPixelSize(R.dimen.camera_thumbnail_size);

        Glide.with(activity)
                .load(record.thumbnail)
                .placeholder(R.drawable.placeholder)
                .override(size, size)
                .centerCrop()
                .into(thumbnailImageView);

    }

    /**
     * Copies the storage and key fields into the cameras model; pk_Store becomes its decimal
     * string or null, and eventType is parsed as an integer with 0 as fallback, so "2" maps to 2.
     */
    private static com.prilenia.cameras.models.Alert convertToCameraAlert(Alert alert) {
        Long pkStoreLong = alert.pk_Store;
        String pkStoreString = pkStoreLong != null ? String.valueOf(pkStoreLong) : null;
        return (new com.prilenia.cameras.models.Alert())
                .setAlertType(ParseUtils.safeParseInteger(alert.eventType, 0))
                .setStorageServer(alert.server_Storage)
                .setPkStore(pkStoreString)
                .setPublicKey(alert.key)
                .setStorageUUID(alert.storage_uuid)
                .setStorageKey(alert.storage_key);
    }
}
