/*
 * Turns DeviceModel entries into list rows that show each device's name and host address;
 * FindActivity keeps one shared instance, and DeviceModel adds the TVs it finds to it.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tv.remote.smarttv.control.smartcast.vizio.R;

public class ArrayAdapter extends android.widget.ArrayAdapter<DeviceModel> {
    /**
     * Row layout resource id, kept so that getView can inflate rows itself.
     */
    int layout;
    public ArrayAdapter(Context context, int resource) {
        super(context, resource);
        this.layout = resource;
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as it is; a new row is inflated with no parent only when none
        // is offered.
        if (convertView == null){
            convertView = View.inflate(getContext(), layout,null);
        }
        DeviceModel deviceModel = getItem(position);
        TextView deviceName = convertView.findViewById(R.id.DeviceName);
        TextView deviceIP = convertView.findViewById(R.id.DeviceIP);
        // For a null item both text views keep whatever a recycled row last showed.
        if (deviceModel != null) {
            deviceName.setText(deviceModel.device());
        }
        if (deviceModel != null) {
            deviceIP.setText(deviceModel.hostAddress());
        }
        return convertView;
    }
}
